/*
 * Binds one review row through ReviewPenyewaAdapterView directly, with no activity. It creates a
 * holder on a bare FrameLayout parent, binds position 0, and checks that title, text, date and
 * status show the matching constructor values.
 */
package id.jaldedex.pasien.ui.home.adapter_view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import id.jaldedex.pasien.ui.home.adapter.ReviewPenyewaAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewPenyewaAdapterViewTest {

    @Test
    public void bindsReviewRow() {
        Context c = RuntimeEnvironment.getApplication();
        ArrayList<ReviewPenyewaAdapter> rows = new ArrayList<>();
        // The fourth value is empty, and no view checked here shows it.
        rows.add(new ReviewPenyewaAdapter("3", "Penyewa ramah", "Mobil kembali bersih", "", "2024-05-01", "5"));
        ReviewPenyewaAdapterView adapter = new ReviewPenyewaAdapterView(c, rows);
        ReviewPenyewaAdapterView.ReviewPenyewaViewHolder h = adapter.onCreateViewHolder(new FrameLayout(c), 0);
        adapter.onBindViewHolder(h, 0);
        assertEquals("Penyewa ramah", h.TVjudul.getText().toString());
        assertEquals("Mobil kembali bersih", h.TVisi.getText().toString());
        assertEquals("2024-05-01", h.TVtanggal.getText().toString());
        assertEquals("5", h.TVstatus.getText().toString());
    }
}
