package org.britetec;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Waits for what the app's background work brings about. */
final class Waits {
    static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits for the app's running threads of the given type to end. */
    static void forThreads(Class<?> type) throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (type.isInstance(t)) {
                t.join(10000);
            }
        }
    }
}
