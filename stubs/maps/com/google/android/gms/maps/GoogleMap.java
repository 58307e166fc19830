// Stand-in for Google Play services' maps API (not the real library): keeps the camera and the
// markers that the app sets, and draws nothing itself.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);

    GoogleMap() {
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Unlike Play services, the marker is neither kept nor drawn.
     */
    public Marker addMarker(MarkerOptions options) {
        return new Marker(options.getPosition());
    }
}
