/*
 * Robolectric tests that drive the app from the splash screen to the home screen and check what
 * the start flow does with the ad settings it fetches. serve starts a local AdSettingsServer and
 * points the "ad_settings_url" preference at it, and stopServer shuts it down after each test.
 * await, next and printTexts run queued main-looper work until a condition holds or an activity is
 * started, and print each screen's non-empty texts. The tests cover a normal start, an offline
 * start, a newer-version dialog, a failed fetch and the home screen's buttons.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import adserver.AdSettingsServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Set only by serve, so it stays null in tests that never start a server.
     */
    HttpServer server;

    /**
     * Port 0 lets the server pick a free port, and the real port goes into the URL. The server
     * only handles /AppAds/getAds.php, so any other path gets a 404 from the JDK server.
     */
    void serve(File settings, String path) throws Exception {
        server = AdSettingsServer.start(0, settings);
        // commit writes at once, so the URL is stored before any activity is built and reads it.
        D_Helper.prefsEditor.putString("ad_settings_url", "http://127.0.0.1:" + server.getAddress().getPort() + path).commit();
    }

    @After
    public void stopServer() {
        // stop(0) closes without waiting for open exchanges; the null check covers tests that
        // never called serve.
        if (server != null) server.stop(0);
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round checks the condition, then the deadline, then runs queued main-looper tasks
        // and sleeps 20 ms so background threads can post their results. A condition that already
        // holds returns without idling.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in a
        // one-element array instead of asking a second time.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Walks the view tree depth first and prints every TextView whose text is not empty.
     */
    static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        // The instanceof check in the loop condition ends the loop at once for views that have no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            printTexts(((ViewGroup) view).getChildAt(i));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void appStartsToHomeScreen() throws Exception {
        serve(new File("stubs/ad-settings.json"), "/AppAds/getAds.php");
        Activity screen = Robolectric.buildActivity(D_SplashActivity.class).setup().get();
        // Follows each started intent by building the activity it names with that intent, until
        // the home screen is reached. Each hop may wait up to 10 s inside next.
        while (true) {
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
            if (screen instanceof D_MainActivity) break;
            Intent intent = next(screen);
            // The class comes from the intent's component name, which is why the cast is
            // unchecked.
            screen = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        }
        // The splash stores the fetched settings in D_Helper.prefs; these keys show the response
        // was parsed before home was reached.
        assertEquals("google", D_Helper.prefs.getString("ADSetting", null));
        assertEquals("stub-max-inter", D_Helper.prefs.getString("FBInter", null));
        assertEquals(5, D_Helper.prefs.getInt("ad_counter", 0));
    }

    @Test
    public void offlineStartMovesOnAfterAWait() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the splash does not fetch settings and opens home after a wait,
        // which next allows up to 10 s.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        D_SplashActivity splash = Robolectric.buildActivity(D_SplashActivity.class).setup().get();
        assertEquals(D_MainActivity.class.getName(), next(splash).getComponent().getClassName());
        // The splash finishes itself, so it does not stay on the back stack.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionShowsDialogWhoseButtonsRateAndClose() throws Exception {
        File settings = File.createTempFile("settings", ".json");
        // A version_code of "7" makes the splash show the version dialog. ADSetting "other"
        // decides what happens after the dialog closes.
        Files.writeString(settings.toPath(), "{\"ADSetting\": \"other\", \"version_code\": \"7\"}");
        serve(settings, "/AppAds/getAds.php");
        D_SplashActivity splash = Robolectric.buildActivity(D_SplashActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the fetched code with a "V" in front.
        assertEquals("V7", ((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString());

        // With no activity check, Robolectric records the market intent even though nothing
        // handles it.
        dialog.findViewById(R.id.llRateUs).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
        // no store app: the web page, which a browser takes
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + splash.getPackageName()));
        // Only the web URL resolves, to a browser entry. With checkActivities on, starting the
        // market intent throws ActivityNotFoundException, and the app must fall back to the web
        // page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(splash.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.llRateUs).performClick();
        assertEquals(web.getData(), shadowOf(splash).getNextStartedActivity().getData());
        // Turned off again so the start of the main activity below is not checked for a resolver.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        dialog.findViewById(R.id.llClose).performClick();
        assertFalse(dialog.isShowing());
        // ADSetting "other": straight on, no interstitial
        assertEquals(D_MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void fetchErrorIsLoggedAndSplashStays() throws Exception {
        // "/missing" has no handler on the server, so the POST is answered with 404.
        serve(new File("stubs/ad-settings.json"), "/missing");
        D_SplashActivity splash = Robolectric.buildActivity(D_SplashActivity.class).setup().get();
        await(() -> ShadowLog.getLogsForTag("AdSettings").size() > 0);
        assertTrue(ShadowLog.getLogsForTag("AdSettings").get(0).throwable.getMessage().startsWith("HTTP 404"));
        // the error listener holds no activity: the app stays on the splash
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // The failed request has removed itself from the queue's current set.
        assertEquals(0, splash.requestQueue.currentRequests.size());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndBackAsksToExit() throws Exception {
        // Built directly, without the splash or a server.
        D_MainActivity home = Robolectric.buildActivity(D_MainActivity.class).setup().get();
        home.findViewById(R.id.home_start).performClick();
        assertEquals(D_MixerActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.home_recordings).performClick();
        Intent recordings = next(home);
        assertEquals(D_MyAudioActivity.class.getName(), recordings.getComponent().getClassName());
        // Recordings are opened without the "TAG" extra.
        assertFalse(recordings.hasExtra("TAG"));
        home.findViewById(R.id.home_settings).performClick();
        assertEquals(D_SettingActivity.class.getName(), next(home).getComponent().getClassName());

        // Back asks to exit instead of finishing at once; finish runs only after the positive
        // button and an idle.
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit this app?", shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
