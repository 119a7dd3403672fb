// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader: no network; a load answers
// onNativeAdLoadFailed with MaxError 204 "No Fill" on the main looper unless
// AppLovinSdk.fillForTests is set and the unit id is non-empty, when it hands over an empty
// MaxNativeAdView and an ad. destroy does nothing.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean fill = AppLovinSdk.fillForTests && adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (fill) listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd());
            else listener.onNativeAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
        });
    }

    public void destroy(MaxAd ad) {
    }
}
