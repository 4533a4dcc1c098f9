/*
 * Helpers for tests that talk to the API: start runs a class named ApiServer by reflection, and
 * await polls a condition while running the main looper.
 */
package com.dormevio.zhiyue.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.util.function.BooleanSupplier;

/** Starts stubs/ApiServer on the port of the setting api_base_url; waits for the app's work. */
public class TestServer {

    public static void start() throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        try {
            // An exception thrown inside main arrives wrapped as InvocationTargetException and is
            // ignored as an already running server; a missing class still fails the call.
            Class.forName("ApiServer").getMethod("main", String[].class).invoke(null, (Object) new String[] {String.valueOf(port)});
        } catch (InvocationTargetException alreadyRunning) {
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 20 ms each, about 4 s, idling the main looper after each sleep;
        // the final assert fails if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
