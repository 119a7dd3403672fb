// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd: fixed local test content (headline
// "Test ad", a ColorDrawable icon and image, no video); only the stand-in AdLoader hands it out,
// and only when a test sets MobileAds.fillForTests.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
    private final VideoController videoController = new VideoController();
    private final NativeAd.Image icon = new NativeAd.Image(new ColorDrawable(Color.GRAY));
    private final List<NativeAd.Image> images =
            Collections.singletonList(new NativeAd.Image(new ColorDrawable(Color.LTGRAY)));

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "Stand-in native ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public String getPrice() {
        return "Free";
    }

    public String getStore() {
        return "Test store";
    }

    public Double getStarRating() {
        return 4.5;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
