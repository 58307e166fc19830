/*
 * Exercises the vehicle edit screen against the seeded backend. It loads vehicle 1, replaces one
 * photo from a picked content URI, turns the active flag off, saves and deletes; it also covers
 * the form's refusals and the location picker's round trip. Screens get the vehicle id as the
 * id_kendaraan extra, and a load counts as done once both the marker and the type spinner are
 * filled from the reply.
 */
package id.jaldedex.pasien.kendaraan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.TestSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import webapi.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class EditKendaraanTest {

    private static EditKendaraan start(String id) {
        return Robolectric.buildActivity(EditKendaraan.class, new Intent().putExtra("id_kendaraan", id)).setup().get();
    }

    private static EditKendaraan loaded() {
        return loaded("1");
    }

    private static EditKendaraan loaded(String id) {
        EditKendaraan a = start(id);
        TestSupport.await(() -> a.marker1 != null && a.spinnerJK.getSelectedItem() != null);
        return a;
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Waits for the n-th edit request and its success toast together, as the count rises before
     * the reply's toast appears.
     */
    private static void saved(int n) {
        TestSupport.await(() -> WebApiStub.count("edit_kendaraan.php") == n
                && "Data berhasil diubah".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loadsSavesWithPickedPhotoAndDeletes() {
        TestSupport.start("1");
        EditKendaraan a = loaded();
        assertEquals("Toyota Avanza 2019", a.ETJudul.getText().toString());
        assertEquals("B 1234 XYZ", a.ETPlat_nomer.getText().toString());
        assertEquals("7500000", a.EtPerbulan.getText().toString());
        assertEquals("Mobil", a.spinnerJK.getSelectedItem());
        assertTrue(a.checkBox.isChecked() && a.checkBox.isEnabled());
        assertEquals(-6.2, a.marker1.getPosition().latitude, 1e-9);

        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registers an 8 by 8 PNG at the content URI, so the screen's resolver can open and decode
        // the picked image.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        tap(a, R.id.k3);
        // Returns the picker intent with the URI as its data, as a gallery returns a chosen image.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(a.k3.getDrawable() instanceof BitmapDrawable);

        a.ETJudul.setText("Avanza Baru");
        tap(a, R.id.checkBox);
        tap(a, R.id.btn_simpan);
        saved(1);
        Map<String, String> p = WebApiStub.lastParams("edit_kendaraan.php");
        // Only the replaced photo is sent: k3 carries the image, while k1, never picked, is absent
        // rather than empty.
        assertFalse(p.get("k3").isEmpty());
        assertNull(p.get("k1"));

        // A second screen for the same id reloads from the backend, proving the new title and
        // unchecked flag were stored, not just shown.
        EditKendaraan b = loaded();
        assertEquals("Avanza Baru", b.ETJudul.getText().toString());
        assertFalse(b.checkBox.isChecked());
        tap(b, R.id.btn_hapus);
        TestSupport.await(b::isFinishing);
        assertEquals("Data berhasil dihapus", ShadowToast.getTextOfLatestToast());
        // The first screen still holds vehicle 1, already deleted through the second one; the
        // backend's not-found message is toasted and the screen stays open.
        tap(a, R.id.btn_hapus);
        TestSupport.await(() -> "Kendaraan tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void unverifiedVehicleCannotBeSwitchedOn() {
        TestSupport.start("1");
        EditKendaraan a = loaded("2");
        // Vehicle 2 is seeded unverified, so its switch is both off and disabled.
        assertFalse(a.checkBox.isChecked() || a.checkBox.isEnabled());
        assertEquals("Nonaktif", a.checkBox.getText().toString());
    }

    @Test
    public void refusesIncompleteFormAndNoNetwork() {
        TestSupport.start("1");
        EditKendaraan a = start("99");
        EditText[] all = {a.ETJudul, a.ETPlat_nomer, a.ETDes, a.EtPerjam, a.EtPerhari, a.Etperminggu, a.EtPerbulan};
        for (EditText e : all) {
            e.setText("1");
        }
        // With every field filled, the missing location is the only gap.
        refused(a, R.id.btn_simpan, "Lokasi masih kosong");
        a.ETDes.setText("");
        // The location stays empty from here on, yet each later case expects its own message as
        // the latest toast.
        refused(a, R.id.btn_simpan, "Judul / Plat Nomer / Deskripsi masih kosong");
        a.ETDes.setText("x");
        a.Etperminggu.setText("");
        refused(a, R.id.btn_simpan, "Harga masih ada yang kosong");
        a.Etperminggu.setText("1");
        // A null active network is how the connectivity manager reports no connection; saving and
        // deleting must both stop there.
        shadowOf(a.conMgr).setActiveNetworkInfo(null);
        refused(a, R.id.btn_simpan, "Tidak ada koneksi internet");
        refused(a, R.id.btn_hapus, "Tidak ada koneksi internet");
        // None of the five refusals let an edit or delete request reach the backend.
        assertEquals(0, WebApiStub.count("edit_kendaraan.php") + WebApiStub.count("hapus_kendaraan.php"));
    }

    private static void refused(EditKendaraan a, int button, String toast) {
        ShadowToast.reset();
        tap(a, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedLocationComesBackAndIsSaved() {
        TestSupport.start("1");
        EditKendaraan a = loaded();
        tap(a, R.id.buttonMap);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(inputlokasi.class.getName(), pick.getComponent().getClassName());
        inputlokasi l = Robolectric.buildActivity(inputlokasi.class, pick).setup().get();
        ((SupportMapFragment) l.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> m.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-7.25, 112.75), 15)));
        // Moving the camera to -7.25, 112.75 and idling runs the map callback; the picker's save
        // then returns that camera target as the chosen location.
        shadowOf(Looper.getMainLooper()).idle();
        tap(l, R.id.btn_simpan);
        assertTrue(l.isFinishing());
        // Delivers the picker's own result code and data to the edit screen, as the system would
        // on return.
        shadowOf(a).receiveResult(pick, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        assertEquals(112.75, a.marker1.getPosition().longitude, 1e-9);
        assertEquals("Lokasi Terpilih: -7.25, 112.75", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.btn_simpan);
        saved(1);
        // latlng is sent in LatLng's toString form.
        assertEquals("lat/lng: (-7.25,112.75)", WebApiStub.lastParams("edit_kendaraan.php").get("latlng"));
    }

    @Test
    public void locationPickedAfterAFailedLoadIsMarked() {
        TestSupport.start("1");
        // With the backend stopped, the load fails, shown by exactly one toast, so the load never
        // creates marker1.
        WebApiStub.stop();
        EditKendaraan a = start("1");
        TestSupport.await(() -> ShadowToast.shownToastCount() == 1);
        tap(a, R.id.buttonMap);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("LokasiMarker", new LatLng(-7.25, 112.75)));
        // The marker must be created by the pick itself, since no load placed one to move.
        assertEquals(112.75, a.marker1.getPosition().longitude, 1e-9);
    }
}
