package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: the callbacks that the app overrides, each empty.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
