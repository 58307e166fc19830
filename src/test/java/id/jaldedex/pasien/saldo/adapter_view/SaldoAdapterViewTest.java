/*
 * Robolectric test of the rows on the saldo screen. With user 1's session, it waits until the list
 * has bound two rows. The first row is pending: it must show the cancel button and hide the proof
 * photo. The second row is paid: it must hide cancel and show both the proof photo and its TVBukti
 * label.
 */
package id.jaldedex.pasien.saldo.adapter_view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.TestSupport;
import id.jaldedex.pasien.saldo.saldo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaldoAdapterViewTest {

    @Test
    public void cancelOnlyOnPendingRowsProofOnlyWhenSent() {
        TestSupport.start("1");
        RecyclerView rv = Robolectric.buildActivity(saldo.class).setup().get().findViewById(R.id.RVnotifikasi);
        // The rows come from an asynchronous reply, so reading children before both are bound
        // would find none.
        TestSupport.await(() -> rv.getChildCount() == 2);
        View pending = rv.getChildAt(0), paid = rv.getChildAt(1);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.btn_batal).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.FotoBukti).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.btn_batal).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.FotoBukti).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.TVBukti).getVisibility());
    }
}
