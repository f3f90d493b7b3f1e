/*
 * Starts MainActivity under Robolectric and checks what its start-up leaves behind. That is one
 * call to each of the two platform SDK stubs, in order, a request queue, the static instance, and
 * a toast made through that instance.
 */
package com.galredor.levelmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsAndShowsTheGamesToast() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        List<String> platform = List.of("protocol", "ProtocolBase");
        // Keeping only the two tags and comparing them with the list means each stub logged
        // exactly once, protocol before ProtocolBase; a second call or the other order fails here.
        assertEquals(platform, ShadowLog.getLogs().stream().map(l -> l.tag).filter(platform::contains)
                .collect(Collectors.toList()));
        assertNotNull(MainActivity.getRequestQueue());
        // The static instance must be the very activity that setupActivity just started.
        assertSame(activity, MainActivity.GetInstance());

        MainActivity.GetInstance().MakeToast("关卡完成");
        assertEquals("关卡完成", ShadowToast.getTextOfLatestToast());
    }
}
