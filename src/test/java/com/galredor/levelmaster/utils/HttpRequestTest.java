/*
 * Runs HttpRequest against a local JDK HttpServer that sends back the request body it gets. A POST
 * must come back with its fields form-encoded, and a GET to the stopped server must end in OnError
 * rather than OnSuccess. Answers are delivered on the main looper, so await keeps idling it until
 * one of the two callbacks has fired. WeChatTest reuses await for its own waits.
 */
package com.galredor.levelmaster.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galredor.levelmaster.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /** Runs the main looper, where Volley answers, until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for at most 1000 rounds, about 10 s of sleeping in all; each round
        // idles the main looper so that callbacks posted to it get to run.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("no answer in 10 s", i < 1000);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Records whichever callback fires; both fields stay null until then, which is what the await
     * conditions below test.
     */
    private static class Answer implements OnHttpRequest {
        String success;
        String error;

        @Override
        public void OnSuccess(String result) {
            success = result;
        }

        @Override
        public void OnError(String result) {
            error = result;
        }
    }

    /** Posts to a server that answers with what it was sent; then the server is gone. */
    @Test
    public void postSendsItsFieldsAndAFailedRequestCallsOnError() throws Exception {
        // Port 0 binds a free port, read back below to build the URL; a backlog of 0 leaves the
        // system default.
        HttpServer echo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        echo.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        echo.start();
        String url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/score";
        // MainActivity is set up before any request; after its start-up getRequestQueue is
        // non-null (see MainActivityTest).
        Robolectric.setupActivity(MainActivity.class);

        Answer posted = new Answer();
        // The TreeMap fixes the field order to level then name, so the echoed body can be compared
        // exactly; Map.of alone gives no set order.
        HttpRequest.httpPost(url, new TreeMap<>(Map.of("level", "3", "name", "李 雷")), posted);
        await(() -> posted.success != null || posted.error != null);
        // The name goes out in UTF-8 percent escapes with its space as +, and every pair, the last
        // one too, ends with &.
        assertEquals("level=3&name=%E6%9D%8E+%E9%9B%B7&", posted.success);

        // stop(0) closes the server without waiting, so the GET below meets a refused connection
        // and its error text names ConnectException.
        echo.stop(0);
        Answer failed = new Answer();
        HttpRequest.httpGet(url, failed);
        await(() -> failed.success != null || failed.error != null);
        assertNull(failed.success);
        assertTrue(failed.error, failed.error.contains("ConnectException"));
    }
}
