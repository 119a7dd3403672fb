package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

/**
 * The AdMob banner's listener: a loaded banner shows, a failed one hides its container.
 */
public class BannerAdListener extends AdListener {
    public final AdDisplayHelper helper;
    public final FrameLayout container;

    public BannerAdListener(AdDisplayHelper helper, FrameLayout container) {
        this.helper = helper;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        container.setVisibility(View.GONE);
    }
}
