/*
 * Application class that sets up shared preferences and the ads SDK, and serves ad settings stored
 * in those preferences. onCreate fills the static prefs and prefsEditor, so the static getters and
 * showAppOpenAd work only after it has run. The getters return their defaults when a key is
 * absent. An app-open ad is requested at app start, and again by D_BaseActivity.onCreate when
 * "AdxReword" is "yes".
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;

import com.google.android.gms.ads.MobileAds;

public class D_Helper extends Application {


    public void showAppOpenAd(){
        AppOpenAdManager.Builder openManager = new AppOpenAdManager
                .Builder(D_Helper.this,prefs.getString("AdMobOpenAds",""));
        openManager.setAutoShow(true);
        openManager.load();
    }


    public static SharedPreferences prefs = null;
    public static SharedPreferences.Editor prefsEditor = null;


    public static String getAdSetting() {
        return D_Helper.prefs.getString(D_SplashActivity.AD_TYPE_KEY, "google");
    }

    public static int getAdCounter() {
        return D_Helper.prefs.getInt("AppAdcounter", 0);
    }

    public static void setAdCounter(int counter) {
        // commit writes to disk synchronously, and it goes through the shared editor.
        D_Helper.prefsEditor.putInt("AppAdcounter", counter).commit();
    }


    public static String getAppLink() {
        return D_Helper.prefs.getString("app_link_new", "0");
    }

    public static String getAppnextNativeId() {
        return D_Helper.prefs.getString("AppnextNative", "");
    }

    public static String getFbInterstitialId() {
        return D_Helper.prefs.getString("FBInter", "");
    }

    public static String getInsidesAds(){
        return  D_Helper.prefs.getString("insides_ads", "0");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        // Preferences must be assigned before the ads call below, because showAppOpenAd reads from
        // them.
        D_Helper.prefs = getSharedPreferences(getString(R.string.prefsName), Context.MODE_PRIVATE);
        D_Helper.prefsEditor = D_Helper.prefs.edit();
        MobileAds.initialize(this);
        showAppOpenAd();

    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
