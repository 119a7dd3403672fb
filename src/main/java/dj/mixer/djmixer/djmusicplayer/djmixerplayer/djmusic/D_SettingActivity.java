/*
 * Sets up a settings screen. It inflates the layout, loads a banner ad only when a network is
 * available, and attaches click listeners to the back image, the rate-us row and the share,
 * more-apps and privacy rows. All of the wiring happens once in onCreate, and the other overrides
 * only call the superclass.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AdDisplayHelper;
import unnamed.BackButtonListener;
import unnamed.FirstLayoutClickListener;
import unnamed.FirstOptionClickListener;
import unnamed.ImageClickListener;
import unnamed.SecondLayoutClickListener;
import unnamed.ThirdLayoutClickListener;

public class D_SettingActivity extends AppCompatActivity {
    public static final int NONE = 0;
    public LinearLayout shareLayout, moreAppsLayout, privacyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught and printed, so a missing view stops the remaining
        // listeners from being attached but does not crash the screen.
        try {
            setContentView(R.layout.d_dw_activity_setting);
            AdDisplayHelper adDisplayHelper = new AdDisplayHelper(this);
            // Without a network the banner container stays empty and no ad request is made.
            if (adDisplayHelper.isNetworkAvailable()) {
                adDisplayHelper.loadBannerAd(findViewById(R.id.linear_layoutAdView));
            }
            findViewById(R.id.back_img).setOnClickListener(new BackButtonListener(this));
            findViewById(R.id.rateus_layout).setOnClickListener(new FirstOptionClickListener(this));
            findViewById(R.id.back_img).setOnClickListener(new ImageClickListener(this));

            this.shareLayout = findViewById(R.id.share_layout);
            this.moreAppsLayout = findViewById(R.id.moreapps_layout);
            this.privacyLayout = findViewById(R.id.privacy_layout);

            this.shareLayout.setOnClickListener(new FirstLayoutClickListener(this));
            this.moreAppsLayout.setOnClickListener(new SecondLayoutClickListener(this));
            this.privacyLayout.setOnClickListener(new ThirdLayoutClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
