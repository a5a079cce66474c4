/*
 * Holds the helpers that the tests share. launch builds a fresh MainActivity, and waitFor spins
 * the Robolectric main looper while real background threads finish. serve and address give a real
 * local HTTP server whose address can be typed as a user would. Each test that calls serve must
 * stop the server itself.
 */
package com.lanridex.allvideodownloader;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanridex.allvideodownloader.activity.MainActivity;
import com.lanridex.allvideodownloader.database.HistoryDatabase;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

/** What the tests share: the app's start, waiting for its background work, a local server. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts MainActivity with the launcher intent, after dropping the database of an earlier test. */
    public static ActivityController<MainActivity> launch() {
        try {
            // HistoryDatabase keeps a static instance that outlives a test in the same JVM;
            // clearing it makes the next launch open a new one rather than keep the one an earlier
            // test opened.
            Field instance = HistoryDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test at once instead of leaving old state
            // behind.
            throw new AssertionError(e);
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanridex.allvideodownloader");
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Measures wall time, since the work runs on real threads. Each round idles the looper so
        // posted results run, then sleeps 20 ms to let those threads move on, for up to 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** An HTTP server on 127.0.0.1 answering every path with the given status and body. */
    public static HttpServer serve(final int status, final byte[] body) throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 asks for the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 tells HttpServer that no body follows, which is used for an empty
            // body; the write then sends nothing.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        return server;
    }

    /** The address of the server's path, without its scheme, as a user types it. */
    public static String address(HttpServer server, String path) {
        // Reads the port that the system chose when create bound the server.
        return "127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
