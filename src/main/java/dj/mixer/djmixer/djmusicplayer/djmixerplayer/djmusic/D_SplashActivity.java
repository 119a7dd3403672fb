/*
 * Runs as the launch screen. It initialises the Audience Network and AppLovin SDKs, builds an HTTP
 * request queue on a disk cache, starts its dispatcher threads, and queues an ad-settings request
 * when a network is up; offline it runs DelayedStartRunnable on a new thread instead. Each
 * show...Interstitial method either leaves by starting the given intent and finishing, or falls
 * back to another method, chosen by D_Helper.getAdSetting(). The lifecycle overrides keep
 * isVisible current, and onDestroy stops the dispatchers that onCreate started.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import unnamed.AdSettingsErrorListener;
import unnamed.AdSettingsRequest;
import unnamed.AdSettingsResponseListener;
import unnamed.AdxInterstitialListener;
import unnamed.AppLovinInitCallback;
import unnamed.BasicHttpNetwork;
import unnamed.CacheDispatcherThread;
import unnamed.DelayedStartRunnable;
import unnamed.DiskBasedResponseCache;
import unnamed.HttpRequest;
import unnamed.HttpRequestQueue;
import unnamed.NetworkDispatcherThread;
import unnamed.StringBuilderHelper;
import unnamed.UrlConnectionHttpStack;
import unnamed.VersionDialogCancelListener;
import unnamed.VersionDialogRateListener;

public class D_SplashActivity extends Activity {
    public static String NO_AD_ID = "NA";
    public static String AD_TYPE_KEY = "ADSetting";
    /**
     * True from creation or onStart until the next onPause, onStop or onDestroy;
     * showAdMobInterstitial shows a loaded ad only while it is true.
     */
    public boolean isVisible = true;
    /**
     * Kept so that onDestroy can stop the dispatcher threads started in onCreate.
     */
    public HttpRequestQueue requestQueue;

    /**
     * Leaves showing and navigation to AdxInterstitialListener. A stored "NA" unit id or any
     * exception skips the ad, so the intent starts at once and the splash finishes.
     */
    public static void showAdxInterstitial(D_SplashActivity splash, Intent intent) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd defaultInterstitial = new InterstitialAd(splash);
            defaultInterstitial.setAdListener(new AdxInterstitialListener(splash, defaultInterstitial, intent));
            defaultInterstitial.setAdUnitId(D_Helper.prefs.getString("AdxInter", "ca-app-pub-3940256099942544/1033173712"));
            if (defaultInterstitial.getAdUnitId().equals("NA")) {
                splash.startActivity(intent);
                splash.finish();
                return;
            }
            defaultInterstitial.loadAd(adRequest);
        } catch (Exception e) {
            splash.startActivity(intent);
            splash.finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_dj_activity_splash);
        AudienceNetworkAds.initialize(this);
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, AppLovinInitCallback.INSTANCE);
        // Responses are cached in a "volley" folder inside the app's cache directory.
        BasicHttpNetwork network = new BasicHttpNetwork(new UrlConnectionHttpStack());
        File file = new File(getCacheDir(), "volley");
        HttpRequestQueue requestQueue = new HttpRequestQueue(new DiskBasedResponseCache(file), network);
        // stop any running dispatchers before starting fresh ones
        if (requestQueue.cacheDispatcher != null) {
            requestQueue.cacheDispatcher.quit = true;
            requestQueue.cacheDispatcher.interrupt();
        }
        for (NetworkDispatcherThread networkDispatcher : requestQueue.networkDispatchers) {
            if (networkDispatcher != null) {
                networkDispatcher.quit = true;
                networkDispatcher.interrupt();
            }
        }
        requestQueue.cacheDispatcher = new CacheDispatcherThread(requestQueue.cacheQueue, requestQueue.networkQueue, requestQueue.cache, requestQueue.delivery);
        requestQueue.cacheDispatcher.start();
        // Fills every slot of networkDispatchers, so the number of network threads equals the
        // array length set by HttpRequestQueue; all of them read the same network queue.
        for (int i = 0; i < requestQueue.networkDispatchers.length; i++) {
            NetworkDispatcherThread networkDispatcher = new NetworkDispatcherThread(requestQueue.networkQueue, requestQueue.network, requestQueue.cache, requestQueue.delivery);
            requestQueue.networkDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
        this.requestQueue = requestQueue;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network; a network that is still connecting
        // counts as connected.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isConnected) {
            HttpRequest settingsRequest = new AdSettingsRequest
                    (this, 1, D_Helper.prefs.getString("ad_settings_url", "https://adserver.example/AppAds/getAds.php"),
                            new AdSettingsResponseListener(this), AdSettingsErrorListener.INSTANCE);
            HttpRequestQueue queue = this.requestQueue;
            // Enqueues the request by hand. It links the request to the queue, records it in
            // currentRequests under that set's lock, gives it the next sequence number, and then
            // puts it on the cache queue, or on the network queue when shouldCache is false.
            settingsRequest.requestQueue = queue;
            synchronized (queue.currentRequests) {
                queue.currentRequests.add(settingsRequest);
            }
            settingsRequest.sequence = queue.sequenceGenerator.incrementAndGet();
            settingsRequest.addMarker("add-to-queue");
            if (settingsRequest.shouldCache) {
                queue.cacheQueue.add(settingsRequest);
            } else {
                queue.networkQueue.add(settingsRequest);
            }
        } else {
            // No settings are fetched offline. DelayedStartRunnable runs on its own thread, so
            // onCreate returns without waiting.
            new Thread(new DelayedStartRunnable(this)).start();
        }
    }

    public final void showAdMobInterstitial(Intent intent) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shows the ad only if it is loaded and the screen is still visible. Otherwise
                    // it moves on without the ad, so no ad appears after the screen has gone to
                    // the background.
                    if (interstitialAd.isLoaded() && D_SplashActivity.this.isVisible) {
                        interstitialAd.show();
                    } else {
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onAdClosed() {
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Falls back to the Adx interstitial for the "google" and "applovin" settings.
                    // Example: under "applovin", a failed MAX load calls showAdMobInterstitial,
                    // and if that load also fails, this calls showAdxInterstitial.
                    if (D_Helper.getAdSetting().equals("google") || D_Helper.getAdSetting().equals("applovin")) {
                        showAdxInterstitial(D_SplashActivity.this, intent);
                    }
                }

                @Override
                public void onAdOpened() {
                }
            });
            interstitialAd.setAdUnitId(D_Helper.prefs.getString("AdMobInter", "ca-app-pub-3940256099942544/1033173712"));
            if (interstitialAd.getAdUnitId().equals("NA")) {
                startActivity(intent);
                finish();
                return;
            }
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            startActivity(intent);
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Uses the id from D_Helper.getFbInterstitialId() as the MAX unit. A failed load, a failed
     * display and a load that is not ready all follow one rule: under "google" the user moves on
     * at once, and under "applovin" AdMob is tried next.
     */
    public void showAppLovinInterstitial(Intent intent) {
        MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(D_Helper.getFbInterstitialId(), this);
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                if (D_Helper.getAdSetting().equals("google")) {
                    startActivity(intent);
                    finish();
                } else if (D_Helper.getAdSetting().equals("applovin")) {
                    showAdMobInterstitial(intent);
                }
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (maxInterstitialAd.isReady()) {
                    maxInterstitialAd.showAd();
                    return;
                }
                if (D_Helper.getAdSetting().equals("google")) {
                    startActivity(intent);
                    finish();
                } else if (D_Helper.getAdSetting().equals("applovin")) {
                    showAdMobInterstitial(intent);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                if (D_Helper.getAdSetting().equals("google")) {
                    startActivity(intent);
                    finish();
                } else if (D_Helper.getAdSetting().equals("applovin")) {
                    showAdMobInterstitial(intent);
                }
            }
        });
        maxInterstitialAd.loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first, so a late AdMob load callback moves on instead of showing its ad.
        this.isVisible = false;
        // The dispatcher threads end with the screen that started them.
        requestQueue.cacheDispatcher.quit = true;
        requestQueue.cacheDispatcher.interrupt();
        // Relies on onCreate having set requestQueue and filled every dispatcher slot, because
        // unlike onCreate this loop has no null check.
        for (NetworkDispatcherThread networkDispatcher : requestQueue.networkDispatchers) {
            networkDispatcher.quit = true;
            networkDispatcher.interrupt();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isVisible = false;
    }

    @Override
    public void onStart() {
        this.isVisible = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isVisible = false;
    }

    /**
     * Shows a full-screen version popup. Its text is "V" followed by the stored version_code, for
     * example "V0" when none is stored. Its rate and close rows get their own listeners, and the
     * close listener also receives the dialog.
     */
    public void showVersionDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.d_dw_popup);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The back key and outside taps cannot dismiss it, so it stays open until one of its row
        // listeners acts.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tvVersion))
                .setText(StringBuilderHelper.startWith("V")
                        .append(D_Helper.prefs
                                .getString("version_code", "0"))
                        .toString());
        dialog.findViewById(R.id.llRateUs)
                .setOnClickListener(new VersionDialogRateListener(this));
        dialog.findViewById(R.id.llClose)
                .setOnClickListener(new VersionDialogCancelListener(this, dialog));
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        dialog.show();
    }
}
