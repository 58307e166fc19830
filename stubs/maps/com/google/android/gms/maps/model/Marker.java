// Stand-in for Google Play services' maps API (not the real library): a marker's position.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    /**
     * Only stores the position; a real marker also moves on the map.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
