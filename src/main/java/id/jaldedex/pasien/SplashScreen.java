/*
 * Shows the splash layout without an action bar, then after a fixed delay opens MainActivity if a
 * session flag was stored at login, or Masuk otherwise, and closes itself.
 */
package id.jaldedex.pasien;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: shows the logo for a moment, then opens MainActivity when a session is stored, else the
 * login screen.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * Milliseconds passed to postDelayed.
     */
    private static final int SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sharedpreferences = getSharedPreferences("my_shared_preferences", MODE_PRIVATE);
                // Defaults to false, so a fresh install goes to the login screen.
                boolean session = sharedpreferences.getBoolean("session_status", false);
                Intent intent = new Intent(SplashScreen.this, session ? MainActivity.class : Masuk.class);
                startActivity(intent);
                // Finishing keeps Back from returning to the splash.
                finish();
            }
        }, SPLASH_TIME);
    }
}
