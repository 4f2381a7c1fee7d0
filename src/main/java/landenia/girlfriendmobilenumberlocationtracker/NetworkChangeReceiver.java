/*
 * Reacts to broadcasts that carry extras by checking connectivity through
 * CheckN.isNetworkConnected and showing a non-cancelable alert when offline. Pressing OK runs the
 * check again before dismissing, so while the network stays down a new alert replaces each one
 * that closes.
 */
package landenia.girlfriendmobilenumberlocationtracker;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getExtras() != null) {
            checkNetwork(context);
        }
    }

    public void checkNetwork(Context context) {
        if (!CheckN.isNetworkConnected(context)) {
            displayAlert(context, "Error", "No Internet Connection Please Try Again....!!");
        }
    }


    /**
     * Needs a context that can show a window, such as an Activity. setCancelable(false) means only
     * the button closes the dialog.
     */
    public void displayAlert(final Context context, String title, String Message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(Message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.text_ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The new check runs first, so any fresh alert is built before this one is
                        // cancelled.
                        checkNetwork(context);
                        dialog.cancel();
                    }
                })
                .show();
    }

}
