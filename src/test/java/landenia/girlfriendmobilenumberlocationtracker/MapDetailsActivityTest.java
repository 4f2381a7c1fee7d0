/*
 * Runs MapDetailsActivity under Robolectric with Geocoder shadowed by ShadowGeocoderService, which
 * answers every name with the addresses a test set and records the names it was asked. open
 * launches the screen with the three extras that DataActivity passes and checks that no name was
 * asked during creation. It then drains the paused AsyncTask executor and idles the main looper,
 * which runs the task's result and the onMapReady call that MapView posts.
 */
package landenia.girlfriendmobilenumberlocationtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import stubs.ShadowGeocoderService;

@RunWith(RobolectricTestRunner.class)
public class MapDetailsActivityTest {
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void giveGeocoderAnAddress() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Address address = new Address(Locale.ENGLISH);
        address.setLatitude(51.5072);
        address.setLongitude(-0.1276);
        // setAddresses also clears the names recorded by an earlier test, because the shadow keeps
        // both lists in static fields.
        ShadowGeocoderService.setAddresses(Collections.singletonList(address));
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    private MapDetailsActivity open(String location) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapDetailsActivity.class)
                .putExtra("number", "2079460000").putExtra("location", location)
                .putExtra("country", "United Kingdom");
        MapDetailsActivity activity = Robolectric.buildActivity(MapDetailsActivity.class, intent).setup().get();
        // Geocoding has to wait for the background executor, so a name already recorded here would
        // mean creation looked it up on the main thread.
        assertTrue("geocoding ran on the main thread", ShadowGeocoderService.getAskedNames().isEmpty());
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void markerForTheNumberAtTheGeocodedPlace() {
        MapDetailsActivity activity = open("London");

        assertEquals(Collections.singletonList("London"), ShadowGeocoderService.getAskedNames());
        assertEquals(1, activity.mGoogleMap.markers.size());
        MarkerOptions marker = activity.mGoogleMap.markers.get(0);
        assertEquals("2079460000", marker.getTitle());
        assertEquals(51.5072, marker.getPosition().latitude, 1e-9);
        assertEquals(-0.1276, marker.getPosition().longitude, 1e-9);
        assertEquals(8f, activity.mGoogleMap.camera.zoom, 0f);
        assertEquals(51.5072, activity.mGoogleMap.camera.target.latitude, 1e-9);
    }

    @Test
    public void unknownLocationFallsBackToTheCountry() {
        open("null");

        // The shadow answers every name with London's address. Asking for the country second
        // therefore shows the fallback is chosen by the location text null, not by an empty
        // answer.
        assertEquals(Arrays.asList("null", "United Kingdom"), ShadowGeocoderService.getAskedNames());
    }

    @Test
    public void noGeocodeMatchLeavesTheMarkerAtZero() {
        // This runs after the @Before method, so the empty list replaces London and every lookup
        // finds nothing.
        ShadowGeocoderService.setAddresses(Collections.<Address>emptyList());

        MapDetailsActivity activity = open("null");

        assertEquals(Arrays.asList("null", "United Kingdom"), ShadowGeocoderService.getAskedNames());
        // With no match for either name, a marker is still added, at latitude 0.
        assertEquals(0.0, activity.mGoogleMap.markers.get(0).getPosition().latitude, 0.0);
    }
}
