package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_Helper;

/**
 * The Adx native unit's listener. A failure hides the frame and, under the "google" setting,
 * tries the AppLovin native unit in the same view; a load shows the frame.
 */
public class AdxFailedListener extends AdListener {
    public final AdDisplayHelper helper;
    public final FrameLayout frameLayout;
    public final View mAdView;

    public AdxFailedListener(AdDisplayHelper helper, FrameLayout frameLayout, View mAdView) {
        this.helper = helper;
        this.frameLayout = frameLayout;
        this.mAdView = mAdView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        frameLayout.setVisibility(View.GONE);
        if (D_Helper.getAdSetting().equals("google")) {
            helper.loadApplovinNativeAd(mAdView);
        }
    }

    @Override
    public void onAdLoaded() {
        frameLayout.setVisibility(View.VISIBLE);
    }
}
