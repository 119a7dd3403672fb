/*
 * Robolectric tests for AdDisplayHelper on a bare Activity: the frequency cap on interstitials,
 * the ad chains chosen by the "ADSetting" preference, launch codes, banners, native ads and the
 * offline path. Settings are written through D_Helper.prefsEditor. launched() runs posted ad
 * callbacks before it reads the next started intent. Both fill switches are reset after each test.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdDisplayHelperTest {
    Activity activity;
    AdDisplayHelper helper;
    /**
     * One intent object is reused, so assertSame proves the helper launches that very intent.
     */
    Intent intent = new Intent("dj.test.NEXT");

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = new AdDisplayHelper(activity);
    }

    @After
    public void tearDown() {
        // Both switches are static and would carry fills into the next test if left on.
        MobileAds.fillForTests = false;
        AppLovinSdk.fillForTests = false;
    }

    void set(String key, String value) {
        D_Helper.prefsEditor.putString(key, value).commit();
    }

    /**
     * Idling first lets posted ad callbacks, such as load failures and hides, reach their launch
     * before the intent is read.
     */
    Intent launched() {
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void frequencyCapShowsFirstThenLaunchesAndWraps() {
        // Starting from 2, the asserts trace 2 to 1 on the first call, which shows the ad dialog
        // and launches nothing yet. The next two calls give 2 and then 0, so the counter wraps.
        D_Helper.prefsEditor.putInt("ad_counter", 2).commit();
        helper.showAdThenLaunch(intent, 0, true);
        assertTrue(helper.dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, D_Helper.getAdCounter());
        helper.showAdThenLaunch(intent, 0, false);
        assertEquals(2, D_Helper.getAdCounter());
        helper.showAdThenLaunch(intent, 0, false);
        assertEquals(0, D_Helper.getAdCounter());
        // The ad's chain ends in its own launch, the capped calls launched at once.
        for (int i = 0; i < 3; i++) assertSame(intent, launched());
        assertFalse(helper.dialog.isShowing());
    }

    @Test
    public void everyInterstitialChainEndsInTheLaunch() {
        // With no fill for either provider, each chain still ends in the launch and leaves no
        // dialog showing.
        for (String setting : new String[]{"google", "applovin"}) {
            set("ADSetting", setting);
            helper.showInterstitialForProvider(intent, 0, true);
            assertSame(setting, intent, launched());
            assertFalse(helper.dialog.isShowing());
            helper.showApplovinInterstitialWithDialog(intent, 0, true);
            assertSame(setting, intent, launched());
        }
        // A filled ad launches once it is closed.
        MobileAds.fillForTests = true;
        set("ADSetting", "google");
        // A filled AdMob ad also launches, once its show and close callbacks have run.
        helper.showInterstitialForProvider(intent, 0, true);
        assertSame(intent, launched());
        // "NA" switches both AdMob units off.
        set("other_1", "NA");
        set("other_2", "NA");
        helper.showInterstitialForProvider(intent, 0, false);
        // This is read without idling: with both AdMob units set to "NA", the launch happens at
        // once.
        assertSame(intent, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launchActivityCodes() {
        // Code 0 only starts the intent, 3 asks whether to exit without finishing, 200 starts and
        // finishes, and 1 starts for a result with request code 518.
        helper.launchActivity(intent, 0);
        assertSame(intent, shadowOf(activity).getNextStartedActivity());
        helper.launchActivity(intent, 3);
        assertEquals("Are you sure you want to exit this app?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(activity.isFinishing());
        helper.launchActivity(intent, 200);
        assertSame(intent, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        helper.launchActivity(intent, 1);
        assertEquals(518, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void exitQuestionYesFinishes() {
        helper.launchActivity(intent, 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /**
     * The container itself must stay visible. Whether the ad filled shows on the inner frame,
     * which each caller finds by id.
     */
    LinearLayout banner(String setting) {
        set("ADSetting", setting);
        LinearLayout container = new LinearLayout(activity);
        helper.loadBannerAd(container);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, container.getVisibility());
        return container;
    }

    @Test
    public void bannersHideWithoutFillAndShowWithFill() {
        set("FBBanner", "unit");
        assertEquals(View.GONE, banner("google").findViewById(com.applovin.sdk.R.id.ad_view_container).getVisibility());
        assertEquals(View.GONE, banner("applovin").findViewById(2131296493).getVisibility());
        MobileAds.fillForTests = true;
        AppLovinSdk.fillForTests = true;
        assertEquals(View.VISIBLE, banner("google").findViewById(com.applovin.sdk.R.id.ad_view_container).getVisibility());
        assertEquals(View.VISIBLE, banner("applovin").findViewById(2131296493).getVisibility());
    }

    /**
     * Loads a native ad under the given setting and idles so the fallback chain runs to its end.
     */
    LinearLayout nativeAd(String setting) {
        set("ADSetting", setting);
        LinearLayout container = new LinearLayout(activity);
        helper.loadNativeAdInto(container);
        ShadowLooper.idleMainLooper();
        return container;
    }

    @Test
    public void nativeAdsFallBackAndFill() {
        set("FBNative", "unit");
        // No fill anywhere: AdMob, then Adx, then AppLovin (under "google") all hide their frames.
        LinearLayout none = nativeAd("google");
        assertEquals(View.GONE, none.findViewById(2131296328).getVisibility());
        assertEquals(View.GONE, none.findViewById(2131296355).getVisibility());
        // AppLovin fill alone makes the AppLovin frame visible under "google", at the end of the
        // fallback chain.
        AppLovinSdk.fillForTests = true;
        assertEquals(View.VISIBLE, nativeAd("google").findViewById(2131296355).getVisibility());
        AppLovinSdk.fillForTests = false;
        MobileAds.fillForTests = true;
        // Under "applovin" AppLovin fails first, then AdMob fills the ad layout.
        LinearLayout filled = nativeAd("applovin");
        assertEquals(View.VISIBLE, filled.findViewById(2131296328).getVisibility());
        // The AdMob fill puts the headline "Test ad" into the layout's text view.
        assertEquals("Test ad", ((TextView) filled.findViewById(2131296349)).getText().toString());
    }

    @Test
    public void offlineLaunchesAtOnceAndHidesAds() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The helper reads the network state from ConnectivityManager.
        assertFalse(helper.isNetworkAvailable());
        helper.showInterstitialForProvider(intent, 0, true);
        // Offline, the launch happens without any ad or idling.
        assertSame(intent, shadowOf(activity).getNextStartedActivity());
        LinearLayout container = new LinearLayout(activity);
        helper.loadBannerAd(container);
        // Offline, the banner container is hidden and no ad view is added to it.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void canShowAdOnlyWhenInsideAdsAreOn() {
        // Off by default; "insides_ads" must be "1".
        assertFalse(helper.canShowAd());
        set("insides_ads", "1");
        assertTrue(helper.canShowAd());
    }
}
