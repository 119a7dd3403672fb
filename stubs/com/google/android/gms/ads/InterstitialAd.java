// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no network; a load answers no fill
// (onAdFailedToLoad(3)) on the main looper unless MobileAds.fillForTests is set, and show()
// displays nothing but posts onAdOpened then onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        boolean fill = MobileAds.fillForTests && adUnitId != null && !adUnitId.isEmpty();
        handler.post(() -> {
            loaded = fill;
            if (listener == null) return;
            if (fill) listener.onAdLoaded();
            else listener.onAdFailedToLoad(3);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> {
            if (listener != null) listener.onAdOpened();
        });
        handler.post(() -> {
            if (listener != null) listener.onAdClosed();
        });
    }
}
