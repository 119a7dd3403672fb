// Stand-in for the Google Mobile Ads SDK's MobileAds entry point: no network; initialize does
// nothing. Holds the one switch that lets a test make AdMob loads fill.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /** Set only by tests: when true, AdMob stand-in loads with a non-empty unit id fill. */
    public static boolean fillForTests = false;

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
