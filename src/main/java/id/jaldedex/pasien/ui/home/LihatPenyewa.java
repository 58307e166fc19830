/*
 * Places FragmentOne into this activity's fragment container and does nothing else.
 */
package id.jaldedex.pasien.ui.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import id.jaldedex.pasien.R;
import id.jaldedex.pasien.ui.home.fragment.FragmentOne;

/**
 * Hosts FragmentOne, which reads the renter's "id_penyewa" extra from this activity's intent.
 */
public class LihatPenyewa extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lihat_penyewa);

        // On recreation, the fragment manager restores FragmentOne itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new FragmentOne())
                    .commit();
        }
    }
}
