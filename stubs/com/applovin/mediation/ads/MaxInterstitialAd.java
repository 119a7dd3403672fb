// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd: no network; a load answers
// onAdLoadFailed with MaxError 204 "No Fill" on the main looper unless AppLovinSdk.fillForTests is
// set and the unit id is non-empty; showAd displays nothing but posts onAdDisplayed then onAdHidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean fill = AppLovinSdk.fillForTests && adUnitId != null && !adUnitId.isEmpty();
        handler.post(() -> {
            ad = fill ? new MaxAd() : null;
            if (listener == null) return;
            if (fill) listener.onAdLoaded(ad);
            else listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        if (shown == null) return;
        ad = null;
        handler.post(() -> {
            if (listener != null) listener.onAdDisplayed(shown);
        });
        handler.post(() -> {
            if (listener != null) listener.onAdHidden(shown);
        });
    }
}
