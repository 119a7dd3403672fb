// Stand-in for the AppLovin MAX SDK's MaxAd: an opaque ad handle with no data.
package com.applovin.mediation;

public class MaxAd {
    public MaxAd() {
    }
}
