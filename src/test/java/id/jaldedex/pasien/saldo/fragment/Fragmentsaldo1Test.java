/*
 * Checks that the withdrawal form on the saldo screen refuses bad input and sends nothing. open
 * builds the screen for a user and waits for the balance to appear. tap fills amount, bank and
 * name, presses the withdraw button, drains the main looper and returns the latest toast. After
 * every refusal, the count of requests to tarik_saldo.php must still be zero.
 */
package id.jaldedex.pasien.saldo.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.TestSupport;
import id.jaldedex.pasien.saldo.saldo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import webapi.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class Fragmentsaldo1Test {

    private saldo screen;

    private void open(String user) {
        TestSupport.start(user);
        screen = Robolectric.buildActivity(saldo.class).setup().get();
        // Waiting until TVSaldo has text means the screen's data reply has arrived before the
        // first tap is judged.
        TestSupport.await(() -> ((TextView) screen.findViewById(R.id.TVSaldo)).length() > 0);
    }

    private String tap(String jumlah, String bank, String nama) {
        ((TextView) screen.findViewById(R.id.ETJumlah)).setText(jumlah);
        ((TextView) screen.findViewById(R.id.ETBank)).setText(bank);
        ((TextView) screen.findViewById(R.id.ETAtasNama)).setText(nama);
        screen.findViewById(R.id.btnTarik).performClick();
        // Idling the main looper runs any work the click posted, so the toast read next belongs to
        // this tap.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void refusedWithdrawalsSendNothing() {
        open("2");
        assertEquals("Saldo kurang dari 20.000", tap("10000", "BCA", "Siti"));
        assertEquals(0, WebApiStub.count("tarik_saldo.php"));

        open("1");
        // Both 19999, one below 20000, and 150001 get this same refusal text.
        String small = "Tidak dapat menarik saldo kurang dari 20000";
        assertEquals(small, tap("19999", "BCA", "Budi"));
        assertEquals(small, tap("150001", "BCA", "Budi"));
        assertEquals("BANK dan Nama wajib diisi", tap("30000", "", "Budi"));
        assertEquals("BANK dan Nama wajib diisi", tap("30000", "BCA", ""));
        // An empty amount gets the format message rather than the amount or required-field ones.
        assertEquals("Format saldo tidak valid", tap("", "BCA", "Budi"));
        // Dropping the active network makes an otherwise valid form fail with the no-connection
        // toast, still before any request.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("Gagal tidak ada koneksi internet", tap("30000", "BCA", "Budi"));
        assertEquals(0, WebApiStub.count("tarik_saldo.php"));
    }
}
