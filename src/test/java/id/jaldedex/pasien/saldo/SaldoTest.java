/*
 * Tests the balance screen against the seeded backend for user 1, whose balance starts at 150000
 * and whose withdrawal history holds two entries. The first test withdraws, then opens a fresh
 * screen to find the request listed first and cancel it. The second checks that the history page
 * fetches more only at its end, through an existing request queue, and starts over when its view
 * is made again.
 */
package id.jaldedex.pasien.saldo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.TestSupport;
import id.jaldedex.pasien.saldo.fragment.Fragmentsaldo2;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import webapi.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class SaldoTest {
    private static final String HISTORY = "saldo_tampil_data.php";

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawalShowsServerBalanceThenIsListedFirstAndCancelled() {
        TestSupport.start("1");
        ActivityController<saldo> first = Robolectric.buildActivity(saldo.class).setup();
        View a = first.get().findViewById(android.R.id.content);
        // The balance comes from a server reply, so it is awaited rather than read right after
        // setup.
        TestSupport.await(() -> text(a, R.id.TVSaldo).equals("150000"));
        ((TextView) a.findViewById(R.id.ETJumlah)).setText("30000");
        ((TextView) a.findViewById(R.id.ETBank)).setText("BNI");
        ((TextView) a.findViewById(R.id.ETAtasNama)).setText("Budi");
        ((TextView) a.findViewById(R.id.ETNoRek)).setText("111");
        a.findViewById(R.id.btnTarik).performClick();
        // 150000 minus 30000: the shown balance must become 120000.
        TestSupport.await(() -> text(a, R.id.TVSaldo).equals("120000"));
        assertEquals("111", WebApiStub.lastParams("tarik_saldo.php").get("norek"));
        first.pause().stop().destroy();

        // Tab 1 is the history page.
        saldo b = Robolectric.buildActivity(saldo.class).setup().get();
        ((TabLayout) b.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView rv = b.findViewById(R.id.RVnotifikasi);
        // Two seeded entries plus the new withdrawal make three, and a row must be laid out before
        // it can be read.
        TestSupport.await(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() > 0);
        View row = rv.getChildAt(0);
        assertEquals("30000", text(row, R.id.TVjudul));
        assertEquals("Menunggu Konfirmasi", text(row, R.id.TVstatus));
        row.findViewById(R.id.btn_batal).performClick();
        TestSupport.await(b::isFinishing);
        assertEquals("Status berhasil dikirim", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = WebApiStub.lastParams("batal_tarik_saldo.php");
        // The cancel sends id 3, the amount and the user id, joined into one string for a single
        // comparison.
        assertEquals("3 30000 1", sent.get("id") + " " + sent.get("jumlah") + " " + sent.get("id_user"));

        // The row still holds the cancelled entry, so a second cancel must come back with the
        // failure toast.
        row.findViewById(R.id.btn_batal).performClick();
        TestSupport.await(() -> "Gagal mengirim status".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Scrolls the list as a fling does, until it rests. */
    private static void fling(RecyclerView rv, int dy) {
        // smoothScrollBy animates over looper time; three virtual seconds let it come to rest.
        rv.smoothScrollBy(0, dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void historyLoadsMoreOnlyAtTheEndAndFromTheStartWhenShownAgain() {
        TestSupport.start("1");
        FragmentManager fm = Robolectric.buildActivity(saldo.class).setup().get().getSupportFragmentManager();
        Fragment page = fm.getFragments().stream().filter(f -> f instanceof Fragmentsaldo2).findFirst().get();
        RecyclerView rv = page.getView().findViewById(R.id.RVnotifikasi);
        TestSupport.await(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() > 0);
        long threads = TestSupport.volleyThreads();
        // A fixed 480 by 100 viewport keeps a 10 px scroll short of the end, while 10000 px
        // reaches it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 100);
        ShadowToast.reset();
        fling(rv, 10);
        // Short of the end, no load starts and no toast appears.
        assertEquals(0, ShadowToast.shownToastCount());
        fling(rv, 10_000);
        assertEquals("Mengambil Data", ShadowToast.getTextOfLatestToast());
        TestSupport.await(() -> WebApiStub.count(HISTORY) == 2);
        // The second request asks from offset 2, the number of entries already held.
        assertEquals("2", WebApiStub.lastParams(HISTORY).get("offset"));
        // An unchanged count of Volley network threads shows the load reused an existing request
        // queue.
        assertEquals(threads, TestSupport.volleyThreads());

        // The pager takes the page's view down and makes it again.
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        RecyclerView again = page.getView().findViewById(R.id.RVnotifikasi);
        TestSupport.await(() -> again.getAdapter().getItemCount() == 2);
        // The remade view loads again from offset 0 and holds only the first two entries.
        assertEquals("0", WebApiStub.lastParams(HISTORY).get("offset"));
    }
}
