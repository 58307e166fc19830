/*
 * Tests the home tab of MainActivity, which lists a user's measurements from ambil_data_pasien.php
 * ten at a time. open starts the session and keeps the HOME fragment's view. list lays the
 * RecyclerView out at 480 by 300 so holders exist to read. option taps the + button and then one
 * choice in its dialog. The tests cover row text and the LihatOrderan detail, saving in
 * InputManual and refreshing, paging with refresh, an empty reply, and InputManual refusing an
 * incomplete form.
 */
package id.jaldedex.pasien.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.jaldedex.pasien.MainActivity;
import id.jaldedex.pasien.R;
import id.jaldedex.pasien.TestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import webapi.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final String LIST = "ambil_data_pasien.php";
    private MainActivity main;
    private View home;

    /** MainActivity with that user's session, on the home tab. */
    private void open(String user) {
        TestSupport.start(user);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = main.getSupportFragmentManager().findFragmentByTag("HOME").getView();
    }

    private RecyclerView list() {
        RecyclerView rv = home.findViewById(R.id.RVnotifikasi);
        // A fixed size and layout are needed before findViewHolderForAdapterPosition can return
        // holders for reading rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 300);
        return rv;
    }

    private int rows() {
        return list().getAdapter().getItemCount();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens the + button's popup and taps one of its options. */
    private void option(int id) {
        home.findViewById(R.id.btnTambah).performClick();
        // The latest AlertDialog Robolectric recorded is the popup the click just opened.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(id).performClick();
    }

    @Test
    public void listsRecordsOpensOneAndThePopup() {
        open("1");
        TestSupport.await(() -> rows() == 10);
        View row = list().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tanggal: 2024-05-12 07:22:00", text(row, R.id.TVtanggal));
        assertEquals("Suhu: 36.5 °C", text(row, R.id.TVsuhu));
        assertEquals("Tekanan Darah: 117/77 mmHg", text(row, R.id.Tekanan_Darah));
        assertEquals("Berat Badan: 65 kg", text(row, R.id.TVBB));
        assertEquals("Data OxiMeter: 99", text(row, R.id.TVoxi));
        assertEquals("Hasil pemeriksaan normal", text(row, R.id.catatan_dok));
        assertEquals("ID Data: 12", text(row, R.id.OID));

        row.performClick();
        // Tapping the row starts LihatOrderan, built here from that started intent.
        LihatOrderan detail = Robolectric.buildActivity(LihatOrderan.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View d = detail.getWindow().getDecorView();
        // The detail fetches its own data; the note in TVcatatan is not among the list row's
        // fields, so it marks the detail as loaded.
        TestSupport.await(() -> text(d, R.id.TVcatatan).equals("Cek rutin mingguan"));
        assertEquals("Suhu: 36.5 °C", text(d, R.id.TVsuhu));
        assertEquals("Data OxiMeter: 99", text(d, R.id.TVoxi));
        assertEquals("Berat Badan: 65 kg", text(d, R.id.TVBB));
        assertEquals("Tekanan Darah: 117/77 mmHg", text(d, R.id.Tekanan_Darah));
        assertEquals("Tanggal: 2024-05-12 07:22:00", text(d, R.id.TVtanggal));
        assertEquals("Hasil pemeriksaan normal", text(d, R.id.catatan_dok));

        option(R.id.btn_option1);
        // Option 1 only shows a toast.
        assertEquals("Option 1 Dipilih", ShadowToast.getTextOfLatestToast());
        option(R.id.btn_option2);
        // Option 2 starts InputManual, checked by the started intent's class name.
        assertEquals(InputManual.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedMeasurementIsListedAfterRefresh() throws Exception {
        open("1");
        TestSupport.await(() -> rows() == 10);
        option(R.id.btn_option2);
        InputManual input = Robolectric.buildActivity(InputManual.class, shadowOf(main).getNextStartedActivity()).setup().get();
        int[] ids = {R.id.etSuhu, R.id.etOximeter, R.id.etBeratBadan, R.id.etTekananDarah, R.id.etCatatan};
        // Values line up with ids by index: temperature, oximeter, weight, blood pressure, note.
        String[] values = {"38.1", "94", "63", "135/88", "Pusing"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) input.findViewById(ids[i])).setText(values[i]);
        }
        input.findViewById(R.id.btn_simpan).performClick();
        // The form finishes after a successful save, so waiting on isFinishing waits for the
        // server reply.
        TestSupport.await(input::isFinishing);
        assertEquals("Data berhasil disimpan", ShadowToast.getTextOfLatestToast());

        TestSupport.pull(home);
        // The refresh reloads page one; the new record, ID 13, must come first with the typed
        // values.
        TestSupport.await(() -> rows() == 10 && text(list().findViewHolderForAdapterPosition(0).itemView, R.id.OID).equals("ID Data: 13"));
        View row = list().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Suhu: 38.1 °C", text(row, R.id.TVsuhu));
        assertEquals("Data OxiMeter: 94", text(row, R.id.TVoxi));
        assertEquals("Berat Badan: 63 kg", text(row, R.id.TVBB));
        assertEquals("Tekanan Darah: 135/88 mmHg", text(row, R.id.Tekanan_Darah));
    }

    @Test
    public void nextPageSendsLargestNoAfterAFailedTryAndRefreshStartsAgain() throws Exception {
        open("1");
        TestSupport.await(() -> rows() == 10);
        // The Volley thread count is taken here so the end of the test can check it is unchanged
        // after paging and refreshing.
        long threads = TestSupport.volleyThreads();
        RecyclerView rv = list();
        // The first scroll to the end is made while the server is down and is the failed try; the
        // scroll below must still load the next page.
        TestSupport.scrollToEndWhileDown(rv, home.findViewById(R.id.progressBar3));
        rv.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        TestSupport.await(() -> rows() == 12);
        // The next page asks from offset 10, the size of the first page.
        assertEquals("10", WebApiStub.lastParams(LIST).get("offset"));

        TestSupport.pull(home);
        rv.scrollBy(0, -100_000); // before the reply: the emptied list has no rows to bind
        TestSupport.await(() -> rows() == 10);
        assertEquals(2, WebApiStub.count(LIST));
        // The refresh's request starts again from offset 0.
        assertEquals("0", WebApiStub.lastParams(LIST).get("offset"));
        // The thread count equals the one taken before paging.
        assertEquals(threads, TestSupport.volleyThreads());
    }

    @Test
    public void emptyReplyShowsTidakAdaData() {
        // User 2's reply has no records, so tx1 shows the empty text and the adapter holds no
        // rows.
        open("2");
        TextView tx1 = home.findViewById(R.id.tx1);
        TestSupport.await(() -> tx1.getVisibility() == View.VISIBLE);
        assertEquals("Tidak ada data", tx1.getText().toString());
        assertEquals(0, rows());
    }

    @Test
    public void inputWithAnEmptyMeasurementIsRefused() {
        TestSupport.start("1");
        InputManual input = Robolectric.buildActivity(InputManual.class).setup().get();
        // The outer loop blanks each of the four measurements in turn while the rest hold 1, and
        // each save must be refused with the same toast.
        int[] ids = {R.id.etSuhu, R.id.etOximeter, R.id.etBeratBadan, R.id.etTekananDarah};
        for (int empty : ids) {
            for (int id : ids) {
                ((EditText) input.findViewById(id)).setText(id == empty ? "" : "1");
            }
            // Resetting toasts makes sure the toast read afterwards comes from this click and not
            // an earlier one.
            ShadowToast.reset();
            input.findViewById(R.id.btn_simpan).performClick();
            assertEquals("Data pengukuran masih ada yang kosong", ShadowToast.getTextOfLatestToast());
        }
        // Only the complete form (the note may stay empty) reaches the server.
        ((EditText) input.findViewById(ids[3])).setText("1");
        // ids[3] was the last field blanked, so filling it completes the form and exactly one save
        // request reaches simpan_data_pasien.php.
        input.findViewById(R.id.btn_simpan).performClick();
        TestSupport.await(input::isFinishing);
        assertEquals(1, WebApiStub.count("simpan_data_pasien.php"));
    }
}
