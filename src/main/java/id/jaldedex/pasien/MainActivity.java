/*
 * Hosts four tab fragments in one container and switches between them with hide and show, so each
 * keeps its views and state while the others stay added but hidden. onCreate reuses fragments
 * restored by the FragmentManager through their tags, adds only the missing ones, and brings back
 * the active tab saved by onSaveInstanceState. It also requests permissions through
 * PermissionHelper and forwards results to it. When the stored session flag is false it finishes
 * and opens SplashScreen.
 */
package id.jaldedex.pasien;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.jaldedex.pasien.ui.dashboard.DashboardFragment;
import id.jaldedex.pasien.ui.home.HomeFragment;
import id.jaldedex.pasien.ui.notifications.NotificationsFragment;
import id.jaldedex.pasien.ui.profil.ProfilFragment;

public class MainActivity extends AppCompatActivity {

    private PermissionHelper permissionHelper;
    SharedPreferences sharedpreferences;
    Boolean session;
    /**
     * Each fragment is looked up by tag first, so after recreation the instance the
     * FragmentManager restored is reused instead of a duplicate being created.
     */
    private Fragment homeFragment, dashboardFragment, notificationsFragment, profilFragment;
    private Fragment activeFragment;
    private FragmentManager fragmentManager;
    /**
     * Returning true marks the tapped item as selected; an id outside the four cases returns false
     * and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    switchFragment(homeFragment);
                    return true;
                case R.id.navigation_dashboard:
                    switchFragment(dashboardFragment);
                    return true;
                case R.id.navigation_notifications:
                    switchFragment(notificationsFragment);
                    return true;
                case R.id.navigation_profil:
                    switchFragment(profilFragment);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        sharedpreferences = getSharedPreferences("my_shared_preferences", MODE_PRIVATE);
        // A missing key reads as false, so a first launch with no saved session goes to
        // SplashScreen.
        session = sharedpreferences.getBoolean("session_status", false);

        permissionHelper = new PermissionHelper(this);
        // The request runs before the session check, so it is issued even when the activity
        // immediately redirects.
        permissionHelper.requestPermissions();

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        BottomNavigationView navView = findViewById(R.id.nav_view);

        fragmentManager = getSupportFragmentManager();

        homeFragment = fragmentManager.findFragmentByTag("HOME");
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }

        dashboardFragment = fragmentManager.findFragmentByTag("DASHBOARD");
        if (dashboardFragment == null) {
            dashboardFragment = new DashboardFragment();
        }

        notificationsFragment = fragmentManager.findFragmentByTag("NOTIFICATIONS");
        if (notificationsFragment == null) {
            notificationsFragment = new NotificationsFragment();
        }

        profilFragment = fragmentManager.findFragmentByTag("PROFIL");
        if (profilFragment == null) {
            profilFragment = new ProfilFragment();
        }

        // Only a recreated activity has a saved active fragment; a fresh start leaves it null and
        // falls back to home below.
        if (savedInstanceState != null) {
            activeFragment = fragmentManager.getFragment(savedInstanceState, "ACTIVE_FRAGMENT");
        }

        if (activeFragment == null) {
            activeFragment = homeFragment;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Restored fragments are already added with their hidden or shown state, so adding them
        // again would duplicate them. On a fresh start home is the only one left visible, matching
        // activeFragment.
        if (!homeFragment.isAdded()) {
            transaction.add(R.id.nav_host_fragment, homeFragment, "HOME");
        }
        if (!dashboardFragment.isAdded()) {
            transaction.add(R.id.nav_host_fragment, dashboardFragment, "DASHBOARD").hide(dashboardFragment);
        }
        if (!notificationsFragment.isAdded()) {
            transaction.add(R.id.nav_host_fragment, notificationsFragment, "NOTIFICATIONS").hide(notificationsFragment);
        }
        if (!profilFragment.isAdded()) {
            transaction.add(R.id.nav_host_fragment, profilFragment, "PROFIL").hide(profilFragment);
        }
        transaction.commit();

        navView.setOnNavigationItemSelectedListener(navListener);

        // finish() comes before startActivity so this activity is not left behind SplashScreen on
        // the back stack.
        if (!session) {
            Intent intent = new Intent(this, SplashScreen.class);
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores a reference to the active tab so onCreate can find it again via getFragment after
        // recreation.
        fragmentManager.putFragment(outState, "ACTIVE_FRAGMENT", activeFragment);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Guards against results arriving when onCreate has not yet created the helper.
        if (null != permissionHelper) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void switchFragment(Fragment fragment) {
        // Tapping the current tab again skips the transaction, so no fragment is hidden and shown
        // in the same step.
        if (fragment != activeFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(activeFragment).show(fragment).commit();
            activeFragment = fragment;
        }
    }
}
