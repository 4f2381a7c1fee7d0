/*
 * Shows a map with one marker for a number's location passed in from DataActivity. onCreate binds
 * the MapView, reads the number, location and country extras, and geocodes on a background task.
 * It falls back to the country when the location is the text "null", and the results go into latt
 * and lon. Only after that task finishes does it request the map, so onMapReady sees the
 * coordinates the task set. It then adds a marker titled with the number and moves the camera
 * there.
 */
package landenia.girlfriendmobilenumberlocationtracker;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class MapDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {

    MapView mMapView;
    GoogleMap mGoogleMap;
    String gotNumber, gotLocation, gotCountry;
    /**
     * Written by the geocoding task off the UI thread and read in onMapReady. When the country
     * lookup finds a match, it overwrites the first result.
     */
    double lon;
    double latt;
    private String mDeviceId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map);
        initComponent();

        // MapView needs its lifecycle forwarded by hand. Passing null to onCreate means no saved
        // map state is restored. The map is asked for once geocoding has finished.
        if (mMapView != null) {
            mMapView.onCreate(null);
            mMapView.onResume();

        }
        Intent getIntent = getIntent();

        // The keys match the extras that DataActivity.openMap puts.
        gotNumber = getIntent.getStringExtra("number");
        gotLocation = getIntent.getStringExtra("location");
        Log.e("location data", gotLocation);
        gotCountry = getIntent.getStringExtra("country");

        // Each lookup asks for one match and takes the first result. The lookups are network
        // calls, so they run off the UI thread.
        final Geocoder geocoder = new Geocoder(this);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                List<Address> locations = null;
                try {
                    // Asks for at most one match; an unknown name gives an empty list and leaves
                    // the coordinates unchanged.
                    locations = geocoder.getFromLocationName(gotLocation, 1);
                    if (!locations.isEmpty()) {
                        Address loc = locations.get(0);
                        latt = loc.getLatitude();
                        lon = loc.getLongitude();
                    }

                    // no known location: fall back to the country
                    if (gotLocation.equals("null")) {
                        // The first lookup has already run on the text "null"; a country match
                        // replaces whatever it found.
                        locations = geocoder.getFromLocationName(gotCountry, 1);
                        if (!locations.isEmpty()) {
                            Address loc = locations.get(0);
                            latt = loc.getLatitude();
                            lon = loc.getLongitude();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (mMapView != null) {
                    mMapView.getMapAsync(MapDetailsActivity.this);
                }
            }
        }.execute();
    }

    /**
     * The MapView relies on these forwarded lifecycle calls to resume, pause and release its map.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Must run before the MapView checks in onCreate, which otherwise see a null mMapView.
     */
    public void initComponent() {
        mMapView = findViewById(R.id.map);
        mDeviceId = md5(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID));
    }

    /**
     * Same hex MD5 encoding as DataActivity.md5, returning an empty string if MD5 is unavailable.
     */
    public String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes());
            StringBuffer hexString = new StringBuffer();
            for (byte aDegit : digest) {
                if ((0xFF & aDegit) < 0x10) hexString.append('0');
                hexString.append(Integer.toHexString(0xFF & aDegit));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses latt and lon as left by the geocoding task. If geocoding failed, they keep their default
     * of 0.0, 0.0. Zoom 8 shows roughly a region around the point.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        mGoogleMap = googleMap;
        LatLng latLng = new LatLng(latt, lon);
        mGoogleMap.addMarker(new MarkerOptions().position(latLng).title(gotNumber));
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8f));
    }


}
