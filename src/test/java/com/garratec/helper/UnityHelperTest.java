/*
 * Points UnityHelper at a started MainActivity and reads the app's assets through it. It reads an
 * existing file both as bytes and as a string, lists a folder, and asks for a missing file.
 * isFileExists must answer the same when asked twice. A missing file gives false, null bytes and
 * an empty string rather than an exception.
 */
package com.garratec.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galredor.levelmaster.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UnityHelperTest {
    @Test
    public void readsTheAppsAssetsForTheGame() {
        UnityHelper.init(Robolectric.setupActivity(MainActivity.class));

        assertTrue(UnityHelper.isFileExists("hello.txt"));
        assertTrue(UnityHelper.isFileExists("hello.txt"));
        // The expected bytes are the UTF-8 encoding of the text, its trailing newline included.
        assertArrayEquals("Level Master 你好\n".getBytes(StandardCharsets.UTF_8), UnityHelper.getBytes("hello.txt"));
        assertEquals("关卡一", UnityHelper.getString("levels/one.txt"));
        // The listing holds bare file names, not paths under levels.
        assertArrayEquals(new String[] {"one.txt"}, UnityHelper.getPathFiles("levels"));

        assertFalse(UnityHelper.isFileExists("levels/two.txt"));
        assertNull(UnityHelper.getBytes("levels/two.txt"));
        assertEquals("", UnityHelper.getString("levels/two.txt"));
    }
}
