// Stand-in for the Google Mobile Ads SDK's AdMob mediation adapter: an empty marker class, used
// only as the Class key of a request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
