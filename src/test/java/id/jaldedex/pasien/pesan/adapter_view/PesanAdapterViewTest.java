/*
 * Binds a one-row list through the message adapter and checks that the row's two text views show
 * the body and date as given.
 */
package id.jaldedex.pasien.pesan.adapter_view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import id.jaldedex.pasien.pesan.adapter.PesanAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PesanAdapterViewTest {

    @Test
    public void bindsMessageRow() {
        Context c = RuntimeEnvironment.getApplication();
        ArrayList<PesanAdapter> rows = new ArrayList<>();
        rows.add(new PesanAdapter("Kendaraan siap diambil", "2024-05-02"));
        PesanAdapterView adapter = new PesanAdapterView(c, rows);
        // The FrameLayout only serves as the parent for inflating; the row is not attached to it.
        PesanAdapterView.PesanViewHolder h = adapter.onCreateViewHolder(new FrameLayout(c), 0);
        adapter.onBindViewHolder(h, 0);
        assertEquals("Kendaraan siap diambil", h.tvIsi.getText().toString());
        assertEquals("2024-05-02", h.tvTanggal.getText().toString());
    }
}
