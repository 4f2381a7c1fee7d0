package stubs;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's geocoding service under Robolectric, registered for every run in
 * robolectric.properties. Robolectric does not shadow the synchronous
 * Geocoder.getFromLocationName(String, int) on SDK 35 (it waits and throws IOException), so this
 * shadow answers it with the addresses that the run gave it, cut to maxResults, and keeps the
 * names that it was asked for. It holds no place data of its own.
 */
@Implements(Geocoder.class)
public class ShadowGeocoderService {
    private static List<Address> addresses = new ArrayList<>();
    private static final List<String> askedNames = new ArrayList<>();

    /** Gives the addresses that every later lookup answers, and forgets the names asked so far. */
    public static void setAddresses(List<Address> given) {
        addresses = new ArrayList<>(given);
        askedNames.clear();
    }

    public static List<String> getAskedNames() {
        return askedNames;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        askedNames.add(locationName);
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }
}
