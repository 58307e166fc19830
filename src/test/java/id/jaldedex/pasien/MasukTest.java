/*
 * Drives the login screen against the seeded backend with no stored session. A right password
 * stores the session and opens the main screen, a wrong one toasts the server's message and stays,
 * and an empty field is refused before anything is sent.
 */
package id.jaldedex.pasien;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import webapi.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class MasukTest {

    private Masuk masuk;

    @Before
    public void setUp() {
        TestSupport.start(null);
        masuk = Robolectric.buildActivity(Masuk.class).setup().get();
    }

    private void login(String username, String password) {
        ((EditText) masuk.findViewById(R.id.txt_username)).setText(username);
        ((EditText) masuk.findViewById(R.id.txt_password)).setText(password);
        masuk.findViewById(R.id.btn_login).performClick();
    }

    private SharedPreferences prefs() {
        return masuk.getSharedPreferences("my_shared_preferences", 0);
    }

    @Test
    public void rightPasswordStoresTheSessionAndOpensMain() {
        login("pasien", "sehat123");
        // The reply arrives on a Volley thread, so the looper is run until the activity finishes
        // instead of checking at once.
        TestSupport.await(masuk::isFinishing);
        assertTrue(prefs().getBoolean("session_status", false));
        // The stored id is the seeded user's "1", the same id MainActivityTest's session uses.
        assertEquals("1", prefs().getString("id", null));
        Intent next = shadowOf(masuk).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        login("pasien", "salah");
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Username atau password salah", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("session_status", false));
        assertFalse(masuk.isFinishing());
    }

    @Test
    public void emptyFieldSendsNothing() {
        login("pasien", "");
        // No wait is needed: the empty-field toast comes straight from the click, and the zero
        // count shows no request reached login.php.
        assertEquals("Username dan password wajib diisi", ShadowToast.getTextOfLatestToast());
        assertEquals(0, WebApiStub.count("login.php"));
        assertNull(shadowOf(masuk).getNextStartedActivity());
    }
}
