/*
 * Runs DataActivity under Robolectric against NumberValidationServer, which receives the app's
 * unchanged http request through the JVM proxy settings. AsyncTask work is held in a paused
 * executor, so each test decides when the lookup runs. lookUp starts the activity, drains the
 * executor so the network call happens, and then idles the main looper so the result, toasts and
 * ad callbacks reach the views. After that, tests read the activity's view fields directly.
 */
package landenia.girlfriendmobilenumberlocationtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.NumberValidationServer;

@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {
    private NumberValidationServer server;
    /**
     * Collects AsyncTask bodies instead of running them, so nothing reaches the server until
     * runAll; hasQueuedTasks also shows whether a lookup was scheduled at all.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void startService() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        server = new NumberValidationServer();
        // Without these proxy properties, the lookup's plain-http request would not be routed to
        // the loopback server.
        server.proxyHttp();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopService() {
        server.stop();
    }

    /** Starts DataActivity with the extras that the search screen passes. */
    private DataActivity start(String countryCode, String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataActivity.class)
                .putExtra("number_passed", number).putExtra("selected-country", countryCode);
        return Robolectric.buildActivity(DataActivity.class, intent).setup().get();
    }

    /** Starts DataActivity and lets its lookup task run and show its result. */
    private DataActivity lookUp(String countryCode, String number) {
        DataActivity activity = start(countryCode, number);
        // Runs the queued lookup and waits for it; the request to the server happens here.
        background.runAll();
        // The task's result and the ad request's failure were posted to the main looper, and
        // idling runs them before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void lookupShowsWhatTheServiceComputed() {
        DataActivity activity = lookUp("+91", "9876543210");

        assertEquals("true", text(activity.validTv));
        assertEquals("9876543210", text(activity.localFormatTv));
        assertEquals("India", text(activity.countryNameDetailTv));
        assertEquals("null", text(activity.locationDetailTv));
        // These values come from libphonenumber's carrier and type data; validate lowercases the
        // type name, so MOBILE arrives as mobile.
        assertEquals("Airtel", text(activity.carrierTv));
        assertEquals("mobile", text(activity.lineTypeTv));
        // The banner is expected to be hidden once the posted no-fill failure from the ad request
        // has run during the looper idle.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void viewMapPassesTheShownTexts() {
        DataActivity activity = lookUp("+44", "2079460000");
        // libphonenumber gives this fixed line no carrier name, so the screen is expected to show
        // null, and validate renames FIXED_LINE to landline.
        assertEquals("null", text(activity.carrierTv));
        assertEquals("landline", text(activity.lineTypeTv));

        activity.mViewMapBtn.performClick();

        // The map screen is expected to receive the number, location and country texts that the
        // lookup filled in; London is the offline geocoder's place for this number.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2079460000", started.getStringExtra("number"));
        assertEquals("London", started.getStringExtra("location"));
        assertEquals("United Kingdom", started.getStringExtra("country"));
    }

    @Test
    public void invalidNumberShowsFalseAndOpensNoMap() {
        // Either parsing +911234 fails or isValidNumber rejects it, and both paths in validate
        // return valid false with every text field empty.
        DataActivity activity = lookUp("+91", "1234");
        assertEquals("false", text(activity.validTv));

        activity.mViewMapBtn.performClick();

        assertEquals("Invalid number data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedLookupShowsAnErrorInsteadOfCrashing() {
        // The proxy properties still name the stopped server's port, so the request fails; the
        // test expects a toast and a validTv that is never filled.
        server.stop();

        DataActivity activity = lookUp("+91", "9876543210");

        assertEquals("Invalid number data", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity.validTv));
    }

    @Test
    public void noNetworkAsksForRefreshAndSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // CheckN reads getActiveNetworkInfo, and null there counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        start("+91", "9876543210");

        assertEquals("Please Press Refresh", ShadowToast.getTextOfLatestToast());
        // An empty queue shows that no request was even scheduled, not only that one failed.
        assertFalse(background.hasQueuedTasks());
    }
}
