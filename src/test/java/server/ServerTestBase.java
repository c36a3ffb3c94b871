/*
 * Starts one StandInServer per test class and puts its base URL in the talk.server property only
 * while the server runs; await waits for asynchronous work by alternately idling the main looper
 * and sleeping until a condition holds.
 */
package server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs a test class against the stand-in server, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        // Set only after start returns, so the property never names a server that has not started.
        System.setProperty("talk.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("talk.server");
        server.stop();
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier done) {
        // 500 rounds of 20 ms give the 10 s of looper time and about 10 s of real sleep besides.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // Idling the looper drives only the main thread; the real sleep gives other
                // threads time to progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
