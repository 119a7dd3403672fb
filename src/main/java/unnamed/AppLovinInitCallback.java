/*
 * One shared AppLovin initialization listener. It only writes a debug log line when initialization
 * completes; it starts no screen and stores nothing.
 */
package unnamed;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/** AppLovin's initialization listener; the splash moves on by itself. */
public class AppLovinInitCallback implements AppLovinSdk.SdkInitializationListener {
    public static final AppLovinInitCallback INSTANCE = new AppLovinInitCallback();

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration config) {
        Log.d("AppLovin", "SDK initialized");
    }
}
