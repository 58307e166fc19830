package id.jaldedex.pasien.saldo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.TestSupport;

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

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawalShowsServerBalanceThenIsListedFirstAndCancelled() {
        TestSupport.start("1");
        ActivityController<saldo> first = Robolectric.buildActivity(saldo.class).setup();
        View a = first.get().findViewById(android.R.id.content);
        TestSupport.await(() -> text(a, R.id.TVSaldo).equals("150000"));
        ((TextView) a.findViewById(R.id.ETJumlah)).setText("30000");
        ((TextView) a.findViewById(R.id.ETBank)).setText("BNI");
        ((TextView) a.findViewById(R.id.ETAtasNama)).setText("Budi");
        ((TextView) a.findViewById(R.id.ETNoRek)).setText("111");
        a.findViewById(R.id.btnTarik).performClick();
        TestSupport.await(() -> text(a, R.id.TVSaldo).equals("120000"));
        assertEquals("111", WebApiStub.lastParams("tarik_saldo.php").get("norek"));
        first.pause().stop().destroy();

        saldo b = Robolectric.buildActivity(saldo.class).setup().get();
        ((TabLayout) b.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView rv = b.findViewById(R.id.RVnotifikasi);
        TestSupport.await(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() > 0);
        View row = rv.getChildAt(0);
        assertEquals("30000", text(row, R.id.TVjudul));
        assertEquals("Menunggu Konfirmasi", text(row, R.id.TVstatus));
        row.findViewById(R.id.btn_batal).performClick();
        TestSupport.await(b::isFinishing);
        assertEquals("Status berhasil dikirim", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = WebApiStub.lastParams("batal_tarik_saldo.php");
        assertEquals("3 30000 1", sent.get("id") + " " + sent.get("jumlah") + " " + sent.get("id_user"));

        row.findViewById(R.id.btn_batal).performClick();
        TestSupport.await(() -> "Gagal mengirim status".equals(ShadowToast.getTextOfLatestToast()));
    }
}
