/*
 * Robolectric tests of the profile tab in MainActivity. Each test goes through profileTab(), which
 * selects the profile item in the bottom navigation, finds the fragment tagged PROFIL and passes
 * TestSupport.await the condition that TVSaldo shows 150000 before returning that fragment's view.
 * The first test checks the shown name, then that tapping the balance row and then the tutorial
 * row start saldo and TutorialHome in that order. The second checks that logout stores the session
 * as ended, removes the id and finishes MainActivity, and that the SplashScreen it starts goes on
 * to Masuk within two seconds of main-looper time.
 */
package id.jaldedex.pasien.ui.profil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.jaldedex.pasien.MainActivity;
import id.jaldedex.pasien.Masuk;
import id.jaldedex.pasien.R;
import id.jaldedex.pasien.SplashScreen;
import id.jaldedex.pasien.TestSupport;
import id.jaldedex.pasien.saldo.saldo;
import id.jaldedex.pasien.tutorial.TutorialHome;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfilFragmentTest {

    private MainActivity main;

    private View profileTab() {
        TestSupport.start("1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profil);
        View v = main.getSupportFragmentManager().findFragmentByTag("PROFIL").requireView();
        TestSupport.await(() -> ((TextView) v.findViewById(R.id.TVSaldo)).getText().toString().equals("150000"));
        return v;
    }

    /**
     * Robolectric removes the intent it returns, so successive calls read successive launches; if
     * nothing was started it returns null and this line throws.
     */
    private String next() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsNameAndBalanceAndOpensBalanceAndTutorials() {
        View v = profileTab();
        assertTrue(v.isShown());
        assertEquals("Budi Santoso", ((TextView) v.findViewById(R.id.TVNama)).getText().toString());
        v.findViewById(R.id.saldoLayout).performClick();
        assertEquals(saldo.class.getName(), next());
        v.findViewById(R.id.TutorialLayout).performClick();
        assertEquals(TutorialHome.class.getName(), next());
    }

    @Test
    public void logoutEndsSessionAndReturnsToStart() {
        profileTab().findViewById(R.id.logoutLayout).performClick();
        SharedPreferences prefs = main.getSharedPreferences("my_shared_preferences", 0);
        // The default of true means this passes only if logout stored false, not if it merely
        // removed the key.
        assertFalse(prefs.getBoolean("session_status", true));
        assertFalse(prefs.contains("id"));
        assertTrue(main.isFinishing());
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashScreen.class, shadowOf(main).getNextStartedActivity()).setup().get());
        // Advances the main looper by two seconds, so tasks posted with a delay of up to two
        // seconds run before the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Masuk.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
    }
}
