/*
 * Builds the settings screen and checks where each row sends the user and how the banner area
 * behaves with and without a network. The click helper clicks a view and returns the next started
 * activity, so each row is checked against the intent it queued. Link rows open view intents, the
 * share row wraps a send intent in a chooser, and the more-apps link follows a stored preference
 * when one is set.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Expected store page for this package, used both as the share text and the default more-apps
     * link.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic";

    D_SettingActivity start() {
        return Robolectric.buildActivity(D_SettingActivity.class).setup().get();
    }

    Intent click(D_SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRowOpensItsPage() {
        D_SettingActivity activity = start();
        Intent rate = click(activity, R.id.rateus_layout);
        // The message argument prints the actual link if the check fails.
        assertTrue(rate.getDataString(), rate.getDataString().endsWith("details?id=" + activity.getPackageName()));

        Intent chooser = click(activity, R.id.share_layout);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(STORE, click(activity, R.id.moreapps_layout).getDataString());
        // A stored app_link_new preference replaces the default more-apps link on the next click.
        D_Helper.prefsEditor.putString("app_link_new", "https://example.com/apps").commit();
        assertEquals("https://example.com/apps", click(activity, R.id.moreapps_layout).getDataString());

        Intent privacy = click(activity, R.id.privacy_layout);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://example.com/privacy", privacy.getDataString());

        activity.findViewById(R.id.back_img).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerHiddenWithoutFillAndAbsentOffline() {
        D_SettingActivity activity = start();
        // Runs posted ad work; with no fill the banner container stays hidden.
        ShadowLooper.idleMainLooper();
        ViewGroup adView = activity.findViewById(R.id.linear_layoutAdView);
        assertEquals(View.GONE, adView.findViewById(com.applovin.sdk.R.id.ad_view_container).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a newly built screen adds nothing to the banner layout.
        shadowOf(cm).setActiveNetworkInfo(null);
        adView = start().findViewById(R.id.linear_layoutAdView);
        assertEquals(0, adView.getChildCount());
    }
}
