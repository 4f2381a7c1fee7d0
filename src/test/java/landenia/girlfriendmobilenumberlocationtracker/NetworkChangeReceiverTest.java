/*
 * Sends connectivity broadcasts through the Robolectric application and idles the main looper so
 * the receiver runs before the dialogs are checked. Robolectric's default network is connected, so
 * goOffline clears the active network for the tests that need it.
 * ShadowAlertDialog.getLatestAlertDialog shows which alert, if any, the receiver raised.
 */
package landenia.girlfriendmobilenumberlocationtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // Delivery is posted to the main looper, so the receiver has not run until the looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent connectivityChange() {
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Test
    public void offlineShowsAlertAndOkChecksAgain() {
        goOffline();
        broadcast(connectivityChange().putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(alert).getTitle().toString());
        assertEquals("No Internet Connection Please Try Again....!!", shadowOf(alert).getMessage().toString());
        assertFalse(shadowOf(alert).isCancelable());

        // The click checks the network again while it is still offline, so a new alert with the
        // same message is expected, not the old one.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotSame(alert, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("No Internet Connection Please Try Again....!!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void onlineShowsNoAlert() {
        broadcast(connectivityChange().putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void broadcastWithoutExtrasShowsNoAlert() {
        goOffline();
        // The device is offline but the broadcast has no EXTRA_NO_CONNECTIVITY, and no alert
        // appears, so the receiver goes by the extra rather than by the network state alone.
        broadcast(connectivityChange());

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
