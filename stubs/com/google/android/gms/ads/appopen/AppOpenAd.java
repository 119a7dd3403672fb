// Stand-in for the Google Mobile Ads SDK's AppOpenAd: no network; load answers no fill
// (onAdFailedToLoad(3)) on the main looper unless MobileAds.fillForTests is set and the unit id is
// non-empty; show() displays nothing.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        boolean fill = MobileAds.fillForTests && adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (fill) callback.onAdLoaded(new AppOpenAd());
            else callback.onAdFailedToLoad(3);
        });
    }

    public void show(Activity activity) {
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(int errorCode) {
        }
    }
}
