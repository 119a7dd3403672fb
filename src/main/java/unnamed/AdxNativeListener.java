/*
 * Fills a loaded native ad into a freshly inflated native ad layout, which replaces whatever the
 * frame held and is shown at once. Each asset view is registered with the ad view, then filled
 * from the ad: headline, body, call to action, icon, media or first image, price, store and star
 * rating. Assets the ad lacks are hidden. The ad is bound to the filled view last.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

/**
 * Fills a loaded AdMob or Adx native ad into the native ad layout inside the frame.
 */
public class AdxNativeListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Activity activity;
    public final FrameLayout frameLayout;

    /**
     * Only the helper's activity is kept, as the context the layout is inflated with.
     */
    public AdxNativeListener(AdDisplayHelper helper, FrameLayout frameLayout) {
        this.activity = helper.activity;
        this.frameLayout = frameLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


        UnifiedNativeAdView adView;
        adView = (UnifiedNativeAdView) LayoutInflater.from(activity).inflate(2131492896, null);
        // Clearing the frame first makes a newly loaded ad replace the one shown before rather
        // than sit beside it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        frameLayout.setVisibility(View.VISIBLE);

        VideoController vc = unifiedNativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // The views are registered with the ad view before setNativeAd binds the ad to them at the
        // end.
        adView.setHeadlineView(adView.findViewById(2131296349));
        adView.setBodyView(adView.findViewById(2131296347));
        adView.setCallToActionView(adView.findViewById(2131296348));
        adView.setIconView(adView.findViewById(2131296346));
        adView.setPriceView(adView.findViewById(2131296352));
        adView.setStarRatingView(adView.findViewById(2131296353));
        adView.setStoreView(adView.findViewById(2131296354));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        // A failure setting the icon, such as an ad without one, is only logged, so the remaining
        // assets are still filled.
        try {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
        } catch (Exception e) {
            e.printStackTrace();
        }

        MediaView mediaView = adView.findViewById(2131296351);
        ImageView mainImageView = adView.findViewById(2131296350);

        adView.setMediaView(mediaView);
        // Video ads play in the media view, other ads show their first image
        if (vc.hasVideoContent()) {
            mainImageView.setVisibility(View.GONE);



        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.VISIBLE);


            // Only the first image is used; a null or empty list leaves the image view as
            // inflated.
            List<NativeAd.Image> images = unifiedNativeAd.getImages();
            if (images != null && images.size() > 0)
                mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // A missing price removes its view from the layout (GONE), while a missing store below
        // only blanks its view (INVISIBLE) and keeps its space.
        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);

        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }

        // The rating comes as a Double and is narrowed to the float that RatingBar takes.
        if (unifiedNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // Registers the populated native ad view with the native ad.
        adView.setNativeAd(unifiedNativeAd);
    }
}
