/*
 * Walks the app's screens end to end under Robolectric, from the launcher intent onward, following
 * each activity's next started activity until none is left. Each screen is let run on the main
 * looper long enough for network replies to arrive; then its visible texts are printed and its
 * window is drawn to a numbered PNG. The login screen is filled in and submitted, and on the main
 * screen each further bottom tab is selected and captured. The shots counter is shared across the
 * whole run, so the files sort in visiting order.
 */
package id.jaldedex.pasien;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import webapi.WebApiStub;

/**
 * The start command (see README): starts the web API stand-in, launches the manifest's launcher
 * activity under Robolectric, follows the activities it starts (logging in with the seeded user on
 * the login screen, then showing each tab), prints each screen's texts and writes a PNG of each
 * under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private int shots;

    @Test
    public void start() throws Exception {
        WebApiStub.start();
        new File("target/screens").mkdirs();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null) {
            // Loading the class named in the intent lets one loop handle any screen; a class that
            // isn't an Activity fails here with ClassCastException.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume and makes the window visible, so the decor view
            // has a size to draw.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle(2000);
            show(activity, "");
            if (activity instanceof Masuk) {
                ((EditText) activity.findViewById(R.id.txt_username)).setText("pasien");
                ((EditText) activity.findViewById(R.id.txt_password)).setText("sehat123");
                activity.findViewById(R.id.btn_login).performClick();
                settle(2000);
            }
            if (activity instanceof MainActivity) {
                BottomNavigationView nav = activity.findViewById(R.id.nav_view);
                // Starts at 1 because item 0, the home tab, is what the launch already showed and
                // captured.
                for (int i = 1; i < nav.getMenu().size(); i++) {
                    nav.setSelectedItemId(nav.getMenu().getItem(i).getItemId());
                    settle(1500);
                    show(activity, " - " + nav.getMenu().getItem(i).getTitle());
                }
            }
            // Skips started intents that name no component, since no class can be built from them;
            // the outer loop ends when the current screen started nothing further.
            do {
                intent = shadowOf(activity).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
        WebApiStub.stop();
    }

    private static void settle(long millis) throws InterruptedException {
        // Alternates 100 ms of virtual looper time with 50 ms of real sleep until the wall-clock
        // budget is spent. This lets Volley replies made on real threads be delivered and delayed
        // callbacks fire; settle(2000) makes at most forty passes, moving the looper up to about
        // four seconds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private void show(Activity activity, String part) throws Exception {
        String name = activity.getClass().getSimpleName() + part;
        System.out.println("== " + name);
        texts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Two-digit prefix from the shared counter: a fourth shot named MainActivity - X becomes
        // 04-MainActivity_-_X.png.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name.replace(' ', '_')));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (" + file + ")");
    }

    private static void texts(View view) {
        // An invisible or gone view is skipped with its whole subtree, so hidden tab fragments
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so an unfilled field still prints its label;
            // empty text with a null or empty hint prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("   " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
