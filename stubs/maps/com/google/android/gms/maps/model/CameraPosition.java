// Stand-in for Google Play services' maps API (not the real library): where the camera points.
package com.google.android.gms.maps.model;

/**
 * No tilt or bearing, unlike Play services' CameraPosition.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
