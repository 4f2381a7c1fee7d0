package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads request. There is no ad network here, so every request fails
 * with ERROR_CODE_NO_FILL, answered on the main thread after loadAd has returned.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    interface Target {
        AdListener getAdListener();
    }

    void fail(final Target target) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = target.getAdListener();
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
