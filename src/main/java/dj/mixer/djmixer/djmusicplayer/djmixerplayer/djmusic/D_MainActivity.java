/*
 * Builds the home screen. A native ad is loaded into its container, and each button opens its
 * screen through open(), which hands the intent to a new AdDisplayHelper with 0 and true.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import android.content.Intent;
import android.os.Bundle;

import unnamed.AdDisplayHelper;

/** Home screen, opened by the splash: mixer, recordings, settings, a native ad; back asks to exit. */
public class D_MainActivity extends D_BaseActivity {
    public AdDisplayHelper adDisplayHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_main);
        adDisplayHelper = new AdDisplayHelper(this);
        adDisplayHelper.loadNativeAdInto(findViewById(R.id.home_native_container));
        findViewById(R.id.home_start).setOnClickListener(v -> open(D_MixerActivity.class));
        findViewById(R.id.home_recordings).setOnClickListener(v -> open(D_MyAudioActivity.class));
        findViewById(R.id.home_settings).setOnClickListener(v -> open(D_SettingActivity.class));
    }

    void open(Class<?> screen) {
        new AdDisplayHelper(this).showAdThenLaunch(new Intent(this, screen), 0, true);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back never finishes this screen directly. The
        // outcome is left to launchActivity with null and 3 on the helper made in onCreate.
        adDisplayHelper.launchActivity(null, 3);
    }
}
