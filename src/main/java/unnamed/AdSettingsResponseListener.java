/*
 * Handles the ad-settings answer for the splash screen. Each key of the JSON object is written to
 * D_Helper.prefsEditor: ad_counter as an int, every other key as a string. All of them are
 * committed together. version_code is then compared with the installed versionCode. A larger
 * remote value stops here and shows the version dialog. Otherwise, or when the JSON or the package
 * lookup fails, moveOn() continues toward the home screen.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_Helper;
import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_MainActivity;
import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_SplashActivity;

/**
 * Stores every setting of the answer in prefs under its name, then shows the version dialog when
 * the answer names a newer version than the installed one, else moves on.
 */
public class AdSettingsResponseListener implements HttpRequest.Listener<String> {
    public final D_SplashActivity activity;

    public AdSettingsResponseListener(D_SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject settings = new JSONObject(response);
            // If a value cannot be converted, for example a non-numeric ad_counter, JSONException
            // skips the remaining keys and the commit below.
            for (Iterator<String> names = settings.keys(); names.hasNext(); ) {
                String name = names.next();
                if (name.equals("ad_counter")) {
                    D_Helper.prefsEditor.putInt(name, settings.getInt(name));
                } else {
                    D_Helper.prefsEditor.putString(name, settings.getString(name));
                }
            }
            D_Helper.prefsEditor.commit();
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // optInt gives 0 when version_code is absent or not a number, so a missing key never
            // opens the dialog.
            if (settings.optInt("version_code") > installed) {
                activity.showVersionDialog();
                return;
            }
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            Log.e("AdSettings", "unreadable ad settings", e);
        }
        // Reached when no newer version is named, and also after any parse or lookup error.
        moveOn();
    }

    /** To the home screen through the interstitial that ADSetting names. */
    public void moveOn() {
        Intent intent = new Intent(activity, D_MainActivity.class);
        switch (D_Helper.getAdSetting()) {
            case "google":
                activity.showAdMobInterstitial(intent);
                break;
            case "applovin":
                activity.showAppLovinInterstitial(intent);
                break;
            // Any value other than "google" or "applovin" opens the home screen directly and
            // finishes the splash.
            default:
                activity.startActivity(intent);
                activity.finish();
        }
    }
}
