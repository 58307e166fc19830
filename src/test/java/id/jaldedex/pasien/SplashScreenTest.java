/*
 * Checks that the splash screen routes by the stored session_status flag: to login when it is
 * false, to the main screen when it is true.
 */
package id.jaldedex.pasien;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private Intent next(boolean session) {
        // commit writes synchronously, so the flag is stored before the splash reads it; each call
        // overwrites the flag the previous call left.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("session_status", session).putString("id", "1").commit();
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        // Advances the looper's virtual clock two seconds, so a delayed hand-off posted by the
        // splash runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void opensLoginWithoutSessionAndMainWithOne() {
        assertEquals(Masuk.class.getName(), next(false).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), next(true).getComponent().getClassName());
    }
}
