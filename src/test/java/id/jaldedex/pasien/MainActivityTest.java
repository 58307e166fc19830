/*
 * Checks the main activity's tab host, its permission prompt and its guard against a missing
 * session, each starting on a fresh seeded backend with a stored session for user 1. Tabs are
 * judged through the fragment manager: the four tab fragments are found by tag, and all but the
 * selected one must be hidden.
 */
package id.jaldedex.pasien;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * TAGS[i] is the fragment tag for menu item ITEMS[i]; the first test's loop relies on this
     * pairing.
     */
    private static final String[] TAGS = {"HOME", "DASHBOARD", "NOTIFICATIONS", "PROFIL"};
    private static final int[] ITEMS = {R.id.navigation_home, R.id.navigation_dashboard,
            R.id.navigation_notifications, R.id.navigation_profil};

    @Before
    public void setUp() {
        TestSupport.start("1");
    }

    private static void assertShown(MainActivity activity, String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        for (String t : TAGS) {
            // The tag is the assertion message, so a failure names the tab; a tab fragment that
            // was never added makes findFragmentByTag return null and fails with
            // NullPointerException.
            assertEquals(t, !t.equals(tag), fm.findFragmentByTag(t).isHidden());
        }
        // Exactly four tagged fragments rules out a second copy of any tab, which would appear if
        // selecting a tab or recreating the activity added a fragment instead of reusing one.
        assertEquals(4, fm.getFragments().stream().filter(f -> Arrays.asList(TAGS).contains(f.getTag())).count());
    }

    @Test
    public void eachTabShowsItsFragmentAndTheShownTabSurvivesRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertShown(controller.get(), "HOME");
        for (int i = 0; i < TAGS.length; i++) {
            ((BottomNavigationView) controller.get().findViewById(R.id.nav_view)).setSelectedItemId(ITEMS[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(controller.get(), TAGS[i]);
        }
        ((BottomNavigationView) controller.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation rebuilds the activity from saved state; with DASHBOARD selected before, both
        // the shown fragment and the bar's selection must come back as DASHBOARD, not the default
        // HOME.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(controller.get(), "DASHBOARD");
        assertEquals(R.id.navigation_dashboard,
                ((BottomNavigationView) controller.get().findViewById(R.id.nav_view)).getSelectedItemId());
    }

    @Test
    public void asksForTheMissingPermissionsAndTellsWhichWereRefused() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)));
        // One denied and one granted: the toast must name only the denied permission, without its
        // android.permission prefix.
        activity.onRequestPermissionsResult(request.requestCode, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Izin ditolak: CAMERA", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutSessionReturnsToTheStart() {
        // Replaces setUp's session with none; the activity must finish during setup, start the
        // splash screen and leave session_status false.
        TestSupport.start(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(SplashScreen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.getSharedPreferences("my_shared_preferences", 0).getBoolean("session_status", false));
    }
}
