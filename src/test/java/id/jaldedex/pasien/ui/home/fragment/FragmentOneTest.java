/*
 * Tests FragmentOne inside LihatPenyewa, which shows the renter named by the id_penyewa extra,
 * fetched from ambil_data_penyewa.php. The first test waits for all three photos, then checks the
 * text fields and the map camera target. It also checks the photo preview dialog and the map
 * button, with and without an app that can open the link. The second test destroys the activity
 * before the reply comes and checks that nothing is filled in afterwards.
 */
package id.jaldedex.pasien.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.TestSupport;
import id.jaldedex.pasien.ui.home.LihatPenyewa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import webapi.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class FragmentOneTest {

    @Test
    public void showsRenterProfilePhotosMapAndLink() {
        TestSupport.start("1");
        LihatPenyewa a = Robolectric.buildActivity(LihatPenyewa.class, new Intent().putExtra("id_penyewa", "1")).setup().get();
        FragmentOne f = (FragmentOne) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // All three image views must hold bitmaps, so both the reply and each photo download are
        // complete.
        TestSupport.await(() -> f.foto_profil.getDrawable() instanceof BitmapDrawable
                && f.foto_ktp.getDrawable() instanceof BitmapDrawable && f.foto_kk.getDrawable() instanceof BitmapDrawable);
        assertEquals("Rina Kartika", f.TvNama.getText().toString());
        // Birthplace and birth date are joined with " , ".
        assertEquals("Bandung , 1995-08-17", f.TVTglLahir.getText().toString());
        assertEquals("Belum Kawin", f.TVStatusP.getText().toString());
        assertEquals("4.5 / 5", f.TVRev.getText().toString());
        // A one-element array lets the lambda store the camera target; the wait then spins until
        // the map callback has run.
        LatLng[] target = new LatLng[1];
        ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> target[0] = m.getCameraPosition().target);
        TestSupport.await(() -> target[0] != null);
        // The camera is centred on the renter's coordinates, compared within 1e-9.
        assertEquals(-6.175, target[0].latitude, 1e-9);
        assertEquals(106.827, target[0].longitude, 1e-9);

        f.foto_ktp.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        // assertSame shows the preview holds the very drawable object of the tapped photo.
        assertSame(f.foto_ktp.getDrawable(), ((ImageView) d.findViewById(R.id.previewImageView)).getDrawable());

        f.btnPeta.performClick();
        // With no app able to handle the link, the map button only shows this toast.
        assertEquals("Tidak ada aplikasi yang bisa membuka tautan ini", ShadowToast.getTextOfLatestToast());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps?q=-6.175,106.827"));
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "maps";
        maps.activityInfo.name = "Maps";
        // Registering an activity for exactly this ACTION_VIEW URI makes the link resolvable, so
        // the next tap starts it with the same coordinates.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(view, maps);
        f.btnPeta.performClick();
        assertEquals(view.getData(), shadowOf(a).getNextStartedActivity().getData());
    }

    @Test
    public void mapButtonBeforeTheReplyAndLeavingBeforeItDoNothing() {
        TestSupport.start("1");
        // Not idled before it is destroyed, so the reply cannot come first.
        ActivityController<LihatPenyewa> c = Robolectric.buildActivity(LihatPenyewa.class, new Intent().putExtra("id_penyewa", "1")).create().start();
        FragmentOne f = (FragmentOne) c.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        f.btnPeta.performClick();
        // Before the reply there are no coordinates, so the map button starts nothing.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        c.pause().stop().destroy();
        // The request was sent once; the extra second below lets its reply arrive after the
        // activity is gone.
        TestSupport.await(() -> WebApiStub.count("ambil_data_penyewa.php") == 1);
        long until = System.currentTimeMillis() + 1000;
        TestSupport.await(() -> System.currentTimeMillis() > until); // the reply has come
        // The name stays empty, so the late reply did not fill the destroyed fragment.
        assertEquals("", f.TvNama.getText().toString());
    }
}
