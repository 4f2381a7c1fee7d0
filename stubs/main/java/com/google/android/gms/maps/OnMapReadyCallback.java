package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps callback that receives the map once it is ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
