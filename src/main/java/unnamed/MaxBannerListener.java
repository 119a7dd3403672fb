/*
 * Shows or hides the banner's container as AppLovin reports a load or a failed load. The display,
 * hide, click, display-failure, expand and collapse callbacks do nothing, and the helper is only
 * stored.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/**
 * The AppLovin banner's listener: a loaded banner shows, a failed one hides its container.
 */
public class MaxBannerListener implements MaxAdViewAdListener {
    public final AdDisplayHelper helper;
    public final LinearLayout container;

    public MaxBannerListener(AdDisplayHelper helper, LinearLayout container) {
        this.helper = helper;
        this.container = container;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // GONE rather than INVISIBLE, so the missing banner takes no layout space.
        container.setVisibility(View.GONE);
    }

    /**
     * The listener interface requires these; none of them changes any state.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {}

    @Override
    public void onAdHidden(MaxAd ad) {}

    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

    @Override
    public void onAdExpanded(MaxAd ad) {}

    @Override
    public void onAdCollapsed(MaxAd ad) {}
}
