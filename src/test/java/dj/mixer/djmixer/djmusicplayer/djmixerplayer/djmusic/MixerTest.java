/*
 * Drives the mixer screen under Robolectric with real touches, clicks and main-looper idling, then
 * checks what the screen owns: the deck and pad MediaPlayers, the equalizers, the recorder, the
 * notification service and its views. Two shadows give device behavior: Player keeps playback
 * params and refuses to prepare without a source, and Eq reports unset band levels as zero. setUp
 * gives every media source a 60 000 ms duration, grants the library permissions, clears the static
 * deck-loaded flags and builds the activity. Tests reach decks through the activity's static
 * player array, so deck(d) is read again after any step that may replace a player.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import static android.view.MotionEvent.*;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.*;
import android.media.audiofx.Equalizer;
import android.os.*;
import android.view.View;
import android.widget.*;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.other.PlayerNotifyService;

import java.io.IOException;
import java.nio.*;
import java.time.Duration;
import java.util.Optional;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import unnamed.AppPaths;
import unnamed.PermissionHelper;

/**
 * The Config registers both shadows for every test here, so each MediaPlayer and Equalizer the
 * activity builds is backed by them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MixerTest.Player.class, MixerTest.Eq.class})
public class MixerTest {

    /** The host's part: a device player keeps its PlaybackParams (Robolectric's answers null) and refuses to prepare without a source. */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        /**
         * Starts with a fresh object so getPlaybackParams never answers null; it is public so
         * tests read the speed straight off it.
         */
        public PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams p) {
            // Stored as given, so a later get returns the very object the activity set.
            params = p;
        }

        /** A device player with no source, e.g. after a failed setDataSource, cannot prepare. */
        @Implementation
        @Override
        protected void prepare() {
            if (getState() == State.IDLE)
                throw new IllegalStateException("prepare() in IDLE");
            super.prepare();
        }
    }

    /** The host's part: a device equalizer answers an unset band as flat, 0 mB. */
    @Implements(Equalizer.class)
    public static class Eq extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            // Reads the parameter id as a native-order int at offset 0 of a duplicate, so the
            // caller's buffer keeps its own position and order.
            boolean band = param.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_BAND_LEVEL;
            // A zeroed two-byte buffer reads as a short level of 0 for any band; every other
            // parameter keeps the library's default answer.
            return band ? Optional.of(ByteBuffer.allocate(2)) : super.getDefaultParameter(param);
        }
    }

    ShadowApplication app;
    ActivityController<D_MixerActivity> controller;
    D_MixerActivity m;

    @Before
    public void setUp() {
        // No prepare delay and a 60 000 ms duration for any source, which the seek bar maximum
        // checks rely on.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        app = shadowOf(RuntimeEnvironment.getApplication());
        // Granted before the activity is built so library taps go straight to the picker;
        // libraryAsksForPermissionsFirst denies them again.
        app.grantPermissions(PermissionHelper.PERMISSIONS);
        // These flags are static and outlive each activity, so a deck loaded in an earlier test
        // would otherwise carry into the next.
        D_MixerActivity.deckOneLoaded = D_MixerActivity.deckTwoLoaded = false;
        controller = Robolectric.buildActivity(D_MixerActivity.class).setup();
        m = controller.get();
    }

    @After
    public void tearDown() {
        // Tests that destroy the controller themselves would otherwise be destroyed twice.
        if (!m.isDestroyed()) controller.destroy();
    }

    MediaPlayer deck(int d) {
        // Zeroes the seek delay each time the player is fetched, so a seek completes on the next
        // looper idle; reading the array each call picks up a player replaced by a load.
        shadow(d).setSeekDelay(0);
        return D_MixerActivity.deckPlayers[d];
    }

    Player shadow(int d) {
        return Shadow.extract(D_MixerActivity.deckPlayers[d]);
    }

    void touch(View v, int action, float x, float y) {
        // Builds an event at time zero with no meta state and dispatches it as if from the user,
        // so the view's touch listener runs.
        v.dispatchTouchEvent(obtain(0, 0, action, x, y, 0));
    }

    void tap(int id) {
        // Only a down event is sent; the controls tapped this way react to it alone.
        touch(m.findViewById(id), ACTION_DOWN, 0, 0);
    }

    void click(int id) {
        m.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the test looks.
        idle(0);
    }

    void idle(int ms) {
        // Advances the paused main looper by ms, running posted tasks and delayed ones falling
        // due; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String text(int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    int visibility(int id) {
        return m.findViewById(id).getVisibility();
    }

    void playOne() {
        // Marks deck one loaded so the play tap starts playback instead of opening the library.
        D_MixerActivity.deckOneLoaded = true;
        tap(R.id.play_one);
        idle(0); // the start-up disc animation runs out
    }

    void seek(int ms) {
        deck(0).seekTo(ms);
        idle(0);
    }

    // Asserts that the tap opened the library, then answers with a picked song.
    void load(int id) {
        load(id, "/a.mp3");
    }

    void load(int id, String path) {
        tap(id);
        // The tap must have started an activity for result; the same intent is answered below so
        // the result matches its request.
        Intent pick = shadowOf(m).getNextStartedActivityForResult().intent;
        assertEquals(D_LibraryActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selected_music_path", path)
                .putExtra("selected_music_name", "Picked").putExtra("selected_music_album", "content://media/7"));
    }

    @Test
    public void playButtonLoadsAPickedSongFirstThenPlaysAndPauses() {
        // Deck two is started first, so after its load it keeps playing and the next two taps
        // pause then resume it, while deck one goes play then pause.
        int[] plays = {R.id.play_one, R.id.play_two};
        deck(1).start();
        for (int d = 0; d < 2; d++) {
            MediaPlayer old = deck(d);
            load(plays[d]);
            // Loading builds a new MediaPlayer for the deck.
            assertNotSame(old, deck(d));
            assertEquals("Picked", text(d == 0 ? R.id.title_one : R.id.title_two));
            assertEquals(d == 1, deck(d).isPlaying()); // it plays on only if the old one played
            tap(plays[d]);
            assertEquals(d == 0, deck(d).isPlaying());
            tap(plays[d]);
            assertEquals(d == 1, deck(d).isPlaying());
        }
        // The new deck's bar takes the 60 000 ms duration from setUp's media info.
        assertEquals(60_000, ((SeekBar) m.findViewById(R.id.position_two)).getMax());
    }

    @Test
    public void aSongThatCannotBeOpenedIsNotPlayed() {
        // Registers an IOException for this source, so setDataSource fails and the Player shadow
        // refuses to prepare the idle player.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/bad.mp3"), new IOException("unreadable"));
        // Deck one plays before the failed load, which must leave the deck not playing.
        deck(0).start();
        load(R.id.library_button_one, "/bad.mp3");
        assertEquals("Can't play this song", ShadowToast.getTextOfLatestToast());
        assertFalse(D_MixerActivity.deckPlayers[0].isPlaying());
    }

    @Test
    public void libraryAsksForPermissionsFirst() {
        // With permissions denied the tap asks for them and starts no library screen.
        app.denyPermissions(PermissionHelper.PERMISSIONS);
        tap(R.id.library_button_one);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(m).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(m).getNextStartedActivityForResult()); // no library
    }

    @Test
    public void scratchSeeksTheDeckAndReleasePlaysItAtItsSpeed() {
        View disc = m.findViewById(R.id.disc_one);
        deck(0);
        // Center of the disc at its laid-out size; the touches run round a 100 px circle about it.
        int cx = disc.getWidth() / 2, cy = disc.getHeight() / 2;
        // Down, then four clockwise moves: the fourth jumps 800 ms ahead.
        for (int a = 0; a <= 40; a += 10) {
            // Angle a is taken clockwise from straight up: x grows with sin and y shrinks with
            // cos, so a = 0 is the top and a = 40 lies 40 degrees to the right.
            double r = Math.toRadians(a);
            touch(disc, a == 0 ? ACTION_DOWN : ACTION_MOVE, cx + 100 * (float) Math.sin(r), cy - 100 * (float) Math.cos(r));
        }
        // Runs the seek queued by the moves before the position is read.
        idle(0);
        assertEquals(800, deck(0).getCurrentPosition());
        touch(disc, ACTION_UP, cx, cy);
        assertTrue(deck(0).isPlaying());
        // No speed bar moved, so release plays the deck at 1f.
        assertEquals(1f, shadow(0).params.getSpeed(), 0);
    }

    @Test
    public void positionBarSpansTheBundledSongAndSeeksIt() {
        SeekBar bar = m.findViewById(R.id.position_one);
        assertEquals(60_000, bar.getMax());
        deck(0);
        // A down at the bar's middle maps to about half of 60 000 ms; the check only needs more
        // than 20 000.
        touch(bar, ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        idle(0);
        assertTrue(bar.getProgress() > 20_000);
        // The deck must follow the bar to within 100 ms.
        assertEquals(bar.getProgress(), deck(0).getCurrentPosition(), 100);
    }

    @Test
    public void crossfaderVolumeAndSpeedSetTheDecks() {
        // volume is 85 % of maxVolume cut to a whole step, kept as a float for the ratios below.
        float max = m.maxVolume, volume = (int) (max * 0.85f);
        ((SeekBar) m.findViewById(R.id.crossfader)).setProgress(75);
        // At crossfader 75 deck one gets 0.25 and deck two 0.75 of volume / max; with maxVolume
        // 15, volume is 12 and deck one is 0.25 × 12 / 15 = 0.2.
        assertEquals(0.25f * volume / max, shadow(0).getLeftVolume(), 1e-6);
        assertEquals(0.75f * volume / max, shadow(1).getLeftVolume(), 1e-6);
        ((SeekBar) m.findViewById(R.id.volume_one)).setProgress(m.maxVolume);
        // Volume one at its maximum makes its ratio 1, leaving only the crossfader share 0.25.
        assertEquals(0.25f, shadow(0).getLeftVolume(), 1e-6);

        ((SeekBar) m.findViewById(R.id.speed_two)).setProgress(100);
        assertEquals(1.5f, shadow(1).params.getSpeed(), 0);
    }

    @Test
    public void eqBandSetsItsLevelAndResetRestoresThePreset() {
        load(R.id.library_button_one);
        D_CustomSeekbar band = m.findViewById(R.id.eq_one_band_2);
        // A move to a quarter of the bar's height takes progress away from 1500.
        touch(band, ACTION_MOVE, 0, band.getHeight() / 4f);
        assertNotEquals(1500, band.getProgress());
        // Band level is progress minus 1500 in millibels, so 1500 is flat; progress 2100, for
        // example, gives 600 mB on band index 1.
        assertEquals(band.getProgress() - 1500, m.equalizerOne.getBandLevel((short) 1));
        tap(R.id.eq_reset_one);
        // Reset puts the preset back: band one at 1800, i.e. 300 mB, and band two flat again.
        assertEquals(1800, m.eqBandsOne[0].getProgress());
        assertEquals(1500, band.getProgress());
        assertEquals(0, m.equalizerOne.getBandLevel((short) 1));
    }

    @Test
    public void beatButtonLoopsTheDeckBackAndLoopSwitchTogglesIt() throws Exception {
        playOne();
        seek(5000);
        click(R.id.beat_button_3);
        assertEquals("1", text(R.id.beat_value_one));
        // Past the loop end (6000) the loop task jumps back to 5000 - 1000.
        idle(1500);
        // The jump back may run off the main looper, so the test polls with real sleeps, at most
        // 400 × 5 ms, until the position falls below 6000.
        for (int i = 0; i < 400 && deck(0).getCurrentPosition() >= 6000; i++) {
            Thread.sleep(5);
            idle(0);
        }
        assertTrue(deck(0).getCurrentPosition() < 6000);
        // The switch turns the loop off and on; the label beside it toggles it as well.
        click(R.id.loop_switch_one);
        assertFalse(m.loopOneActive);
        click(R.id.loop_switch_one);
        assertTrue(m.loopOneActive);
        click(R.id.loop_label_one);
        assertFalse(m.loopOneActive);
    }

    @Test
    public void beatStepsStopAtBothEndsAndShorterEndsTheLoop() {
        // Eight steps down stop at 1/64 and fifteen up stop at 128, so steps past either end are
        // ignored.
        for (int i = 0; i < 8; i++) click(R.id.beat_prev_one);
        assertEquals("1/64", text(R.id.beat_value_one));
        for (int i = 0; i < 15; i++) click(R.id.beat_next_one);
        assertEquals("128", text(R.id.beat_value_one));
        // Beat button 2 starts a loop; five shorter steps reach 1/64 with the loop still on, and
        // one more past the shortest ends it.
        click(R.id.beat_button_2);
        for (int i = 0; i < 5; i++) click(R.id.loop_shorter_one);
        assertEquals("1/64", text(R.id.beat_value_one));
        assertTrue(m.loopOneActive);
        click(R.id.loop_shorter_one);
        assertFalse(m.loopOneActive);
    }

    @Test
    public void cuePointsSetJumpLockAndClear() {
        click(R.id.cue_lock_one);
        // Clicked once before any cue is set, the lock reads off, so cue presses below store and
        // jump.
        assertFalse(m.breakpointsLockedOne);
        playOne();
        seek(3000);
        // The first press on an empty cue stores the position, shown as mm:ss.
        click(R.id.cue_button_1);
        assertEquals("00:03", text(R.id.cue_time_1));
        seek(9000);
        // A press on a set cue jumps back to it.
        click(R.id.cue_button_1);
        assertEquals(3000, deck(0).getCurrentPosition(), 100);

        // Once locked the clear button shows and a cue press no longer moves the deck.
        click(R.id.cue_lock_one);
        assertEquals(VISIBLE, visibility(R.id.cue_clear_1));
        seek(9000);
        click(R.id.cue_button_1);
        assertTrue(deck(0).getCurrentPosition() >= 9000);

        // Clear empties the cue and turns the lock off again.
        click(R.id.cue_clear_1);
        assertEquals("", text(R.id.cue_value_1));
        assertFalse(m.breakpointsLockedOne);
    }

    @Test
    public void padPlaysThenStopsAndRewinds() {
        // Pads have their own static players, apart from the decks.
        MediaPlayer pad = D_MixerActivity.padPlayers[0];
        tap(R.id.pad_button_1);
        assertTrue(pad.isPlaying());
        // Plays 300 ms so the stop has a moved position to rewind.
        idle(300);
        tap(R.id.pad_button_1);
        idle(100);
        assertFalse(pad.isPlaying());
        assertEquals(0, pad.getCurrentPosition());
    }

    @Test
    public void recordingNeedsAPlayingDeckAndShowsItsTime() {
        // With no deck playing the record tap does nothing.
        tap(R.id.record_button);
        assertFalse(m.isRecording);
        playOne();
        tap(R.id.record_button);
        // The output lands in the app folder under a name starting "DJ Mix ".
        assertTrue(shadowOf(m.recorder).getOutputPath().contains(AppPaths.folderName + "/DJ Mix "));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(m.recorder).getState());
        idle(2000);
        assertEquals(VISIBLE, visibility(R.id.record_time_text));
        assertEquals("00:03", text(R.id.record_time_text));

        tap(R.id.record_button);
        assertFalse(m.isRecording);
        // Stopping resets and hides the timer.
        assertEquals("00:00", text(R.id.record_time_text));
        assertEquals(GONE, visibility(R.id.record_time_text));

        // Leaving the screen while recording frees the microphone and stops the timer.
        tap(R.id.record_button);
        MediaRecorder recorder = m.recorder;
        controller.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        // Two more seconds with the screen gone must not tick the timer.
        idle(2000);
        assertEquals("00:00", text(R.id.record_time_text));
    }

    @Test
    public void eachTabShowsOnlyItsPanelAndAgainGoesHome() {
        int[] tabs = {R.id.tab_mix, R.id.tab_loop, R.id.tab_effects, R.id.tab_settings};
        int[] panels = {R.id.mix_panel, R.id.eq_panel, R.id.effect_panel, R.id.settings_panel};
        // Each tab hides home and shows only its own panel; tapping the open settings tab again
        // goes home.
        for (int t = 0; t < 4; t++) {
            tap(tabs[t]);
            assertEquals(GONE, visibility(R.id.home_panel));
            for (int p = 0; p < 4; p++) assertEquals(p == t ? VISIBLE : GONE, visibility(panels[p]));
        }
        tap(R.id.tab_settings);
        assertEquals(VISIBLE, visibility(R.id.home_panel));
        assertEquals(GONE, visibility(R.id.settings_panel));
    }

    @Test
    public void tabTapShowsAnAdOnlyWhenInScreenAdsAreOn() {
        tap(R.id.tab_effects);
        assertNull(ShadowDialog.getLatestDialog());
        // With both preference keys set to "1" the same tab tap now shows a dialog.
        D_Helper.prefsEditor.putString("insides_ads", "1").putString("AppnextNative", "1").commit();
        tap(R.id.tab_effects);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void notificationNamesBothDecksUpdatesAndGoesWithTheService() {
        playOne();
        // Playing asks the service to start with a start flag; the service is built from that very
        // intent.
        Intent start = app.getNextStartedService();
        assertTrue(start.hasExtra("start_service"));
        ServiceController<PlayerNotifyService> service = Robolectric.buildService(PlayerNotifyService.class, start).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf(m.getSystemService(NotificationManager.class));
        Bundle shown = notifications.getNotification(PlayerNotifyService.NOTIFICATION_ID).extras;
        assertEquals("Song One - playing", shown.getString(Notification.EXTRA_TITLE));
        assertEquals("Song Two - paused", shown.getString(Notification.EXTRA_TEXT));

        tap(R.id.play_one);
        Intent update = app.getNextStartedService();
        assertTrue(update.hasExtra("update_service"));
        // The update goes to the same service, which replaces the notification rather than adding
        // one.
        service.withIntent(update).startCommand(0, 2);
        assertEquals(1, notifications.size());
        shown = notifications.getNotification(PlayerNotifyService.NOTIFICATION_ID).extras;
        assertEquals("Song One - paused", shown.getString(Notification.EXTRA_TITLE));

        controller.destroy();
        // Destroying the mixer stops the service, and destroying the service removes its
        // notification.
        assertEquals(PlayerNotifyService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertEquals(0, notifications.size());
    }
}
