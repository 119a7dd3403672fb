// Stand-in for the Google Mobile Ads SDK's AdListener: callbacks the stand-in ads post to the
// main looper; all are no-ops here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
