/*
 * Tests the notifications tab of MainActivity and the screens it opens. tab starts a user's
 * session and opens the tab. It waits until both the category list and the notification list have
 * children, or the empty text tx1 shows. The other helpers count adapter items, read a bound
 * child's text, build the activity just started, open the delete dialog, and open NotifikasiDetail
 * for an id. The tests follow the list into category and notification details, and delete with
 * cancel, confirm, no network and a failing reply. They also bind the category adapter directly to
 * check a recycled holder.
 */
package id.jaldedex.pasien.ui.notifications;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import id.jaldedex.pasien.MainActivity;
import id.jaldedex.pasien.R;
import id.jaldedex.pasien.TestSupport;
import id.jaldedex.pasien.ui.notifications.adapter.KategoriNotifikasiAdapter;
import id.jaldedex.pasien.ui.notifications.adapter_view.KategoriNotifikasiAdapterView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import webapi.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    private MainActivity main;

    /** MainActivity with the session of that user, on the notifications tab: the tab's view once both lists have come. */
    private View tab(String user) {
        TestSupport.start(user);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_notifications).performClick();
        View tab = main.getSupportFragmentManager().findFragmentByTag("NOTIFICATIONS").getView();
        ViewGroup kategori = tab.findViewById(R.id.RVkategori_notifikasi), list = tab.findViewById(R.id.RVnotifikasi);
        // The or-branch lets the wait end for a user without notifications, where the lists get no
        // children and only tx1 shows.
        TestSupport.await(() -> kategori.getChildCount() > 0 && list.getChildCount() > 0
                || tab.findViewById(R.id.tx1).getVisibility() == View.VISIBLE);
        return tab;
    }

    private static int rows(View root, int list) {
        return ((RecyclerView) root.findViewById(list)).getAdapter().getItemCount();
    }

    private static String text(View root, int list, int row, int id) {
        // Reads a child by index among the views currently attached, so row is a child index, not
        // an adapter position.
        return ((TextView) ((ViewGroup) root.findViewById(list)).getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The next activity that one started, built from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early if the tap started a different screen than expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the delete button and returns the confirm dialog it shows. */
    private static AlertDialog askDelete(Activity detail) {
        detail.findViewById(R.id.BTNhapus).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must be showing, so the returned buttons belong to an open confirm.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static NotifikasiDetail detail(String id) {
        // An explicit intent with the id opens the detail directly, without going through the
        // list.
        return Robolectric.buildActivity(NotifikasiDetail.class, new Intent(RuntimeEnvironment.getApplication(),
                NotifikasiDetail.class).putExtra("id_notifikasi", id)).setup().get();
    }

    @Test
    public void tabShowsCategoriesWithUnreadCountsAndNotifications() {
        View tab = tab("1");
        // The list request carries the session's user id.
        assertEquals("1", WebApiStub.lastParams("ambil_data_notifikasi.php").get("id_user"));
        assertEquals(2, rows(tab, R.id.RVkategori_notifikasi));
        assertEquals("Informasi", text(tab, R.id.RVkategori_notifikasi, 1, R.id.TVkategori));
        // Category row 1 is Informasi, with three notifications, two of them unread.
        assertEquals("3", text(tab, R.id.RVkategori_notifikasi, 1, R.id.TVtotal));
        assertEquals("Belum Dibaca: 2", text(tab, R.id.RVkategori_notifikasi, 1, R.id.TVstatus));
        assertEquals(5, rows(tab, R.id.RVnotifikasi));
        assertEquals("Ukur tekanan darah", text(tab, R.id.RVnotifikasi, 0, R.id.TVjudul));
        // The first notification in the list is still unread.
        assertEquals("Belum Dibaca", text(tab, R.id.RVnotifikasi, 0, R.id.TVstatus));
        assertEquals(View.GONE, tab.findViewById(R.id.tx1).getVisibility());
    }

    @Test
    public void categoryRowReboundToOneWithNothingUnreadShowsNoCount() {
        Context c = RuntimeEnvironment.getApplication();
        ArrayList<KategoriNotifikasiAdapter> kategori = new ArrayList<>();
        // The last constructor value is the unread count: 2 for the first category, 0 for the
        // second.
        kategori.add(new KategoriNotifikasiAdapter("Informasi", "3", "", "2024-05-11 10:30:00", 2));
        kategori.add(new KategoriNotifikasiAdapter("Pengingat", "1", "", "2024-05-12 06:45:00", 0));
        KategoriNotifikasiAdapterView adapter = new KategoriNotifikasiAdapterView(c, kategori);
        KategoriNotifikasiAdapterView.NotifikasiViewHolder h = adapter.onCreateViewHolder(new FrameLayout(c), 0);
        adapter.onBindViewHolder(h, 0);
        assertEquals("Belum Dibaca: 2", h.TVstatus.getText().toString());
        // Rebinding the same holder to a category with nothing unread must clear the text left by
        // the first bind.
        adapter.onBindViewHolder(h, 1);
        assertEquals("", h.TVstatus.getText().toString());
    }

    @Test
    public void userWithoutNotificationsSeesTidakAdaData() {
        View tab = tab("2");
        TextView tx1 = tab.findViewById(R.id.tx1);
        assertEquals(View.VISIBLE, tx1.getVisibility());
        // User 2 has no notifications, so the tab shows the empty text.
        assertEquals("Tidak ada data", tx1.getText().toString());
    }

    @Test
    public void categoryOpensItsNotifications() {
        ((ViewGroup) tab("1").findViewById(R.id.RVkategori_notifikasi)).getChildAt(1).performClick();
        KetegoriDetailNotifikasi detail = next(main, KetegoriDetailNotifikasi.class);
        ViewGroup list = detail.findViewById(R.id.list_news);
        TestSupport.await(() -> list.getChildCount() == 3);
        // The category detail asks for the tapped category by name and lists its three
        // notifications.
        assertEquals("Informasi", WebApiStub.lastParams("ambil_notifikasi_kategori.php").get("kategori"));
        assertEquals("Catatan dokter", text(detail.getWindow().getDecorView(), R.id.list_news, 0, R.id.TVjudul));
        assertEquals("Selamat datang", text(detail.getWindow().getDecorView(), R.id.list_news, 2, R.id.TVjudul));
    }

    @Test
    public void notificationOpensDetailAndIsDeletedAfterConfirm() {
        ((ViewGroup) tab("1").findViewById(R.id.RVnotifikasi)).getChildAt(0).performClick();
        NotifikasiDetail detail = next(main, NotifikasiDetail.class);
        TextView judul = detail.findViewById(R.id.TVjudul);
        // The detail loads its own data, so the title is waited for before the fields are read.
        TestSupport.await(() -> judul.getText().length() > 0);
        assertEquals("Ukur tekanan darah", judul.getText().toString());
        assertEquals("Pengingat", ((TextView) detail.findViewById(R.id.TVkategori)).getText().toString());
        assertEquals("2024-05-12 06:45:00", ((TextView) detail.findViewById(R.id.TVtanggal)).getText().toString());

        AlertDialog dialog = askDelete(detail);
        dialog.findViewById(R.id.btn_batal).performClick();
        // Cancel closes the dialog; a second dialog is then opened for the real confirm.
        assertFalse(dialog.isShowing());
        dialog = askDelete(detail);
        dialog.findViewById(R.id.btn_kirim).performClick();
        TestSupport.await(() -> "Notifikasi telah dihapus!".equals(ShadowToast.getTextOfLatestToast()));
        // The delete sends notification id 5 to hapus_universal.php.
        assertEquals("5", WebApiStub.lastParams("hapus_universal.php").get("id_notifikasi"));
        assertFalse(dialog.isShowing());
        // The list shown again, without the deleted one; Pengingat has nothing unread left.
        View list = detail.findViewById(R.id.RVnotifikasi).getRootView();
        // The list must shrink from five to four, and the category list must be bound again with
        // both rows.
        TestSupport.await(() -> rows(list, R.id.RVnotifikasi) == 4 && rows(list, R.id.RVkategori_notifikasi) == 2
                && ((ViewGroup) list.findViewById(R.id.RVkategori_notifikasi)).getChildCount() == 2);
        assertEquals("Catatan dokter", text(list, R.id.RVnotifikasi, 0, R.id.TVjudul));
        // Category row 1 now totals 1 and shows no unread text.
        assertEquals("1", text(list, R.id.RVkategori_notifikasi, 1, R.id.TVtotal));
        assertEquals("", text(list, R.id.RVkategori_notifikasi, 1, R.id.TVstatus));
    }

    @Test
    public void deleteWithoutNetworkSendsNothing() {
        TestSupport.start("1");
        NotifikasiDetail detail = detail("5");
        // With no active network, confirming only shows a toast.
        shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        askDelete(detail).findViewById(R.id.btn_kirim).performClick();
        assertEquals("Tidak ada koneksi internet", ShadowToast.getTextOfLatestToast());
        // Waiting half a second leaves time for any request sent in the background to be counted.
        long until = System.currentTimeMillis() + 500;
        TestSupport.await(() -> System.currentTimeMillis() > until);
        assertEquals(0, WebApiStub.count("hapus_universal.php"));
    }

    @Test
    public void failedDeleteLeavesTheScreen() {
        TestSupport.start("1");
        // With id 99 the delete does not end in the success toast.
        NotifikasiDetail detail = detail("99");
        AlertDialog dialog = askDelete(detail);
        dialog.findViewById(R.id.btn_kirim).performClick();
        TestSupport.await(() -> WebApiStub.count("hapus_universal.php") == 1);
        long until = System.currentTimeMillis() + 1000;
        TestSupport.await(() -> System.currentTimeMillis() > until); // the reply has come
        assertNotEquals("Notifikasi telah dihapus!", ShadowToast.getTextOfLatestToast());
        // After the failed reply the dialog stays open and the detail does not switch to the list
        // view.
        assertTrue(dialog.isShowing());
        assertNull(detail.findViewById(R.id.RVnotifikasi));
    }
}
