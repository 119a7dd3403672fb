/*
 * Listens to the splash's final interstitial and holds the intent for the next screen. A loaded ad
 * is shown only while the splash is still visible. Closing the ad, or failing to load it, starts
 * that screen and finishes the splash.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_SplashActivity;

/** The splash's last interstitial: shown only while the splash is visible; then the next screen. */
public class AdxInterstitialListener extends AdListener {
    public final D_SplashActivity activity;
    public final InterstitialAd interstitialAd;
    public final Intent intent;

    public AdxInterstitialListener(D_SplashActivity activity, InterstitialAd interstitialAd, Intent intent) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
        this.intent = intent;
    }

    @Override
    public void onAdLoaded() {
        if (interstitialAd.isLoaded() && activity.isVisible) {
            interstitialAd.show();
        } else {
            // Unlike moveOn(), this starts the next screen but leaves the splash unfinished.
            activity.startActivity(intent);
        }
    }

    @Override
    public void onAdClosed() {
        moveOn();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        moveOn();
    }

    void moveOn() {
        activity.startActivity(intent);
        activity.finish();
    }
}
