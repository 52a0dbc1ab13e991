package com.lanrarex.rajyogmatrimony;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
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

    /** Stores the seeded member as logged in, as MemberLoginActivity does after a successful login. */
    static void logIn(Context context, String matriId) {
        Map<String, String> m = member(matriId);
        DatabaseHandler db = new DatabaseHandler(context);
        db.deleteAllMemberLogin();
        db.addMemberLoginUser(new MemberLogin(1, matriId, m.get("email"), m.get("mobile"), m.get("password"), "",
                m.get("firstname") + " " + m.get("lastname"), "", m.get("PhotoPath"), m.get("ProfileCompletePercentage")));
    }

    /**
     * Marks the member paid: in the backend, and in the app's own record of it (MyPref PAID_STATUS, which the
     * dashboards write from getMembershipStatus.php). For tests only: nothing in the app or stubs makes a member paid.
     */
    static void markPaid(Context context, String matriId) {
        member(matriId).put("membership", "PAID");
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("PAID_STATUS", "PAID").commit();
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
        while (!seen(done) && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out waiting for the backend", seen(done));
    }

    /** Runs the action, then the main looper until the requests it queued to a URL ending in path (one at least) are answered. */
    static void runUntilAnswered(String path, Runnable action) {
        AtomicInteger queued = new AtomicInteger(), open = new AtomicInteger();
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (!request.getUrl().endsWith(path)) return;
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.incrementAndGet();
                open.incrementAndGet();
            }
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) open.decrementAndGet();
        });
        action.run();
        idleUntil(() -> queued.get() > 0 && open.get() == 0);
    }

    /** Evaluates the condition after taking the backend's lock, so that it sees what the backend's threads wrote. */
    private static boolean seen(BooleanSupplier done) {
        table("members");
        return done.getAsBoolean();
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
