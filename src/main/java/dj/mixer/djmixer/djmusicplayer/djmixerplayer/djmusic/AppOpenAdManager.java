/*
 * Shares one lifecycle tracker per Application through the static field tracker. Each Builder
 * registers a tracker the first time it runs, or again when it sees a different Application, and
 * then keeps a reference to it. The tracker remembers the activity that resumed last and forgets
 * it when that same activity pauses. load() asks the ads SDK for a portrait app-open ad. When the
 * ad arrives, it is shown over whichever activity is current at that moment, but only if auto-show
 * was set and an activity is in front.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * App-open ads. One instance per application tracks the resumed activity, over which a loaded ad
 * is shown when auto-show is on.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every Builder in the process reuses the same tracker as long as the Application
     * object stays the same.
     */
    static AppOpenAdManager tracker;
    public final Application application;
    /**
     * Null until an activity resumes, and null again after the tracked one pauses. Only the
     * lifecycle callbacks below write it.
     */
    public Activity currentActivity;

    AppOpenAdManager(Application application) {
        this.application = application;
    }

    public static class Builder {
        public final Context context;
        public final String adUnitId;
        public boolean autoShow;
        final AppOpenAdManager manager;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
            Application application = (Application) context.getApplicationContext();
            // A tracker built for another Application object is replaced and the new one is
            // registered, so the shared tracker follows the application this builder was given.
            if (tracker == null || tracker.application != application) {
                tracker = new AppOpenAdManager(application);
                application.registerActivityLifecycleCallbacks(tracker);
            }
            manager = tracker;
        }

        public Builder setAutoShow(boolean autoShow) {
            this.autoShow = autoShow;
            return this;
        }

        /** An empty or "NA" id loads nothing. */
        public void load() {
            if (adUnitId.isEmpty() || adUnitId.equals(D_SplashActivity.NO_AD_ID)) {
                return;
            }
            AppOpenAd.load(context, adUnitId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            // currentActivity is read when the ad arrives, not when load() was
                            // called, so the ad goes over the screen in front at that time. If
                            // autoShow is false or no activity is resumed, the loaded ad is simply
                            // dropped.
                            if (autoShow && manager.currentActivity != null) {
                                ad.show(manager.currentActivity);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.d("AppOpenAdManager", "no app-open ad: " + errorCode);
                        }
                    });
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check stops a pause of some other activity from clearing the one currently
        // tracked.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    // the other lifecycle steps don't change which activity is in front
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
