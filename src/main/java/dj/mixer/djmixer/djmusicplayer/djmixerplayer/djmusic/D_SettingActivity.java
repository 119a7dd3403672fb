package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AdDisplayHelper;
import unnamed.BackButtonListener;
import unnamed.FirstLayoutClickListener;
import unnamed.FirstOptionClickListener;
import unnamed.ImageClickListener;
import unnamed.SecondLayoutClickListener;
import unnamed.ThirdLayoutClickListener;

/**
 * Settings screen. Each option row gets its own click listener, and a banner is requested only
 * when a network is reachable.
 */
public class D_SettingActivity extends AppCompatActivity {
    public static final int NONE = 0;
    public LinearLayout firstOptionLayout, secondOptionLayout, thirdOptionLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.d_dw_activity_setting);
            AdDisplayHelper adDisplayHelper = new AdDisplayHelper(this);
            // When offline, no banner is requested and the ad container stays empty.
            if (adDisplayHelper.isNetworkAvailable()) {
                adDisplayHelper.loadBannerAd((LinearLayout) findViewById(R.id.linear_layoutAdView));
            }
            ((ImageView) findViewById(R.id.back_img)).setOnClickListener(new BackButtonListener(this));
            ((LinearLayout) findViewById(R.id.rateus_layout)).setOnClickListener(new FirstOptionClickListener(this));
            ((ImageView) findViewById(R.id.back_img)).setOnClickListener(new ImageClickListener(this));

            this.firstOptionLayout = (LinearLayout) findViewById(R.id.share_layout);
            this.secondOptionLayout = (LinearLayout) findViewById(R.id.moreapps_layout);
            this.thirdOptionLayout = (LinearLayout) findViewById(R.id.privacy_layout);

            this.firstOptionLayout.setOnClickListener(new FirstLayoutClickListener(this));
            this.secondOptionLayout.setOnClickListener(new SecondLayoutClickListener(this));
            this.thirdOptionLayout.setOnClickListener(new ThirdLayoutClickListener(this));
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
