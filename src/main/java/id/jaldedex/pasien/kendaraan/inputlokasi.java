/*
 * Lets the user pick a point on a Google map. The map loads asynchronously into mMap, and the save
 * button returns the camera's target to the caller as the LatLng extra "LokasiMarker" with
 * RESULT_OK.
 */
package id.jaldedex.pasien.kendaraan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import id.jaldedex.pasien.R;

/**
 * Location picker: the pin stays at the centre of the map, and saving returns the point under it
 * as the LatLng extra "LokasiMarker".
 */
public class inputlokasi extends AppCompatActivity {

    /**
     * Stays null until onMapReady runs.
     */
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputlokasi);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
            }
        });

        Button btn_simpan = findViewById(R.id.btn_simpan);
        btn_simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the map has loaded does nothing, and the screen stays open.
                if (mMap == null) {
                    return;
                }
                Intent data = new Intent();
                // The camera target is the point at the centre of the visible map, where the pin
                // sits; LatLng is Parcelable, so it travels in the intent directly.
                data.putExtra("LokasiMarker", mMap.getCameraPosition().target);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
