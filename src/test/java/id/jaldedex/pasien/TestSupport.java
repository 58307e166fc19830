package id.jaldedex.pasien;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkDispatcher;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import webapi.WebApiStub;

/** Starts the web API stand-in from its seed, stores a session, and waits for Volley's replies. */
public final class TestSupport {

    private TestSupport() {
    }

    /** A fresh stand-in, and a session for that user id (none when null). */
    public static void start(String userId) {
        WebApiStub.start();
        // clear() first, so no key from an earlier test survives. commit() makes the values
        // readable by the activity built right after.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE)
                .edit().clear().putBoolean("session_status", userId != null).putString("id", userId).commit();
    }

    /** Runs the main looper until the condition holds, for at most twenty seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            // Idling before each check delivers the replies Volley posted to the main looper. The
            // 20 ms sleep gives its network threads time to work.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }

    /** Pulls to refresh the screen's swipe_refresh: calls the listener it was given, as the gesture does. */
    public static void pull(View root) throws Exception {
        // If the field is absent, getDeclaredField throws NoSuchFieldException. Calling onRefresh
        // directly skips the gesture itself.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(root.findViewById(R.id.swipe_refresh))).onRefresh();
    }

    /** Scrolls the list to its end while the stand-in is down: once the failed load has hidden the spinner, the stand-in is up again and the list a little off its end. */
    public static void scrollToEndWhileDown(RecyclerView list, View spinner) {
        WebApiStub.stop();
        // scrollBy stops at the content's end, so the large value just means "to the end".
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        await(() -> spinner.getVisibility() == View.GONE);
        WebApiStub.start();
        // Backs off 100 px, so the next scroll toward the end reaches it again.
        list.scrollBy(0, -100);
    }

    /** Volley's network threads alive now: every request queue starts its own, and they never end. */
    public static long volleyThreads() {
        // Each request queue adds NetworkDispatcher threads, so comparing two counts shows whether
        // a new queue was made.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
