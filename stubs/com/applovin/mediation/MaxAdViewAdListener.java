// Stand-in for the AppLovin MAX SDK's MaxAdViewAdListener: the banner listener, MaxAdListener plus
// expand and collapse callbacks (never called by the stand-in).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
