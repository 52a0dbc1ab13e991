package com.lanrarex.rajyogmatrimony;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in (stubs/backend) for the tests: loaded by the system class loader, outside Robolectric's
 * sandbox, so that one server and one state serve every test class.
 */
final class TestBackend {

    private TestBackend() {
    }

    /** Starts the backend once and gives it its seeded state again. */
    static void reset() {
        call("start");
        call("reset");
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> member(String matriId) {
        return (Map<String, String>) call("member", matriId);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, String>> table(String name) {
        return (List<Map<String, String>>) call("table", name);
    }

    /** Runs the main looper, where Volley delivers its answers, until done holds. */
    static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out waiting for the backend", done.getAsBoolean());
    }

    private static Object call(String method, Object... args) {
        try {
            Class<?> backend = ClassLoader.getSystemClassLoader().loadClass("backend.Backend");
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            return backend.getMethod(method, types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
