/*
 * Shows AdMob or AppLovin ads around in-app navigation. The provider comes from
 * D_Helper.getAdSetting(), and when one network fails to load, the code falls back to the other.
 * The interstitial entry points build a transparent dialog that can't be cancelled, show it only
 * when fromOnBackPressed is true, and start a load. The load callbacks end in launchActivity,
 * which dismisses that shared dialog and performs the navigation chosen by requestCode.
 * showAdThenLaunch also caps how often ads appear, using D_Helper's ad counter. The banner and
 * native loaders inflate a placeholder into the caller's container, then show or hide it depending
 * on connectivity and on the load results.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_Helper;

public class AdDisplayHelper {
    public Activity activity;
    /**
     * Dialog shared by all interstitial paths. showInterstitialForProvider, showAdThenLaunch and
     * showApplovinInterstitialWithDialog each replace it with a new Dialog, and launchActivity
     * dismisses it after a null check before navigating.
     */
    public Dialog dialog;
    /**
     * Holds the most recent AdMob banner so the view outlives loadBannerAd; each call on the
     * google path replaces it.
     */
    public AdView bannerAdView;
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * The last AppLovin native ad shown, kept so that the next successful load can destroy it
     * through nativeAdLoader before showing the new one.
     */
    public MaxAd currentNativeAd;

    public AdDisplayHelper(Activity activity) {
        this.activity = activity;
    }

    /** In-screen ads (on tab taps) are on when the "insides_ads" setting is "1". */
    public boolean canShowAd() {
        return D_Helper.getInsidesAds().equals("1");
    }

    /**
     * Shows an interstitial from the configured provider before navigating. Offline it navigates
     * at once and builds no dialog; online the dialog is built every time but shown only for
     * fromOnBackPressed.
     */
    public void showInterstitialForProvider(Intent intent, int requestCode, boolean fromOnBackPressed) {

        if (!isNetworkAvailable()) {
            launchActivity(intent, requestCode);
            return;
        }

        dialog = new Dialog(activity);
        dialog.setContentView(2131492892);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Can't be cancelled, so Back can't close it while the ad loads; it closes only through
        // dismiss() in the ad callbacks or in launchActivity.
        dialog.setCancelable(false);

        if (fromOnBackPressed)
            dialog.show();
        // google tries the first AdMob unit; applovin goes straight to the AppLovin interstitial,
        // whose failure handlers fall back to AdMob.
        switch (D_Helper.getAdSetting()) {
            case "google":
                showAdmobInterstitialWithFallback(intent, requestCode);
                break;
            case "applovin":
                showApplovinInterstitial(intent, requestCode);
                break;
        }
    }

    /**
     * First AdMob attempt, using the unit stored under other_1. A load failure, or a unit set to
     * NA, moves on to showAdmobInterstitial with the other_2 unit. Under the google setting the
     * chain is: other_1, then other_2, then AppLovin, then plain navigation. An exception while
     * building the ad skips straight to navigation.
     */
    public void showAdmobInterstitialWithFallback(final Intent intent, final int requestCode) {
        try {
            InterstitialAd interstitial = new InterstitialAd(activity);
            interstitial.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {

                    // onAdLoaded can arrive while the ad is not ready to show; in that case the
                    // dialog is dropped and navigation happens without an ad.
                    if (!interstitial.isLoaded()) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        launchActivity(intent, requestCode);
                    } else {
                        interstitial.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    showAdmobInterstitial(intent, requestCode);
                }

                @Override
                public void onAdOpened() {
                }

                // After an ad has been shown, navigation waits until the user closes it.
                @Override
                public void onAdClosed() {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    launchActivity(intent, requestCode);
                }
            });
            interstitial.setAdUnitId(D_Helper.prefs.getString("other_1", "ca-app-pub-3940256099942544/1033173712"));
            // Setting the pref to NA turns this unit off without ending the chain, because the
            // second AdMob unit is still tried.
            if (!interstitial.getAdUnitId().equals("NA"))
                interstitial.loadAd(buildAdRequest());
            else {
                showAdmobInterstitial(intent, requestCode);
            }
        } catch (Exception e) {
            launchActivity(intent, requestCode);
            e.printStackTrace();
        }

    }

    /**
     * Second AdMob attempt, using the other_2 unit. What happens on failure depends on the
     * setting: google goes on to AppLovin, while applovin ends in navigation, because in the chain
     * started by showApplovinInterstitial AppLovin has already failed.
     */
    public void showAdmobInterstitial(final Intent intent, final int requestCode) {
        try {
            InterstitialAd interstitial = new InterstitialAd(activity);
            interstitial.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {

                    if (!interstitial.isLoaded()) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        launchActivity(intent, requestCode);
                    } else {
                        interstitial.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Re-reading the setting here stops AdMob and AppLovin from handing the
                    // request back and forth without end.
                    if (D_Helper.getAdSetting().equals("google")) {
                        showApplovinInterstitial(intent, requestCode);
                    } else if (D_Helper.getAdSetting().equals("applovin")) {
                        launchActivity(intent, requestCode);
                    }
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    launchActivity(intent, requestCode);
                }
            });
            interstitial.setAdUnitId(D_Helper.prefs.getString("other_2", "ca-app-pub-3940256099942544/1033173712"));
            // Unlike the first attempt, NA here ends the chain: the dialog is dismissed and
            // navigation runs.
            if (!interstitial.getAdUnitId().equals("NA"))
                interstitial.loadAd(buildAdRequest());
            else {
                if (dialog.isShowing())
                    dialog.dismiss();
                launchActivity(intent, requestCode);
            }
        } catch (Exception e) {
            launchActivity(intent, requestCode);
            e.printStackTrace();
        }

    }

    /**
     * Appends an inflated banner placeholder to adContainer and fills it from the configured
     * network. Each call adds another placeholder; offline, the container is hidden and nothing is
     * inflated.
     */
    public void loadBannerAd(LinearLayout adContainer) {
        if (isNetworkAvailable()) {
            adContainer.setVisibility(View.VISIBLE);
            View mAdView = LayoutInflater.from(activity).inflate(2131492895, null);
            adContainer.addView(mAdView);

            switch (D_Helper.getAdSetting()) {
                case "google":

                    // AdMob path: the banner goes into the placeholder's ad_view_container frame
                    // at the fixed BANNER size, using the AdMobBanner unit. BannerAdListener gets
                    // the frame so it can react to load results.
                    FrameLayout admobContainer = mAdView.findViewById(R.id.ad_view_container);
                    bannerAdView = new AdView(activity);
                    bannerAdView.setAdUnitId(D_Helper.prefs.getString("AdMobBanner", "ca-app-pub-3940256099942544/6300978111"));
                    admobContainer.addView(bannerAdView);
                    bannerAdView.setAdSize(AdSize.BANNER);
                    AdRequest adRequest = buildAdRequest();
                    bannerAdView.loadAd(adRequest);
                    bannerAdView.setAdListener(new BannerAdListener(this, admobContainer));
                    break;
                case "applovin":

                    LinearLayout applovinContainer = mAdView.findViewById(2131296493);
                    // The AppLovin banner unit comes from the FBBanner pref, and is an empty
                    // string when unset.
                    MaxAdView bannerAd = new MaxAdView(D_Helper.prefs.getString("FBBanner", ""), activity);
                    bannerAd.setListener(new MaxBannerListener(this, applovinContainer));
                    final boolean isTablet = AppLovinSdkUtils.isTablet(activity);
                    // The banner height is 90 dp on tablets and 50 dp otherwise, converted to
                    // pixels for this screen; for example, 50 dp at density 3 gives 150 px. The
                    // width fills the parent.
                    final int heightPx = AppLovinSdkUtils.dpToPx(activity, isTablet ? 90 : 50);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightPx);
                    bannerAd.setLayoutParams(params);
                    applovinContainer.addView(bannerAd);
                    bannerAd.loadAd();
                    break;
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Every AdMob request in this class is built here. The extras bundle, passed through
     * AdMobAdapter, sets max_ad_content_rating to MA, so ads are capped at that content rating.
     */
    public AdRequest buildAdRequest() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "MA");
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }

    /**
     * Inflates a native-ad placeholder into container and starts a load from the configured
     * network. The container becomes visible before any ad arrives; the inner frame is then shown
     * or hidden by the load callbacks. Offline, the container is hidden and nothing is inflated.
     */
    public void loadNativeAdInto(LinearLayout container) {

        if (isNetworkAvailable()) {
            View mAdView = LayoutInflater.from(activity).inflate(2131492989, null);
            container.addView(mAdView);

            if (D_Helper.getAdSetting().equals("google")) {
                loadAdmobNativeAd(mAdView);

            } else if (D_Helper.getAdSetting().equals("applovin")) {
                loadApplovinNativeAd(mAdView);

            }
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Loads an AdMob unified native ad from the AdMobNative unit into the placeholder frame. If
     * that fails, a second loader retries with the AdxNative unit, and AdxFailedListener handles
     * that attempt's result. If the first attempt succeeds, the frame becomes visible.
     */
    public void loadAdmobNativeAd(View mAdView) {
        FrameLayout frameLayout = mAdView.findViewById(2131296328);

        AdLoader.Builder builder = new AdLoader.Builder(activity, D_Helper.prefs.getString("AdMobNative", "ca-app-pub-3940256099942544/2247696110"));
        builder.forUnifiedNativeAd(new AdxNativeListener(this, frameLayout));
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hidden first so the empty slot takes no space while the retry loads; the frame
                // looked up again below is the same view, so both attempts render into it.
                frameLayout.setVisibility(View.GONE);

                // Fall back to the Adx native unit in the same placeholder
                FrameLayout frameLayout = mAdView.findViewById(2131296328);

                AdLoader.Builder builder = new AdLoader.Builder(activity, D_Helper.prefs.getString("AdxNative", "ca-app-pub-3940256099942544/2247696110"));
                builder.forUnifiedNativeAd(new AdxNativeListener(AdDisplayHelper.this, frameLayout));

                AdLoader adLoader = builder.withAdListener(new AdxFailedListener(AdDisplayHelper.this, frameLayout, mAdView)).withNativeAdOptions(
                        new NativeAdOptions.Builder()
                                .build()).build();
                adLoader.loadAd(buildAdRequest());

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                frameLayout.setVisibility(View.VISIBLE);
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(buildAdRequest());

    }

    /**
     * Loads an AppLovin native ad from the FBNative unit and puts the rendered view in the
     * placeholder frame. nativeAdLoader is replaced on every call, but currentNativeAd carries
     * over, so a later load can free the previous ad. If the load fails under the applovin
     * setting, it falls back to loadAdmobNativeAd on the same placeholder.
     */
    public void loadApplovinNativeAd(View mAdView) {

        final FrameLayout frameLayout = mAdView.findViewById(2131296355);
        nativeAdLoader = new MaxNativeAdLoader(D_Helper.prefs.getString("FBNative", ""), activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {

                // The previous ad is destroyed through the loader before its reference is
                // overwritten, since after that nothing here points to it.
                if (currentNativeAd != null) {
                    nativeAdLoader.destroy(currentNativeAd);
                }

                // Save ad for cleanup.
                currentNativeAd = ad;

                // Add ad view to view.
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
                frameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                frameLayout.setVisibility(View.GONE);
                // The AdMob fallback runs only under the applovin setting; under any other setting
                // the slot just stays hidden.
                if (D_Helper.getAdSetting().equals("applovin")) {
                    loadAdmobNativeAd(mAdView);
                }
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });
        nativeAdLoader.loadAd();
    }

    /**
     * Performs the navigation coded by requestCode, after first dismissing the shared dialog if it
     * exists and is showing. 0 starts the intent; 200 and 300 start it and finish this activity; 1
     * starts it for a result under code 518; 100 and 500 start it for a result under the same
     * code; 3 ignores the intent and asks whether to exit; any other code only dismisses the
     * dialog.
     */
    public void launchActivity(Intent intent, int requestCode) {
        switch (requestCode) {
            case 1:
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // The result reaches the host activity's onActivityResult under 518, not under 1.
                activity.startActivityForResult(intent, 518);
                break;

            case 200:
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                activity.startActivity(intent);
                activity.finish();
                break;
            case 3:
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure you want to exit this app?");
                builder.setCancelable(false);

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // finishAffinity finishes this activity and the activities below it in the
                        // task that share its affinity.
                        activity.finishAffinity();
                    }
                });
                // No only closes the alert and leaves the app where it was.
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                final AlertDialog alert = builder.create();
                alert.show();
                break;

            case 0:
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                activity.startActivity(intent);
                break;
            case 300:
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                activity.startActivity(intent);
                activity.finish();
                break;

            case 100:
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                activity.startActivityForResult(intent, 100);
                break;

            case 500:
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                activity.startActivityForResult(intent, 500);
                break;

            default:
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                break;
        }
    }

    /**
     * Variant with a frequency cap. The dialog is built first, even offline, and D_Helper's
     * counter decides whether this call shows an ad or navigates directly.
     */
    public void showAdThenLaunch(Intent intent, int requestCode, boolean fromOnBackPressed) {

        dialog = new Dialog(activity);
        dialog.setContentView(2131492892);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        if (isNetworkAvailable()) {

            // The ad is shown only when the launch counter is at zero; it wraps at "ad_counter"
            if (D_Helper.getAdCounter() == D_Helper.prefs.getInt("ad_counter", 5)) {
                // Trace with the default ad_counter of 5, assuming getAdCounter returns what
                // setAdCounter last stored, starting from 0. Call 1 sees 0 and shows an ad; calls
                // 2 to 5 count up to 5 and navigate; call 6 resets to 0 and navigates; call 7
                // shows the next ad. That makes one ad per six calls. If ad_counter is 0, this
                // branch matches every time and no ad is shown.
                D_Helper.setAdCounter(0);
                launchActivity(intent, requestCode);
            } else {
                if (D_Helper.getAdCounter() == 0) {
                    // The counter moves past 0 before the load starts, so a second call made while
                    // the ad is loading takes the direct-navigation branch.
                    D_Helper.setAdCounter(D_Helper.getAdCounter() + 1);
                    if (fromOnBackPressed)
                        dialog.show();
                    switch (D_Helper.getAdSetting()) {
                        case "google":
                            showAdmobInterstitialWithFallback(intent, requestCode);
                            break;
                        case "applovin":
                            showApplovinInterstitial(intent, requestCode);
                            break;
                    }
                } else {
                    D_Helper.setAdCounter(D_Helper.getAdCounter() + 1);
                    launchActivity(intent, requestCode);
                }
            }
        } else {
            // Offline the counter stays unchanged, so the next online call continues the same
            // cycle.
            launchActivity(intent, requestCode);
        }

    }


    /**
     * Same as showInterstitialForProvider, but always uses AppLovin; its failure handlers still
     * pick the fallback from the setting.
     */
    public void showApplovinInterstitialWithDialog(final Intent intent, final int requestCode, boolean fromOnBackPressed) {

        if (!isNetworkAvailable()) {
            launchActivity(intent, requestCode);
            return;
        }

        dialog = new Dialog(activity);
        dialog.setContentView(2131492892);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        if (fromOnBackPressed)
            dialog.show();
        showApplovinInterstitial(intent, requestCode);

    }

    /**
     * Loads an AppLovin interstitial with the unit from getFbInterstitialId and shows it as soon
     * as it is ready; closing the ad navigates. Each failure case (not ready, load failed, display
     * failed) checks the setting. Under google this is the last step after both AdMob units, so it
     * navigates; under applovin it moves on to the AdMob chain.
     */
    public void showApplovinInterstitial(final Intent intent, final int requestCode) {

        final MaxInterstitialAd maxInterstitial = new MaxInterstitialAd(D_Helper.getFbInterstitialId(), activity);
        maxInterstitial.setListener(new MaxAdListener() {

            @Override
            public void onAdLoaded(final MaxAd ad) {
                if (maxInterstitial.isReady())
                    maxInterstitial.showAd();
                else {
                    if (D_Helper.getAdSetting().equals("google")) {
                        launchActivity(intent, requestCode);
                    } else if (D_Helper.getAdSetting().equals("applovin")) {
                        showAdmobInterstitialWithFallback(intent, requestCode);
                    }
                }
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                if (D_Helper.getAdSetting().equals("google")) {
                    launchActivity(intent, requestCode);
                } else if (D_Helper.getAdSetting().equals("applovin")) {
                    showAdmobInterstitialWithFallback(intent, requestCode);
                }
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {}

            @Override
            public void onAdHidden(final MaxAd ad) {
                // Runs once the user has closed the ad; launchActivity also dismisses the shared
                // dialog.
                launchActivity(intent, requestCode);
            }

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                if (D_Helper.getAdSetting().equals("google")) {
                    launchActivity(intent, requestCode);
                } else if (D_Helper.getAdSetting().equals("applovin")) {
                    showAdmobInterstitialWithFallback(intent, requestCode);
                }

            }

        });
        maxInterstitial.loadAd();
    }

    /**
     * A network that is still connecting counts as available; with no active network, every ad
     * path here skips loading and hides or navigates at once.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
