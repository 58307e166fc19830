/*
 * Tests the tutorial list in TutorialHome for user 1. Opening waits for a first page of ten rows.
 * A tapped row starts LihatTutorial, whose WebView is loaded with that tutorial's HTML. Scrolling
 * to the end after a failed try loads two more rows, and pull-to-refresh goes back to the first
 * page of ten.
 */
package id.jaldedex.pasien.tutorial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.TestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webapi.WebApiStub;

@RunWith(RobolectricTestRunner.class)
public class TutorialHomeTest {

    private TutorialHome home;
    private RecyclerView rv;

    private void open() {
        TestSupport.start("1");
        home = Robolectric.buildActivity(TutorialHome.class).setup().get();
        rv = home.findViewById(R.id.RVnotifikasi);
        awaitRows(10);
    }

    private void awaitRows(int n) {
        // Both checks are needed: the adapter count can reach n before the RecyclerView has laid
        // out any child to read.
        TestSupport.await(() -> rv.getAdapter().getItemCount() == n && rv.getChildCount() > 0);
    }

    private String first() {
        return ((TextView) rv.getChildAt(0).findViewById(R.id.user_profile_name)).getText().toString();
    }

    @Test
    public void rowOpensItsTutorialHtml() {
        open();
        // The list request asks for tutorials of type pasien.
        assertEquals("pasien", WebApiStub.lastParams("ambil_data_tutorial.php").get("tipe"));
        rv.getChildAt(1).performClick();
        WebView web = Robolectric.buildActivity(LihatTutorial.class, shadowOf(home).getNextStartedActivity())
                .setup().get().findViewById(R.id.webView);
        assertEquals("<h1>Cara memakai oximeter</h1><p>Langkah-langkah memakai oximeter dengan aplikasi Pantau Sehat.</p>",
                shadowOf(web).getLastLoadData().data);
    }

    @Test
    public void scrollLoadsNextPageAfterAFailedTryAndRefreshStartsOver() throws Exception {
        open();
        // The first scroll to the end is made while the server is down and is the failed try; the
        // scroll below must still load the next page.
        TestSupport.scrollToEndWhileDown(rv, home.findViewById(R.id.progressBar3));
        rv.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        awaitRows(12);
        // The second page asks from offset 10, the size of the first page.
        assertEquals("10", WebApiStub.lastParams("ambil_data_tutorial.php").get("offset"));

        TestSupport.pull(home.getWindow().getDecorView());
        rv.scrollBy(0, -10000); // before the reply: the emptied list has no rows to bind
        awaitRows(10);
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // After the refresh, row 0 holds the first page's first tutorial again.
        assertEquals("Cara mengukur suhu tubuh", first());
    }
}
