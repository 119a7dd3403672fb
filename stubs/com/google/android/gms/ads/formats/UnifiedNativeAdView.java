// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAdView: a FrameLayout that only remembers
// the asset views and the ad given to it; it tracks no clicks or impressions.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, priceView, starRatingView, storeView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View v) { headlineView = v; }
    public View getHeadlineView() { return headlineView; }
    public void setBodyView(View v) { bodyView = v; }
    public View getBodyView() { return bodyView; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public View getCallToActionView() { return callToActionView; }
    public void setIconView(View v) { iconView = v; }
    public View getIconView() { return iconView; }
    public void setPriceView(View v) { priceView = v; }
    public View getPriceView() { return priceView; }
    public void setStarRatingView(View v) { starRatingView = v; }
    public View getStarRatingView() { return starRatingView; }
    public void setStoreView(View v) { storeView = v; }
    public View getStoreView() { return storeView; }

    public void setMediaView(MediaView mediaView) {
    }

    public void setImageView(View imageView) {
    }

    /**
     * The body is empty in this stub, so the ad is neither bound nor tracked; the SDK's
     * UnifiedNativeAdView registers the ad for impression and click tracking.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
