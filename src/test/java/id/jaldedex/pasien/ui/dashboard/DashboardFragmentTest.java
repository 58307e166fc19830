/*
 * Tests the dashboard tab of MainActivity, which lists doctors from ambil_data_dokter.php. open
 * switches to the tab and keeps the DASHBOARD fragment's view in dash. row lays the list out at a
 * fixed 480 by 800 so holders exist, and text and assertBadges read from those rows. One test
 * follows a waiting doctor into ProfilDokter, confirms it and refreshes the list. Another stops
 * the stub to check the spinner after a failed load. The third binds the adapter directly to check
 * a recycled holder's photo.
 */
package id.jaldedex.pasien.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.jaldedex.pasien.MainActivity;
import id.jaldedex.pasien.R;
import id.jaldedex.pasien.TestSupport;
import id.jaldedex.pasien.ui.dashboard.adapter.KendaraanAdapter;
import id.jaldedex.pasien.ui.dashboard.adapter_view.KendaraanAdapterView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import webapi.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    private View dash;

    private View row(int position) {
        RecyclerView rv = dash.findViewById(R.id.RVnotifikasi);
        // Measuring and laying out by hand gives the list a size, so RecyclerView creates holders;
        // without it findViewHolderForAdapterPosition can return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private int rows() {
        return ((RecyclerView) dash.findViewById(R.id.RVnotifikasi)).getAdapter().getItemCount();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void assertBadges(int... visibility) {
        for (int i = 0; i < visibility.length; i++) {
            // The row index in the message tells which badge failed.
            assertEquals("row " + i, visibility[i], row(i).findViewById(R.id.badge_text).getVisibility());
        }
    }

    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_dashboard).performClick();
        // Idling lets the tab switch's fragment work finish before the DASHBOARD fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        dash = main.getSupportFragmentManager().findFragmentByTag("DASHBOARD").getView();
        return main;
    }

    @Test
    public void doctorsListedAndWaitingOneConfirmed() throws Exception {
        TestSupport.start("1");
        MainActivity main = open();
        assertEquals(true, dash.isShown());
        TestSupport.await(() -> rows() == 3);
        assertEquals("dr. Andi Wijaya", text(row(0), R.id.user_profile_name));
        assertEquals("dr. Maya Lestari, Sp.PD", text(row(1), R.id.user_profile_name));
        assertEquals("dr. Rudi Hartono, Sp.JP", text(row(2), R.id.user_profile_name));
        // dirawat, menunggukonfirmasi, selesai: the badge only on the one waiting.
        assertBadges(View.GONE, View.VISIBLE, View.GONE);

        dash.findViewById(R.id.appBarLayout).performClick();
        assertEquals("AppBar diklik!", ShadowToast.getTextOfLatestToast());

        row(1).performClick();
        ProfilDokter profil = Robolectric.buildActivity(ProfilDokter.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View p = profil.getWindow().getDecorView();
        // The profile loads its own data, so the test waits for the doctor's name before reading
        // the status.
        TestSupport.await(() -> text(p, R.id.user_profile_name).equals("dr. Maya Lestari, Sp.PD"));
        assertEquals("menunggukonfirmasi", text(p, R.id.TVstatus));
        assertEquals(View.VISIBLE, p.findViewById(R.id.btn_konfirmasi).getVisibility());
        p.findViewById(R.id.btn_konfirmasi).performClick();
        // Confirming changes the status to dirawat and hides the confirm button.
        TestSupport.await(() -> text(p, R.id.TVstatus).equals("dirawat"));
        assertEquals(View.GONE, p.findViewById(R.id.btn_konfirmasi).getVisibility());
        // The confirmation sends id_data 2 for the doctor in row 1.
        assertEquals("2", WebApiStub.lastParams("konfirmasi_dokter.php").get("id_data"));

        // Pull to refresh: the server's new status, on the same (recycled) row views.
        TestSupport.pull(dash);
        TestSupport.await(() -> rows() == 3);
        // The refresh asks again from offset 0, and every badge ends up gone on the reused row
        // views.
        assertEquals("0", WebApiStub.lastParams("ambil_data_dokter.php").get("offset"));
        assertBadges(View.GONE, View.GONE, View.GONE);
    }

    @Test
    public void failedLoadStopsTheSpinner() {
        TestSupport.start("1");
        // With the stub stopped, the doctor list request fails.
        WebApiStub.stop();
        open();
        TestSupport.await(() -> dash.findViewById(R.id.progressBar3).getVisibility() == View.GONE);
        // After the failed load, the static DashboardFragment.ScrollValidator reads true.
        assertEquals(true, DashboardFragment.ScrollValidator);
    }

    @Test
    public void rowReboundToADoctorWithoutPhotoDropsThePreviousPhoto() {
        TestSupport.start("1");
        Context c = RuntimeEnvironment.getApplication();
        ArrayList<KendaraanAdapter> doctors = new ArrayList<>();
        doctors.add(new KendaraanAdapter("1", "dr. Andi Wijaya", "dokter1.png", "101", "dirawat"));
        // The second doctor has an empty photo name.
        doctors.add(new KendaraanAdapter("4", "dr. Sari", "", "104", "dirawat"));
        KendaraanAdapterView adapter = new KendaraanAdapterView(c, doctors);
        KendaraanAdapterView.KendaraanViewHolder h = adapter.onCreateViewHolder(new FrameLayout(c), 0);
        adapter.onBindViewHolder(h, 0);
        // A BitmapDrawable in the holder means the first doctor's photo has finished loading.
        TestSupport.await(() -> h.foto_profil.getDrawable() instanceof BitmapDrawable);
        adapter.onBindViewHolder(h, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Rebinding the same holder to the doctor without a photo must not leave the earlier
        // bitmap showing.
        assertEquals(false, h.foto_profil.getDrawable() instanceof BitmapDrawable);
    }
}
