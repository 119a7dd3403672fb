/*
 * Runs a two-deck mixing screen. It holds two looping MediaPlayers in the static deckPlayers array
 * and twelve sound pads. It offers a crossfader, per-deck volume, speed and equalizer sliders,
 * disc scratching by touch, beat loops, sixteen breakpoints and microphone recording. onCreate
 * binds every view, creates pad and deck players from resource ids and registers this activity as
 * click, touch and seekbar listener, so onClick, onTouch and onProgressChanged each dispatch on
 * the view id. A song picked in the library activity arrives in onActivityResult, which replaces
 * the player of selectedDeck, starts a new progress thread and binds a fresh Equalizer to the new
 * audio session. The listeners share state through fields such as loop flags and start positions,
 * breakpoint text views, disc angles and playback rates, and onDestroy ends any recording,
 * releases equalizers and players and stops PlayerNotifyService.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.other.PlayerNotifyService;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import unnamed.AdDisplayHelper;
import unnamed.AppPaths;
import unnamed.DeckOneLoopTask;
import unnamed.DeckTwoLoopTask;
import unnamed.ImageLoader;
import unnamed.MediaUtils;
import unnamed.PermissionHelper;
import unnamed.RecordingTimer;
import unnamed.ViewUtils;

public class D_MixerActivity extends D_BaseActivity implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Spin animation for deck one's disc, loaded from R.anim.spin in onCreate. It is started when
     * the deck plays or a scratch ends, and cancelled on pause. It is static, like the views
     * beside it, so all instances of this activity share it.
     */
    public static Animation spinAnimationOne;
    public static VuMeterView vuMeterOne;
    public static Animation spinAnimationTwo;
    public static RelativeLayout discOne;
    public static VuMeterView vuMeterTwo;
    public static RelativeLayout discTwo;
    /**
     * Once true, deck one's play button toggles playback instead of opening the library. It is set
     * as soon as the library is opened for deck one, before any result arrives, and again when a
     * scratch on disc one ends.
     */
    public static boolean deckOneLoaded;
    public static boolean deckTwoLoaded;
    /**
     * The deck, 0 or 1, that the next onActivityResult loads into. It is set right after the
     * library activity is launched, which is before that activity's result can be delivered.
     */
    public static int selectedDeck;
    public static TextView titleOne;
    public static TextView titleTwo;
    public static ImageView discArtOne;
    public static ImageView discArtTwo;
    public static ImageView playButtonOne;
    public static ImageView playButtonTwo;
    /**
     * Per-deck flags read by onResume: a set entry restarts that deck once and is then cleared.
     * onCreate fills them with false.
     */
    public static boolean[] resumeDeckOnResume = new boolean[2];
    /**
     * The two deck players, index 0 for deck one and 1 for deck two. onCreate fills them from
     * songResIds, onActivityResult replaces one entry on each load, and releasePlayers nulls them.
     * The progress threads compare against these slots to know when to stop.
     */
    public static MediaPlayer[] deckPlayers = new MediaPlayer[2];
    public static boolean[] resumePadOnResume = new boolean[12];
    /**
     * One player per pad, built in onCreate from padSoundIds in the same order as padButtonIds, so
     * pad i plays padSoundIds[i].
     */
    public static MediaPlayer[] padPlayers = new MediaPlayer[12];
    /**
     * Created fresh on each recording start and released on each stop path; it only holds a live
     * recorder while isRecording is true.
     */
    public MediaRecorder recorder;
    /**
     * Bound to the audio session of deck one's current player. It stays null until the first load
     * through onActivityResult, which releases and rebuilds it on every load.
     */
    public Equalizer equalizerOne;
    /**
     * Started with each recording and cancelled by every stop path, onDestroy included.
     */
    public CountDownTimer recordTimer;
    public ImageView libraryButtonOne;
    public LinearLayout mixPanel;
    public RelativeLayout homePanel;
    public SeekBar crossfader;
    public TextView beatValueOne;
    public CircleImageView albumArtOne;
    public D_VolumeSeekbar speedSeekbarOne;
    public String selectedMusicPath;
    public AdDisplayHelper adManager;
    /**
     * One slider per equalizer band of deck one, with index i driving band i. onCreate makes five
     * entries, and each load resizes the array to the equalizer's band count.
     */
    public D_CustomSeekbar[] eqBandsOne;
    public Equalizer equalizerTwo;
    public ImageView libraryButtonTwo;
    public LinearLayout eqPanel;
    public SeekBar seekBarOne;
    public TextView beatValueTwo;
    public CircleImageView albumArtTwo;
    public D_VolumeSeekbar speedSeekbarTwo;
    public D_CustomSeekbar[] eqBandsTwo;
    /**
     * Maximum index of the music stream, read once in onCreate. It is the max of both volume bars
     * and the divisor that turns a bar value into a gain between 0 and 1.
     */
    public int maxVolume;
    public ImageView breakLockOne;
    public LinearLayout effectPanel;
    public SeekBar seekBarTwo;
    public TextView recordTimeText;
    public D_VolumeSeekbar volumeSeekbarOne;
    /**
     * Reset to 0 whenever a recording stops, at the same moment recordCountdown goes back to -1.
     */
    public int recordElapsed;
    public ImageView breakLockTwo;
    public LinearLayout settingsPanel;
    public TextView titleOneSmall;
    public D_VolumeSeekbar volumeSeekbarTwo;
    /**
     * Band count of equalizerOne. It is 0 until a song is loaded into deck one, which keeps the
     * band loops in onProgressChanged and the reset button from reaching a null equalizer.
     */
    public int bandCountOne;
    public ImageView tabIconMix;
    public LinearLayout loopLayoutOne;
    public TextView titleOneLarge;
    public int bandCountTwo;
    public ImageView tabIconLoop;
    public LinearLayout loopLayoutTwo;
    public TextView titleOneMini;
    public ImageView tabIconEffects;
    public TextView titleTwoMini;
    public ImageView tabIconSettings;
    public TextView titleTwoSmall;
    public ImageView recordButton;
    public TextView titleTwoTiny;
    public ImageView eqResetOne;
    public TextView loopLabelOne;
    public ImageView eqResetTwo;
    public TextView loopLabelTwo;
    public ImageView loopIconOne;
    public ImageView loopIconTwo;
    /**
     * Filled in onCreate from deckViewIds. These two ids are also the discOne and discTwo views
     * that onTouch matches for scratching.
     */
    public RelativeLayout[] deckViews = new RelativeLayout[2];
    public final int[] deckViewIds = {2131296457, 2131296458};
    /**
     * Finger angle in degrees around the disc centre, 0 straight above it and growing clockwise.
     * Both discs share it, and it is zeroed when a finger lifts.
     */
    public double currentAngle = 0.0;
    /**
     * Speed chosen on deck one's speed bar. A scratch runs the deck at 5.75 while the finger is
     * down, and this value is restored when the finger lifts.
     */
    public float rateOne = 1.0f;
    public float rateTwo = 1.0f;
    /**
     * The deck whose player rotateDisc seeks. It is -1 until a disc is first dragged, and onTouch
     * sets it just before each rotateDisc call.
     */
    public int activeDeck = -1;
    /**
     * Tracks loaded into the decks by onCreate, deck one from index 0 and deck two from index 1,
     * so a deck can play before anything is picked from the library.
     */
    public int[] songResIds = {2131755019, 2131755020};
    /**
     * Counts move steps from 0 to 3, shared by both discs and both directions. rotateDisc seeks on
     * the step where the count is already 3 and then sets it back to 0.
     */
    public int scratchCounter = 0;
    /**
     * Loop lengths in milliseconds, matched by index with beatLabels: "1/64" pairs with 15, "1"
     * with 1000 and "128" with 48000. Both arrays hold 14 entries.
     */
    public int[] beatLengthsMs = {15, 30, 60, 125, 250, 500, 1000, 1500, 2000, 3000, 6000, 12000, 24000, 48000};

    // Breakpoint lock states
    public boolean breakpointsLockedOne = false;
    /**
     * When a deck's flag is true, taps on its breakpoint slots neither store nor seek, and each
     * set slot shows its clear icon instead. The flag clears through its lock button, or once all
     * eight clear icons of that deck are hidden.
     */
    public boolean breakpointsLockedTwo = false;

    public boolean isRecording = false;
    /**
     * Tells startOrUpdateService to send the start extra on its first call of this instance and
     * the update extra on every later call.
     */
    public boolean serviceStarted = false;
    /**
     * True while deck one's loop is on. The loop panel, the beat buttons and the loop label set
     * and clear it, and back and destroy clear it. DeckOneLoopTask is built with this activity and
     * launched on every toggle.
     */
    public boolean loopOneActive = false;
    public boolean loopTwoActive = false;
    /**
     * Clear icons for the 16 breakpoint slots. An icon shows only while its deck's breakpoints are
     * locked and its slot holds a value.
     */
    public ImageView[] breakClearIcons = new ImageView[16];
    public int[] breakClearIds = {2131296553, 2131296554, 2131296555, 2131296556, 2131296557, 2131296558, 2131296559, 2131296560, 2131296561, 2131296562, 2131296563, 2131296564, 2131296565, 2131296566, 2131296567, 2131296568};
    public ImageView[] padButtons = new ImageView[12];
    /**
     * Matched by index with padSoundIds and padPlayers, so touching padButtons[i] starts or stops
     * padPlayers[i].
     */
    public final int[] padButtonIds = {2131296597, 2131296598, 2131296599, 2131296600, 2131296601, 2131296602, 2131296591, 2131296592, 2131296593, 2131296594, 2131296595, 2131296596};
    public final int[] padSoundIds = {2131755009, 2131755015, 2131755016, 2131755022, 2131755010, 2131755008, 2131755021, 2131755011, 2131755012, 2131755013, 2131755014, 2131755023};
    /**
     * Angle of the previous move step. rotateDisc animates from it to currentAngle and treats an
     * increase as a clockwise turn.
     */
    public double previousAngle = 0.0;
    /**
     * Breakpoint buttons: tapping an empty one stores the deck's position, and tapping a set one
     * seeks back to it. Slots 0 to 7 belong to deck one and 8 to 15 to deck two, and the label,
     * value, time and clear arrays below use the same split.
     */
    public RelativeLayout[] breakButtons = new RelativeLayout[16];
    public int[] breakButtonIds = {2131296763, 2131296764, 2131296765, 2131296766, 2131296767, 2131296768, 2131296769, 2131296770, 2131296771, 2131296772, 2131296773, 2131296774, 2131296775, 2131296776, 2131296777, 2131296778};

    /**
     * Runnable used while a song
     * is being played to move the position seekbar
     */
    public Runnable progressUpdaterOne = new Runnable() {
        @Override
        public void run() {

            // Polls once a second and moves seekBarOne to the current position. The duration is
            // read once. Since the deck loops, the position stays below the duration, so the
            // thread ends only when deckPlayers[0] no longer holds the player it started with
            // (a new load or release) or a call throws, which the catch turns into a return.
            MediaPlayer player = deckPlayers[0];
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            while (deckPlayers[0] == player && position < duration) {
                try {
                    Thread.sleep(1000); //Wait a second
                    position = deckPlayers[0].getCurrentPosition();
                    seekBarOne.setProgress(position);
                }
                catch (Exception e) {
                    return;
                }
            }
        }
    };

    /**
     * Runnable used while a song
     * is being played to move the position seekbar
     */
    public Runnable progressUpdaterTwo = new Runnable() {
        @Override
        public void run() {

            // Mirrors progressUpdaterOne for deck two. It polls deckPlayers[1] once a second and
            // moves seekBarTwo, ending when that slot holds another player or a call throws.
            MediaPlayer player = deckPlayers[1];
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            while (deckPlayers[1] == player && position < duration) {
                try {
                    Thread.sleep(1000); //Wait a second
                    position = deckPlayers[1].getCurrentPosition();
                    seekBarTwo.setProgress(position);
                }
                catch (Exception e) {
                    return;
                }
            }
        }
    };

    public final int[] eqBandIdsOne = {2131297010, 2131297011, 2131297012, 2131297013, 2131297014};
    public final int[] eqBandIdsTwo = {2131297015, 2131297016, 2131297017, 2131297018, 2131297019};
    /**
     * Reset to -1 with every stop of a recording, alongside recordElapsed.
     */
    public int recordCountdown = -1;
    /**
     * Filled from beatLabels in onCreate. The step buttons move the displayed label by its index
     * in this list.
     */
    public ArrayList<String> beatValues = new ArrayList<>();
    /**
     * Deck one's playback position in milliseconds, captured when its loop is switched on.
     * Changing the beat label while the loop is on leaves it unchanged.
     */
    public int loopStartOne = 0;
    public int loopStartTwo = 0;
    /**
     * Beat labels from 1/64 to 128, each entry double the one before. Beat buttons are matched
     * against these labels by exact text.
     */
    public String[] beatLabels = {"1/64", "1/32", "1/16", "1/8", "1/4", "1/2", "1", "2", "4", "8", "16", "32", "64", "128"};
    public TextView[] breakLabels = new TextView[16];
    public int[] breakLabelIds = {2131296906, 2131296907, 2131296908, 2131296909, 2131296910, 2131296911, 2131296912, 2131296913, 2131296914, 2131296915, 2131296916, 2131296917, 2131296918, 2131296919, 2131296920, 2131296921};
    /**
     * Hidden store of each slot's breakpoint: the position in milliseconds as decimal text, or ""
     * when the slot is empty. Every method here decides whether a slot is set by checking whether
     * this text is empty.
     */
    public TextView[] breakValueTexts = new TextView[16];
    public int[] breakValueIds = {2131296922, 2131296923, 2131296924, 2131296925, 2131296926, 2131296927, 2131296928, 2131296929, 2131296930, 2131296931, 2131296932, 2131296933, 2131296934, 2131296935, 2131296936, 2131296937};
    /**
     * Shows each slot's stored position, formatted by MediaUtils.formatTime. It is hidden while
     * the deck's breakpoints are locked.
     */
    public TextView[] breakTimeTexts = new TextView[16];
    public int[] breakTimeIds = {2131296943, 2131296944, 2131296945, 2131296946, 2131296947, 2131296948, 2131296949, 2131296950, 2131296951, 2131296952, 2131296953, 2131296954, 2131296955, 2131296956, 2131296957, 2131296958};
    /**
     * Twelve loop-length buttons, 0 to 5 for deck one and 6 to 11 for deck two. A button is
     * highlighted when its text equals the deck's beat label and the loop is on.
     */
    public TextView[] beatButtons = new TextView[12];
    public int[] beatButtonIds = {2131296976, 2131296977, 2131296978, 2131296979, 2131296980, 2131296981, 2131296982, 2131296983, 2131296984, 2131296985, 2131296986, 2131296987};
    /**
     * Count of deck one's hidden clear icons, recounted from 0 after each clear. Reaching 8
     * unlocks that deck's breakpoints.
     */
    public int hiddenClearIconsOne = 0;
    public int hiddenClearIconsTwo = 0;

    /**
     * Flips one deck between playing and paused and keeps its button icon, disc spin and
     * notification in step. buttonId is looked up on each call, so it must name the ImageView of
     * the deck given by deckIndex.
     */
    public final void togglePlayback(int buttonId, int deckIndex) {
        ImageView btn = findViewById(buttonId);
        // Pausing clears the disc art animation and cancels the spin; starting restarts them
        // through D_BaseActivity.startSpin and startAnimation. The service is refreshed in both
        // branches.
        if (deckPlayers[deckIndex].isPlaying()) {
            deckPlayers[deckIndex].pause();
            btn.setImageResource(2131165432);
            startOrUpdateService();
            if (deckIndex == 0) {
                vuMeterOne.d = 0;
                discArtOne.setAnimation(null);
                spinAnimationOne.cancel();
            } else if (deckIndex == 1) {
                vuMeterTwo.d = 0;
                discArtTwo.setAnimation(null);
                spinAnimationTwo.cancel();
            }
        } else {
            deckPlayers[deckIndex].start();
            btn.setImageResource(2131165431);
            startOrUpdateService();
            if (deckIndex == 0) {
                vuMeterOne.c(true);
                D_BaseActivity.startSpin(discArtOne);
                discOne.startAnimation(spinAnimationOne);
            } else if (deckIndex == 1) {
                vuMeterTwo.c(true);
                D_BaseActivity.startSpin(discArtTwo);
                discTwo.startAnimation(spinAnimationTwo);
            }
        }
    }

    /**
     * Both branches call startService with PlayerNotifyService; only the extra differs.
     * "start_service" goes with the first call of this instance and "update_service" with every
     * later one.
     */
    public final void startOrUpdateService() {
        if (!serviceStarted) {
            Intent serviceIntent = new Intent(this, PlayerNotifyService.class);
            serviceIntent.putExtra("start_service", "start");
            startService(serviceIntent);
            serviceStarted = true;
        } else {
            Intent updateServiceIntent = new Intent(this, PlayerNotifyService.class);
            updateServiceIntent.putExtra("update_service", "update");
            startService(updateServiceIntent);
        }
    }

    /**
     * Loads the song picked in the library into selectedDeck. requestCode and resultCode are not
     * checked, so any returned intent with data takes this path, while a null intent leaves the
     * deck as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Path, display name and album art URI arrive as string extras. The name goes to all four
        // title views of the deck, and the art is loaded into that deck's album image with a
        // placeholder.
        selectedMusicPath = data.getStringExtra("selected_music_path");
        if (selectedDeck == 0) {
            String musicTitle = data.getStringExtra("selected_music_name");
            String iconUri = data.getStringExtra("selected_music_album");
            Uri albumArtUri = Uri.parse(iconUri);
            titleOne.setText(musicTitle);
            titleOneSmall.setText(musicTitle);
            titleOneLarge.setText(musicTitle);
            titleOneMini.setText(musicTitle);
            ImageLoader.get(this).requestsFor(this).load(albumArtUri).placeholder(2131034348).into(albumArtOne);
        } else {
            String musicTitle = data.getStringExtra("selected_music_name");
            String iconUri = data.getStringExtra("selected_music_album");
            Uri albumArtUri = Uri.parse(iconUri);
            titleTwo.setText(musicTitle);
            titleTwoMini.setText(musicTitle);
            titleTwoSmall.setText(musicTitle);
            titleTwoTiny.setText(musicTitle);
            ImageLoader.get(this).requestsFor(this).load(albumArtUri).placeholder(2131034348).into(albumArtTwo);
        }
        // Read from the old player before it is stopped, so a track swapped in while the deck was
        // playing starts at once.
        boolean wasPlaying = deckPlayers[selectedDeck].isPlaying();
        if (deckPlayers[selectedDeck] != null) {
            try {
                MediaPlayer mp = deckPlayers[selectedDeck];
                if (mp.isPlaying()) {
                    mp.setLooping(false);
                }
                mp.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The old player is released even when stop threw, so it is freed before its slot is
            // overwritten below.
            deckPlayers[selectedDeck].release();
        }
        // A fresh player for every load. A data-source failure makes prepare throw too; then the
        // user is told and the deck keeps that unprepared player, unplayed.
        deckPlayers[selectedDeck] = new MediaPlayer();
        try {
            deckPlayers[selectedDeck].setDataSource(selectedMusicPath);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The stream type is set before prepare, which MediaPlayer requires for it to take effect.
        deckPlayers[selectedDeck].setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            deckPlayers[selectedDeck].prepare();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(this, "Can't play this song", Toast.LENGTH_SHORT).show();
            return;
        }
        // Loaded tracks loop, like the tracks set up in onCreate.
        deckPlayers[selectedDeck].setLooping(true);
        if (wasPlaying) {
            deckPlayers[selectedDeck].start();
            if (selectedDeck == 0) {
                vuMeterOne.c(true);
                D_BaseActivity.startSpin(discArtOne);
            } else {
                vuMeterTwo.c(true);
                D_BaseActivity.startSpin(discArtTwo);
            }
        }
        if (selectedDeck == 0) {
            // The position bar spans the track length in milliseconds. This matches the positions
            // the progress thread writes and the seekTo values sent when the bar is dragged.
            seekBarOne.setMax(deckPlayers[selectedDeck].getDuration());
            // Each load starts another progress thread; the older one ends once it sees its player
            // replaced.
            new Thread(progressUpdaterOne).start();
            // If the session id is -1, the equalizer is not rebuilt, so the previous equalizer
            // object and bar array stay as they were.
            int eqSession = deckPlayers[0].getAudioSessionId();
            if (eqSession != -1) {
                if (equalizerOne != null) {
                    equalizerOne.release();
                }
                // The old equalizer belongs to the released player's session. It is released, and
                // a new one is attached to the new session at priority 0, then sized and bound to
                // the sliders.
                equalizerOne = new Equalizer(0, eqSession);
                bandCountOne = equalizerOne.getNumberOfBands();
                eqBandsOne = new D_CustomSeekbar[bandCountOne];
                for (int a = 0; a < bandCountOne; a++) {
                    eqBandsOne[a] = findViewById(eqBandIdsOne[a]);
                    // Slider progress is the band level in millibels plus 1500: a level of -1500
                    // sits at 0, a flat band at 1500 and +300 at 1800. onProgressChanged subtracts
                    // the same 1500.
                    eqBandsOne[a].setProgressAndThumb(equalizerOne.getBandLevel((short) a) + 1500);
                    eqBandsOne[a].setOnSeekBarChangeListener(this);
                }
                equalizerOne.getBandLevelRange();
                equalizerOne.setEnabled(true);
            }
        } else {
            seekBarTwo.setMax(deckPlayers[selectedDeck].getDuration());
            new Thread(progressUpdaterTwo).start();
            int eqSession = deckPlayers[1].getAudioSessionId();
            if (eqSession != -1) {
                if (equalizerTwo != null) {
                    equalizerTwo.release();
                }
                equalizerTwo = new Equalizer(0, eqSession);
                bandCountTwo = equalizerTwo.getNumberOfBands();
                eqBandsTwo = new D_CustomSeekbar[bandCountTwo];
                for (int a = 0; a < bandCountTwo; a++) {
                    eqBandsTwo[a] = findViewById(eqBandIdsTwo[a]);
                    eqBandsTwo[a].setProgressAndThumb(equalizerTwo.getBandLevel((short) a) + 1500);
                    eqBandsTwo[a].setOnSeekBarChangeListener(this);
                }
                equalizerTwo.getBandLevelRange();
                equalizerTwo.setEnabled(true);
            }
        }
        // One service call per load, made after the player and its equalizer are ready.
        startOrUpdateService();
    }

    /**
     * Handles taps. Every click first goes to breakPointClick. The switch then covers the library,
     * back, lock, beat step, loop and loop label ids, and finally two loops match the twelve beat
     * buttons. Views given a touch listener in onCreate reach onTouch instead, because onTouch
     * consumes their touches.
     */
    @Override
    public void onClick(View view) {

        breakPointClick(view);
        switch (view.getId()) {
            // Opens D_MyAudioActivity. A running recording is stopped first, with the same resets
            // as the record button, so the file is closed before the screen changes.
            case 2131296451: {
                Intent intent = new Intent(this, D_MyAudioActivity.class);
                if (isRecording) {
                    recordTimer.cancel();
                    recordCountdown = -1;
                    recordElapsed = 0;
                    recordTimeText.setText("00:00");
                    isRecording = false;
                    try {
                        recorder.stop();
                        Toast.makeText(this, "Recording Saved", Toast.LENGTH_LONG).show();
                    } catch (RuntimeException e) {
                        Toast.makeText(this, "Recording Failed", Toast.LENGTH_LONG).show();
                    }
                    recorder.release();
                    recordButton.setImageResource(2131165386);
                    recordTimeText.setVisibility(View.GONE);
                }
                intent.putExtra("TAG", "MusicMixerActivity");
                startActivityForResult(intent, 1);
                break;
            }
            case 2131296550:
                onBackPressed();
                break;
            // Lock toggle for deck one's breakpoints. Unlocking shows the label and time again for
            // each set slot. Locking happens only if at least one slot holds a value, and it then
            // shows the clear icon instead of the label and time for those slots.
            case 2131296551:
                if (breakpointsLockedOne) {
                    breakpointsLockedOne = false;
                    breakLockOne.setImageResource(2131165343);
                    // Only set slots are touched; empty ones keep their normal look in both
                    // states.
                    for (int x = 0; x < 8; x++) {
                        if (!breakValueTexts[x].getText().toString().equals("")) {
                            breakClearIcons[x].setVisibility(View.GONE);
                            breakLabels[x].setVisibility(View.VISIBLE);
                            breakTimeTexts[x].setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
                for (int x = 0; x < 8; x++) {
                    if (!breakValueTexts[x].getText().toString().equals("")) {
                        breakpointsLockedOne = true;
                        breakLockOne.setImageResource(2131165344);
                        breakClearIcons[x].setVisibility(View.VISIBLE);
                        breakLabels[x].setVisibility(View.GONE);
                        breakTimeTexts[x].setVisibility(View.GONE);
                    }
                }
                break;
            // The same lock toggle for deck two's slots 8 to 15.
            case 2131296552:
                if (breakpointsLockedTwo) {
                    breakpointsLockedTwo = false;
                    breakLockTwo.setImageResource(2131165343);
                    for (int x = 8; x < 16; x++) {
                        if (!breakValueTexts[x].getText().toString().equals("")) {
                            breakClearIcons[x].setVisibility(View.GONE);
                            breakLabels[x].setVisibility(View.VISIBLE);
                            breakTimeTexts[x].setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
                for (int x = 8; x < 16; x++) {
                    if (!breakValueTexts[x].getText().toString().equals("")) {
                        breakpointsLockedTwo = true;
                        breakLockTwo.setImageResource(2131165345);
                        breakClearIcons[x].setVisibility(View.VISIBLE);
                        breakLabels[x].setVisibility(View.GONE);
                        breakTimeTexts[x].setVisibility(View.GONE);
                    }
                }
                break;
            // Steps deck one's beat label one place up beatValues, stopping at the last entry.
            // "1/4" is index 4, so it becomes "1/2", while at "128" the index 14 is past the end
            // and nothing changes. A label not in the list gives indexOf -1, so it becomes "1/64".
            case 2131296572: {
                int currentBeatIndex = beatValues.indexOf(beatValueOne.getText().toString()) + 1;
                if (currentBeatIndex <= beatValues.size() - 1) {
                    beatValueOne.setText(beatValues.get(currentBeatIndex));
                }
                // Highlights are repainted only while the loop is on; with the loop off, the
                // buttons keep their plain look.
                for (int x = 0; x < 6; x++) {
                    if (loopOneActive) {
                        if (beatValueOne.getText().toString().equals(beatButtons[x].getText().toString())) {
                            beatButtons[x].setBackgroundResource(2131165388);
                            beatButtons[x].setTextColor(getResources().getColor(2131034343));
                        } else {
                            beatButtons[x].setBackgroundResource(2131165387);
                            beatButtons[x].setTextColor(getResources().getColor(2131034349));
                        }
                    }
                }
                break;
            }
            // The same upward step for deck two, over beat buttons 6 to 11.
            case 2131296573: {
                int currentBeatIndex = beatValues.indexOf(beatValueTwo.getText().toString()) + 1;
                if (currentBeatIndex <= beatValues.size() - 1) {
                    beatValueTwo.setText(beatValues.get(currentBeatIndex));
                }
                for (int x = 6; x < 12; x++) {
                    if (loopTwoActive) {
                        if (beatValueTwo.getText().toString().equals(beatButtons[x].getText().toString())) {
                            beatButtons[x].setBackgroundResource(2131165388);
                            beatButtons[x].setTextColor(getResources().getColor(2131034344));
                        } else {
                            beatButtons[x].setBackgroundResource(2131165387);
                            beatButtons[x].setTextColor(getResources().getColor(2131034349));
                        }
                    }
                }
                break;
            }
            // Steps deck one's label one place down, stopping at "1/64". A label not in the list
            // gives -2 and stays as it is.
            case 2131296582: {
                int currentBeatIndex = beatValues.indexOf(beatValueOne.getText().toString()) - 1;
                if (currentBeatIndex >= 0) {
                    beatValueOne.setText(beatValues.get(currentBeatIndex));
                }
                for (int x = 0; x < 6; x++) {
                    if (loopOneActive) {
                        if (beatValueOne.getText().toString().equals(beatButtons[x].getText().toString())) {
                            beatButtons[x].setBackgroundResource(2131165388);
                            beatButtons[x].setTextColor(getResources().getColor(2131034343));
                        } else {
                            beatButtons[x].setBackgroundResource(2131165387);
                            beatButtons[x].setTextColor(getResources().getColor(2131034349));
                        }
                    }
                }
                break;
            }
            case 2131296583: {
                int currentBeatIndex = beatValues.indexOf(beatValueTwo.getText().toString()) - 1;
                if (currentBeatIndex >= 0) {
                    beatValueTwo.setText(beatValues.get(currentBeatIndex));
                }
                for (int x = 6; x < 12; x++) {
                    if (loopTwoActive) {
                        if (beatValueTwo.getText().toString().equals(beatButtons[x].getText().toString())) {
                            beatButtons[x].setBackgroundResource(2131165388);
                            beatButtons[x].setTextColor(getResources().getColor(2131034344));
                        } else {
                            beatButtons[x].setBackgroundResource(2131165387);
                            beatButtons[x].setTextColor(getResources().getColor(2131034349));
                        }
                    }
                }
                break;
            }
            // Loop on/off for deck one. Turning it on records the current position as
            // loopStartOne. Either way, the beat buttons are repainted and DeckOneLoopTask is
            // launched.
            case 2131296633: {
                if (loopOneActive) {
                    loopOneActive = false;
                    loopLayoutOne.setBackgroundResource(2131165352);
                    ViewUtils.setTextColorRes(this, 2131034349, beatValueOne);
                    loopIconOne.setColorFilter(getResources().getColor(2131034349));
                    loopLabelOne.setBackgroundResource(2131165387);
                    loopLabelOne.setTextColor(getResources().getColor(2131034349));
                } else {
                    loopStartOne = deckPlayers[0].getCurrentPosition();
                    loopOneActive = true;
                    loopLayoutOne.setBackgroundResource(2131165353);
                    ViewUtils.setTextColorRes(this, 2131034351, beatValueOne);
                    loopIconOne.setColorFilter(getResources().getColor(2131034351));
                    loopLabelOne.setBackgroundResource(2131165388);
                    loopLabelOne.setTextColor(getResources().getColor(2131034343));
                }
                // With the loop off, all six buttons get the plain look. With it on, only the
                // button whose text equals the label is highlighted.
                for (int x = 0; x < 6; x++) {
                    if (!loopOneActive) {
                        beatButtons[x].setBackgroundResource(2131165387);
                        beatButtons[x].setTextColor(getResources().getColor(2131034349));
                    } else if (beatValueOne.getText().toString().equals(beatButtons[x].getText().toString())) {
                        beatButtons[x].setBackgroundResource(2131165388);
                        beatButtons[x].setTextColor(getResources().getColor(2131034343));
                    } else {
                        beatButtons[x].setBackgroundResource(2131165387);
                        beatButtons[x].setTextColor(getResources().getColor(2131034349));
                    }
                }
                // Keeps jumping back while the loop of deck one is active
                // Runs on AsyncTask's shared executor.
                AsyncTask.execute(new DeckOneLoopTask(this));
                break;
            }
            case 2131296634: {
                if (loopTwoActive) {
                    loopTwoActive = false;
                    loopLayoutTwo.setBackgroundResource(2131165352);
                    ViewUtils.setTextColorRes(this, 2131034349, beatValueTwo);
                    loopIconTwo.setColorFilter(getResources().getColor(2131034349));
                    loopLabelTwo.setBackgroundResource(2131165387);
                    loopLabelTwo.setTextColor(getResources().getColor(2131034349));
                } else {
                    loopStartTwo = deckPlayers[1].getCurrentPosition();
                    loopTwoActive = true;
                    loopLayoutTwo.setBackgroundResource(2131165354);
                    ViewUtils.setTextColorRes(this, 2131034351, beatValueTwo);
                    loopIconTwo.setColorFilter(getResources().getColor(2131034351));
                    loopLabelTwo.setBackgroundResource(2131165388);
                    loopLabelTwo.setTextColor(getResources().getColor(2131034344));
                }
                for (int x = 6; x < 12; x++) {
                    if (!loopTwoActive) {
                        beatButtons[x].setBackgroundResource(2131165387);
                        beatButtons[x].setTextColor(getResources().getColor(2131034349));
                    } else if (beatValueTwo.getText().toString().equals(beatButtons[x].getText().toString())) {
                        beatButtons[x].setBackgroundResource(2131165388);
                        beatButtons[x].setTextColor(getResources().getColor(2131034344));
                    } else {
                        beatButtons[x].setBackgroundResource(2131165387);
                        beatButtons[x].setTextColor(getResources().getColor(2131034349));
                    }
                }
                // Keeps jumping back while the loop of deck two is active
                AsyncTask.execute(new DeckTwoLoopTask(this));
                break;
            }
            // While deck one's loop is on, moves it to the next shorter label. Stepping down from
            // "1/64" at index 0 switches the loop off instead, and with the loop off the tap does
            // nothing.
            case 2131296961:
                if (loopOneActive) {
                    int currentBeatIndex = beatValues.indexOf(beatValueOne.getText().toString()) - 1;
                    if (currentBeatIndex < 0) {
                        loopOneActive = false;
                        loopLayoutOne.setBackgroundResource(2131165352);
                        ViewUtils.setTextColorRes(this, 2131034349, beatValueOne);
                        loopIconOne.setColorFilter(getResources().getColor(2131034349));
                        for (int x = 0; x < 6; x++) {
                            beatButtons[x].setBackgroundResource(2131165387);
                            beatButtons[x].setTextColor(getResources().getColor(2131034349));
                        }
                        loopLabelOne.setBackgroundResource(2131165387);
                        ViewUtils.setTextColorRes(this, 2131034349, loopLabelOne);
                        return;
                    }
                    beatValueOne.setText(beatValues.get(currentBeatIndex));
                    for (int x = 0; x < 6; x++) {
                        if (loopOneActive) {
                            if (beatValueOne.getText().toString().equals(beatButtons[x].getText().toString())) {
                                beatButtons[x].setBackgroundResource(2131165388);
                                beatButtons[x].setTextColor(getResources().getColor(2131034343));
                            } else {
                                beatButtons[x].setBackgroundResource(2131165387);
                                beatButtons[x].setTextColor(getResources().getColor(2131034349));
                            }
                        }
                    }
                }
                break;
            // The same step down for deck two, over buttons 6 to 11.
            case 2131296962:
                if (loopTwoActive) {
                    int currentBeatIndex = beatValues.indexOf(beatValueTwo.getText().toString()) - 1;
                    if (currentBeatIndex < 0) {
                        loopTwoActive = false;
                        loopLayoutTwo.setBackgroundResource(2131165352);
                        ViewUtils.setTextColorRes(this, 2131034349, beatValueTwo);
                        loopIconTwo.setColorFilter(getResources().getColor(2131034349));
                        for (int x = 6; x < 12; x++) {
                            beatButtons[x].setBackgroundResource(2131165387);
                            beatButtons[x].setTextColor(getResources().getColor(2131034349));
                        }
                        loopLabelTwo.setBackgroundResource(2131165387);
                        ViewUtils.setTextColorRes(this, 2131034349, loopLabelTwo);
                        return;
                    }
                    beatValueTwo.setText(beatValues.get(currentBeatIndex));
                    for (int x = 6; x < 12; x++) {
                        if (loopTwoActive) {
                            if (beatValueTwo.getText().toString().equals(beatButtons[x].getText().toString())) {
                                beatButtons[x].setBackgroundResource(2131165388);
                                beatButtons[x].setTextColor(getResources().getColor(2131034344));
                            } else {
                                beatButtons[x].setBackgroundResource(2131165387);
                                beatButtons[x].setTextColor(getResources().getColor(2131034349));
                            }
                        }
                    }
                }
                break;
            // A tap on deck one's loop label only turns the loop off; with the loop already off,
            // it does nothing.
            case 2131296972:
                if (loopOneActive) {
                    loopOneActive = false;
                    loopLayoutOne.setBackgroundResource(2131165352);
                    ViewUtils.setTextColorRes(this, 2131034349, beatValueOne);
                    loopIconOne.setColorFilter(getResources().getColor(2131034349));
                    for (int x = 0; x < 6; x++) {
                        beatButtons[x].setBackgroundResource(2131165387);
                        beatButtons[x].setTextColor(getResources().getColor(2131034349));
                    }
                    loopLabelOne.setBackgroundResource(2131165387);
                    ViewUtils.setTextColorRes(this, 2131034349, loopLabelOne);
                }
                break;
            // Deck two's loop label: turns its loop off when it is on.
            case 2131296973:
                if (loopTwoActive) {
                    loopTwoActive = false;
                    loopLayoutTwo.setBackgroundResource(2131165352);
                    ViewUtils.setTextColorRes(this, 2131034349, beatValueTwo);
                    loopIconTwo.setColorFilter(getResources().getColor(2131034349));
                    for (int x = 6; x < 12; x++) {
                        beatButtons[x].setBackgroundResource(2131165387);
                        beatButtons[x].setTextColor(getResources().getColor(2131034349));
                    }
                    loopLabelTwo.setBackgroundResource(2131165387);
                    ViewUtils.setTextColorRes(this, 2131034349, loopLabelTwo);
                }
                break;
            default:
                break;
        }
        // Beat buttons 0 to 5 pick deck one's loop length. With the loop off, the tap sets the
        // label, records loopStartOne and turns the loop on. With it on and a different label, the
        // tap only changes the length. Tapping the highlighted button turns the loop off.
        for (int p = 0; p < 6; p++) {
            if (view.getId() == beatButtonIds[p]) {
                String currentBeatText = beatButtons[p].getText().toString();
                if (!loopOneActive) {
                    beatValueOne.setText(currentBeatText);
                    loopStartOne = deckPlayers[0].getCurrentPosition();
                    loopOneActive = true;
                    loopLayoutOne.setBackgroundResource(2131165353);
                    ViewUtils.setTextColorRes(this, 2131034351, beatValueOne);
                    loopIconOne.setColorFilter(getResources().getColor(2131034351));
                    loopLabelOne.setBackgroundResource(2131165388);
                    loopLabelOne.setTextColor(getResources().getColor(2131034343));
                } else if (!beatValueOne.getText().toString().equals(currentBeatText)) {
                    beatValueOne.setText(currentBeatText);
                } else {
                    loopOneActive = false;
                    loopLayoutOne.setBackgroundResource(2131165352);
                    ViewUtils.setTextColorRes(this, 2131034349, beatValueOne);
                    loopIconOne.setColorFilter(getResources().getColor(2131034349));
                    loopLabelOne.setBackgroundResource(2131165387);
                    loopLabelOne.setTextColor(getResources().getColor(2131034349));
                }
                for (int x = 0; x < 6; x++) {
                    if (!loopOneActive) {
                        beatButtons[x].setBackgroundResource(2131165387);
                        beatButtons[x].setTextColor(getResources().getColor(2131034349));
                    } else if (beatValueOne.getText().toString().equals(beatButtons[x].getText().toString())) {
                        beatButtons[x].setBackgroundResource(2131165388);
                        beatButtons[x].setTextColor(getResources().getColor(2131034343));
                    } else {
                        beatButtons[x].setBackgroundResource(2131165387);
                        beatButtons[x].setTextColor(getResources().getColor(2131034349));
                    }
                }
                // Launched after every beat button tap, whichever way the loop went.
                AsyncTask.execute(new DeckOneLoopTask(this));
            }
        }
        // The same selection for deck two, with buttons 6 to 11, loopStartTwo and DeckTwoLoopTask.
        for (int p = 6; p < 12; p++) {
            if (view.getId() == beatButtonIds[p]) {
                String currentBeatText = beatButtons[p].getText().toString();
                if (!loopTwoActive) {
                    beatValueTwo.setText(currentBeatText);
                    loopStartTwo = deckPlayers[1].getCurrentPosition();
                    loopTwoActive = true;
                    loopLayoutTwo.setBackgroundResource(2131165354);
                    ViewUtils.setTextColorRes(this, 2131034351, beatValueTwo);
                    loopIconTwo.setColorFilter(getResources().getColor(2131034351));
                    loopLabelTwo.setBackgroundResource(2131165388);
                    loopLabelTwo.setTextColor(getResources().getColor(2131034344));
                } else if (!beatValueTwo.getText().toString().equals(currentBeatText)) {
                    beatValueTwo.setText(currentBeatText);
                } else {
                    loopTwoActive = false;
                    loopLayoutTwo.setBackgroundResource(2131165352);
                    ViewUtils.setTextColorRes(this, 2131034349, beatValueTwo);
                    loopIconTwo.setColorFilter(getResources().getColor(2131034349));
                    loopLabelTwo.setBackgroundResource(2131165387);
                    loopLabelTwo.setTextColor(getResources().getColor(2131034349));
                }
                for (int x = 6; x < 12; x++) {
                    if (!loopTwoActive) {
                        beatButtons[x].setBackgroundResource(2131165387);
                        beatButtons[x].setTextColor(getResources().getColor(2131034349));
                    } else if (beatValueTwo.getText().toString().equals(beatButtons[x].getText().toString())) {
                        beatButtons[x].setBackgroundResource(2131165388);
                        beatButtons[x].setTextColor(getResources().getColor(2131034344));
                    } else {
                        beatButtons[x].setBackgroundResource(2131165387);
                        beatButtons[x].setTextColor(getResources().getColor(2131034349));
                    }
                }
                AsyncTask.execute(new DeckTwoLoopTask(this));
            }
        }
    }

    /**
     * Handles every slider. Position bars seek, the crossfader and volume bars set gains, and
     * speed bars set rates. After the switch, two loops route equalizer bars to their band; these
     * loops run for every slider but only match band ids.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case 2131296459:
                // Only user drags seek. The progress thread's setProgress calls arrive with
                // fromUser false, so they don't seek the deck back.
                if (fromUser) {
                    deckPlayers[0].seekTo(progress);
                }
                break;

            case 2131296460:
                if (fromUser) {
                    deckPlayers[1].seekTo(progress);
                }
                break;

            // Crossfader: recomputes both deck gains from the crossfade and each deck's volume
            // bar. With maxVolume 15, both volume bars at 12 and the crossfader at 50, each gain
            // is 0.5 × 12/15 = 0.4. At 0, deck one gets 0.8 and deck two 0; at 100, the reverse.
            case 2131296789:
                float volumeOne = volumeSeekbarOne.getProgress() / (float) maxVolume;
                float volumeTwo = volumeSeekbarTwo.getProgress() / (float) maxVolume;
                float crossProgress = progress / 100f;
                for (int j = 0; j < deckPlayers.length; j++) {
                    if (deckPlayers[j].isPlaying()) {
                        if (j == 0) {
                            deckPlayers[j].setVolume((1f - crossProgress) * volumeOne, (1f - crossProgress) * volumeOne);
                        } else if (j == 1) {
                            deckPlayers[j].setVolume(volumeTwo * crossProgress, volumeTwo * crossProgress);
                        }
                        deckPlayers[j].start();
                    } else {
                        if (j == 0) {
                            deckPlayers[j].setVolume((1f - crossProgress) * volumeOne, (1f - crossProgress) * volumeOne);
                        } else if (j == 1) {
                            deckPlayers[j].setVolume(volumeTwo * crossProgress, volumeTwo * crossProgress);
                        }
                    }
                }
                break;

            case 2131296465:
                // Speed is (progress + 50) / 100: progress 0 gives 0.5, 50 gives normal speed 1.0,
                // and 150 gives 2.0.
                rateOne = (progress + 50) * (1 / 100f);
                setDeckOneSpeed(rateOne);
                break;

            case 2131296466:
                rateTwo = (progress + 50) * (1 / 100f);
                setDeckTwoSpeed(rateTwo);
                break;

            // Volume bars pass their raw value; setDeckVolume combines it with the crossfader.
            case 2131296467:
                setDeckVolume(progress, 0);
                break;

            case 2131297020:
                setDeckVolume(progress, 1);
                break;

            default:
                break;
        }
        // bandCountOne is 0 until a song is loaded into deck one, so before that these bars reach
        // no equalizer.
        for (int i = 0; i < bandCountOne; i++) {
            if (seekBar.getId() == eqBandIdsOne[i]) {
                // Bar value minus 1500 gives millibels: 1800 sets +300 mB, 1500 sets flat, and 0
                // sets -1500 mB.
                int levelInMB = progress - 1500;
                equalizerOne.setBandLevel((short) i, (short) levelInMB);
            }
        }
        // The same routing for deck two; the return ends the handler once the band is set.
        for (int i = 0; i < bandCountTwo; i++) {
            if (seekBar.getId() == eqBandIdsTwo[i]) {
                int levelInMB = progress - 1500;
                equalizerTwo.setBandLevel((short) i, (short) levelInMB);
                return;
            }
        }
    }

    /**
     * Handles press-style controls on ACTION_DOWN: pads, panel tabs, record, library and play
     * buttons, and equalizer resets. It follows every action on the two discs for scratching. It
     * returns true, so these views consume their touches and never produce clicks.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A pad press toggles. A playing pad pauses and rewinds to 0, so its next press plays
            // from the start; a stopped pad starts.
            for (int i = 0; i < 12; i++) {
                if (view.getId() == padButtonIds[i]) {
                    if (padPlayers[i].isPlaying()) {
                        padPlayers[i].pause();
                        padPlayers[i].seekTo(0);
                    } else {
                        padPlayers[i].start();
                    }
                }
            }
            switch (view.getId()) {
                // Each tab toggles between its own panel and the home panel. If its panel is
                // showing, home is shown. Otherwise its panel is shown, every other panel is
                // hidden, and the tab icons are set so only this tab looks selected.
                case 2131296446:
                    if (mixPanel.getVisibility() == View.VISIBLE) {
                        tabIconMix.setImageResource(2131165350);
                        homePanel.setVisibility(View.VISIBLE);
                        eqPanel.setVisibility(View.GONE);
                        mixPanel.setVisibility(View.GONE);
                        effectPanel.setVisibility(View.GONE);
                        settingsPanel.setVisibility(View.GONE);
                    } else {
                        tabIconLoop.setImageResource(2131165360);
                        tabIconMix.setImageResource(2131165351);
                        tabIconEffects.setImageResource(2131165369);
                        tabIconSettings.setImageResource(2131165379);
                        homePanel.setVisibility(View.GONE);
                        eqPanel.setVisibility(View.GONE);
                        mixPanel.setVisibility(View.VISIBLE);
                        effectPanel.setVisibility(View.GONE);
                        settingsPanel.setVisibility(View.GONE);
                    }
                    break;

                case 2131296447:
                    if (eqPanel.getVisibility() == View.VISIBLE) {
                        tabIconLoop.setImageResource(2131165360);
                        homePanel.setVisibility(View.VISIBLE);
                        eqPanel.setVisibility(View.GONE);
                        mixPanel.setVisibility(View.GONE);
                        effectPanel.setVisibility(View.GONE);
                        settingsPanel.setVisibility(View.GONE);
                    } else {
                        tabIconLoop.setImageResource(2131165361);
                        tabIconMix.setImageResource(2131165350);
                        tabIconEffects.setImageResource(2131165369);
                        tabIconSettings.setImageResource(2131165379);
                        homePanel.setVisibility(View.GONE);
                        eqPanel.setVisibility(View.VISIBLE);
                        mixPanel.setVisibility(View.GONE);
                        effectPanel.setVisibility(View.GONE);
                        settingsPanel.setVisibility(View.GONE);
                    }
                    break;

                case 2131296450:
                    // Before switching panels, adManager is asked whether an ad may show. If so,
                    // the id string from D_Helper, "0" or "1", picks which of two adManager calls
                    // is made, each given an intent for this activity and 5000. The same block
                    // opens the settings, play and equalizer reset handlers.
                    if (adManager.canShowAd()) {
                        if (D_Helper.getAppnextNativeId().equals("0")) {
                            adManager.showAdThenLaunch(new Intent(this, D_MixerActivity.class), 5000, true);
                        } else if (D_Helper.getAppnextNativeId().equals("1")) {
                            adManager.showInterstitialForProvider(new Intent(this, D_MixerActivity.class), 5000, true);
                        }
                    }
                    if (effectPanel.getVisibility() == View.VISIBLE) {
                        tabIconEffects.setImageResource(2131165369);
                        homePanel.setVisibility(View.VISIBLE);
                        eqPanel.setVisibility(View.GONE);
                        mixPanel.setVisibility(View.GONE);
                        effectPanel.setVisibility(View.GONE);
                        settingsPanel.setVisibility(View.GONE);
                    } else {
                        tabIconLoop.setImageResource(2131165360);
                        tabIconMix.setImageResource(2131165350);
                        tabIconEffects.setImageResource(2131165370);
                        tabIconSettings.setImageResource(2131165379);
                        homePanel.setVisibility(View.GONE);
                        eqPanel.setVisibility(View.GONE);
                        mixPanel.setVisibility(View.GONE);
                        effectPanel.setVisibility(View.VISIBLE);
                        settingsPanel.setVisibility(View.GONE);
                    }
                    break;

                // Refuses to start unless at least one deck exists and is playing. When a
                // recording is running the test passes, so the same button stops it.
                case 2131296452:
                    if ((deckPlayers[0] == null || !deckPlayers[0].isPlaying())
                            && (deckPlayers[1] == null || !deckPlayers[1].isPlaying()) && !isRecording) {
                        Toast.makeText(this, "Start Playing a Song", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Start path: a new MediaRecorder captures the microphone as stereo AAC at 128
                    // kbps and 44.1 kHz into an MPEG-4 file. Any failure in setup releases the
                    // recorder and reports failure, leaving isRecording false.
                    if (!isRecording) {
                        try {
                            recorder = new MediaRecorder();
                            recorder.reset();
                            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            // The file name is the external storage root, AppPaths.folderName, a
                            // slash, a string resource, a space, the time in the shown pattern,
                            // then ".m4a".
                            recorder.setOutputFile(Environment.getExternalStorageDirectory().toString() + AppPaths.folderName + "/" + getResources().getString(2131820571) + " " + new SimpleDateFormat("yyyy_MM_dd hh_mm_ss").format(new Date()) + ".m4a");
                            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                            recorder.setAudioEncodingBitRate(128000);
                            recorder.setAudioChannels(2);
                            recorder.setAudioSamplingRate(44100);
                            recorder.prepare();
                            recorder.start();
                            Toast.makeText(this, "Recording Started", Toast.LENGTH_LONG).show();
                            // RecordingTimer is a CountDownTimer; it gets this activity and is
                            // cancelled by each stop path.
                            recordTimer = new RecordingTimer(this, Long.MAX_VALUE, 1000L);
                            recordTimer.start();
                            isRecording = true;
                            recordButton.setImageResource(2131165385);
                            recordTimeText.setVisibility(View.VISIBLE);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (recorder != null) {
                                recorder.release();
                            }
                            Toast.makeText(this, "Recording Failed", Toast.LENGTH_LONG).show();
                            break;
                        }
                    } else {
                        // Stop path: state is reset before recorder.stop, so even if stop throws,
                        // isRecording ends false and the timer is cancelled.
                        try {
                            recordTimer.cancel();
                            recordCountdown = -1;
                            recordElapsed = 0;
                            recordTimeText.setText("00:00");
                            isRecording = false;
                            recorder.stop();
                            recorder.release();
                            Toast.makeText(this, "Recording Saved", Toast.LENGTH_LONG).show();
                            recordButton.setImageResource(2131165386);
                            recordTimeText.setVisibility(View.GONE);
                            break;
                        } catch (Exception e) {
                            // If stopping throws, the recorder is released, the user is told, and
                            // the button and time text are still reset to the idle state.
                            recorder.release();
                            Toast.makeText(this, "Recording Failed", Toast.LENGTH_LONG).show();
                            recordButton.setImageResource(2131165386);
                            recordTimeText.setVisibility(View.GONE);
                            break;
                        }
                    }

                // The library button for deck one opens D_LibraryActivity only when
                // PermissionHelper reports the permissions granted. deckOneLoaded is set at once,
                // so the play button toggles from then on, even if the picker closes without a
                // choice.
                case 2131296547:
                    if (PermissionHelper.hasPermissions(this)) {
                        startActivityForResult(new Intent(this, D_LibraryActivity.class), 1);
                        selectedDeck = 0;
                        deckOneLoaded = true;
                    }
                    break;

                case 2131296548:
                    if (PermissionHelper.hasPermissions(this)) {
                        Intent intent = new Intent(this, D_LibraryActivity.class);
                        startActivityForResult(intent, 1);
                        selectedDeck = 1;
                        deckTwoLoaded = true;
                    }
                    break;

                case 2131296575:
                    if (adManager.canShowAd()) {
                        if (D_Helper.getAppnextNativeId().equals("0")) {
                            adManager.showAdThenLaunch(new Intent(this, D_MixerActivity.class), 5000, true);
                        } else if (D_Helper.getAppnextNativeId().equals("1")) {
                            adManager.showInterstitialForProvider(new Intent(this, D_MixerActivity.class), 5000, true);
                        }
                    }
                    if (settingsPanel.getVisibility() == View.VISIBLE) {
                        tabIconSettings.setImageResource(2131165379);
                        homePanel.setVisibility(View.VISIBLE);
                        eqPanel.setVisibility(View.GONE);
                        mixPanel.setVisibility(View.GONE);
                        effectPanel.setVisibility(View.GONE);
                        settingsPanel.setVisibility(View.GONE);
                    } else {
                        tabIconLoop.setImageResource(2131165360);
                        tabIconMix.setImageResource(2131165350);
                        tabIconEffects.setImageResource(2131165369);
                        tabIconSettings.setImageResource(2131165380);
                        homePanel.setVisibility(View.GONE);
                        eqPanel.setVisibility(View.GONE);
                        mixPanel.setVisibility(View.GONE);
                        effectPanel.setVisibility(View.GONE);
                        settingsPanel.setVisibility(View.VISIBLE);
                    }
                    break;

                case 2131296576:
                    if (adManager.canShowAd()) {
                        if (D_Helper.getAppnextNativeId().equals("0")) {
                            adManager.showAdThenLaunch(new Intent(this, D_MixerActivity.class), 5000, true);
                        } else if (D_Helper.getAppnextNativeId().equals("1")) {
                            adManager.showInterstitialForProvider(new Intent(this, D_MixerActivity.class), 5000, true);
                        }
                    }
                    // Before deck one is marked loaded, its play button opens the library like the
                    // library button. The track from songResIds stays in place until a result
                    // arrives.
                    if (!deckOneLoaded) {
                        if (PermissionHelper.hasPermissions(this)) {
                            Intent intent = new Intent(this, D_LibraryActivity.class);
                            startActivityForResult(intent, 1);
                            selectedDeck = 0;
                            deckOneLoaded = true;
                        }
                    } else {
                        // Once deck one is marked loaded, its play button toggles play and pause.
                        togglePlayback(2131296576, 0);
                    }
                    break;

                case 2131296577:
                    if (adManager.canShowAd()) {
                        if (D_Helper.getAppnextNativeId().equals("0")) {
                            adManager.showAdThenLaunch(new Intent(this, D_MixerActivity.class), 5000, true);
                        } else if (D_Helper.getAppnextNativeId().equals("1")) {
                            adManager.showInterstitialForProvider(new Intent(this, D_MixerActivity.class), 5000, true);
                        }
                    }
                    if (!deckTwoLoaded) {
                        if (PermissionHelper.hasPermissions(this)) {
                            Intent intent = new Intent(this, D_LibraryActivity.class);
                            startActivityForResult(intent, 1);
                            selectedDeck = 1;
                            deckTwoLoaded = true;
                        }
                    } else {
                        togglePlayback(2131296577, 1);
                    }
                    break;

                case 2131296584:
                    if (adManager.canShowAd()) {
                        if (D_Helper.getAppnextNativeId().equals("0")) {
                            adManager.showAdThenLaunch(new Intent(this, D_MixerActivity.class), 5000, true);
                        } else if (D_Helper.getAppnextNativeId().equals("1")) {
                            adManager.showInterstitialForProvider(new Intent(this, D_MixerActivity.class), 5000, true);
                        }
                    }
                    // Equalizer reset for deck one: bands 0 and 4 go to +300 mB and the rest to
                    // flat. Each bar is set from the level read back, so the bars show 1800 and
                    // 1500. Before any load bandCountOne is 0, so nothing changes.
                    for (int i = 0; i < bandCountOne; i++) {
                        if (i == 0 || i == 4) {
                            equalizerOne.setBandLevel((short) i, (short) 300);
                            eqBandsOne[i].setProgressAndThumb(equalizerOne.getBandLevel((short) i) + 1500);
                        } else {
                            equalizerOne.setBandLevel((short) i, (short) 0);
                            eqBandsOne[i].setProgressAndThumb(equalizerOne.getBandLevel((short) i) + 1500);
                        }
                    }
                    break;

                case 2131296585:
                    if (adManager.canShowAd()) {
                        if (D_Helper.getAppnextNativeId().equals("0")) {
                            adManager.showAdThenLaunch(new Intent(this, D_MixerActivity.class), 5000, true);
                        } else if (D_Helper.getAppnextNativeId().equals("1")) {
                            adManager.showInterstitialForProvider(new Intent(this, D_MixerActivity.class), 5000, true);
                        }
                    }
                    for (int i = 0; i < bandCountTwo; i++) {
                        if (i == 0 || i == 4) {
                            equalizerTwo.setBandLevel((short) i, (short) 300);
                            eqBandsTwo[i].setProgressAndThumb(equalizerTwo.getBandLevel((short) i) + 1500);
                        } else {
                            equalizerTwo.setBandLevel((short) i, (short) 0);
                            eqBandsTwo[i].setProgressAndThumb(equalizerTwo.getBandLevel((short) i) + 1500);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        // Disc one scratching, run for every action, not only ACTION_DOWN. Press runs the deck at
        // 5.75 speed, pauses it, stops the spin and notes the finger angle. Move plays the deck
        // and turns the disc after the finger. Release restarts the spin and plays at rateOne.
        if (view.getId() == 2131296457) {
            float centerX = discOne.getWidth() / 2;
            float centerY = discOne.getHeight() / 2;
            float touchX = event.getX();
            float touchY = event.getY();
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                try {
                    // setDeckOneSpeed returns false below Android M, so there the speed stays as
                    // it was; an exception is printed and the press goes on.
                    setDeckOneSpeed(5.75f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (deckPlayers[0].isPlaying()) {
                    deckPlayers[0].pause();
                }
                discOne.clearAnimation();
                // atan2 of the offset from the centre, with y flipped, gives degrees clockwise
                // from straight up. A touch right of centre gives 90, below gives 180, and left
                // gives -90.
                currentAngle = Math.toDegrees(Math.atan2(touchX - centerX, centerY - touchY));
            } else if (action == MotionEvent.ACTION_UP) {
                // Both angles are zeroed, so the next press starts a fresh drag.
                currentAngle = 0.0;
                previousAngle = 0.0;
                discOne.startAnimation(spinAnimationOne);
                playButtonOne.setImageResource(2131165431);
                vuMeterOne.c(true);
                if (!deckPlayers[0].isPlaying()) {
                    D_BaseActivity.startSpin(discArtOne);
                }
                deckOneLoaded = true;
                // The deck plays after any scratch release, even if it was paused before the
                // press. deckOneLoaded is set so the play button then pauses it.
                deckPlayers[0].start();
                startOrUpdateService();
                try {
                    setDeckOneSpeed(rateOne);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // The position bar jumps to where the scratch left the deck, since the drag moved
                // it by seeks.
                seekBarOne.setProgress(deckPlayers[0].getCurrentPosition());
            } else if (action == MotionEvent.ACTION_MOVE) {
                // The previous angle is kept so rotateDisc can both animate the step and tell its
                // direction.
                previousAngle = currentAngle;
                currentAngle = Math.toDegrees(Math.atan2(touchX - centerX, centerY - touchY));
                // activeDeck is set before the call because rotateDisc seeks whichever deck it
                // names.
                activeDeck = 0;
                deckPlayers[0].start();
                rotateDisc(previousAngle, currentAngle, false, previousAngle < currentAngle);
            }
        }
        // The same handling for disc two, with deckPlayers[1], rateTwo and spinAnimationTwo.
        if (view.getId() == 2131296458) {
            float centerX = discTwo.getWidth() / 2;
            float centerY = discTwo.getHeight() / 2;
            float touchX = event.getX();
            float touchY = event.getY();
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                try {
                    setDeckTwoSpeed(5.75f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (deckPlayers[1].isPlaying()) {
                    deckPlayers[1].pause();
                }
                discTwo.clearAnimation();
                currentAngle = Math.toDegrees(Math.atan2(touchX - centerX, centerY - touchY));
            } else if (action == MotionEvent.ACTION_UP) {
                currentAngle = 0.0;
                previousAngle = 0.0;
                discTwo.startAnimation(spinAnimationTwo);
                playButtonTwo.setImageResource(2131165431);
                vuMeterTwo.c(true);
                if (!deckPlayers[1].isPlaying()) {
                    D_BaseActivity.startSpin(discArtTwo);
                }
                deckTwoLoaded = true;
                deckPlayers[1].start();
                startOrUpdateService();
                try {
                    setDeckTwoSpeed(rateTwo);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                seekBarTwo.setProgress(deckPlayers[1].getCurrentPosition());
            } else if (action == MotionEvent.ACTION_MOVE) {
                previousAngle = currentAngle;
                currentAngle = Math.toDegrees(Math.atan2(touchX - centerX, centerY - touchY));
                activeDeck = 1;
                deckPlayers[1].start();
                rotateDisc(previousAngle, currentAngle, true, previousAngle < currentAngle);
            }
        }
        return true;
    }

    /**
     * Runs on every click before onClick's switch. The first two loops handle breakpoint buttons:
     * while that deck's player exists, plays and has its slots unlocked, an empty slot stores the
     * position and a set slot seeks to it. The last two loops handle clear icons, emptying a slot
     * and unlocking the deck once none of its clear icons show.
     */
    public void breakPointClick(View v) {
        for (int i = 0; i < 8; i++) {
            if (v.getId() == this.breakButtonIds[i] && deckPlayers[0] != null && deckPlayers[0].isPlaying() && !this.breakpointsLockedOne) {
                if (this.breakValueTexts[i].getText().toString().equals("")) {
                    this.breakButtons[i].setBackgroundResource(2131165388);
                    ViewUtils.setTextColorRes(this, 2131034343, this.breakLabels[i]);
                    // At 83500 ms, the value text becomes "83500" and the time text shows
                    // MediaUtils.formatTime of that position. The next tap on that slot seeks to
                    // 83500.
                    this.breakValueTexts[i].setText(String.valueOf(deckPlayers[0].getCurrentPosition()));
                    this.breakTimeTexts[i].setText(MediaUtils.formatTime(deckPlayers[0].getCurrentPosition()));
                } else {
                    deckPlayers[0].seekTo(Integer.parseInt(this.breakValueTexts[i].getText().toString()));
                }
            }
        }
        for (int i = 8; i < 16; i++) {
            if (v.getId() == this.breakButtonIds[i] && deckPlayers[1] != null && deckPlayers[1].isPlaying() && !this.breakpointsLockedTwo) {
                if (this.breakValueTexts[i].getText().toString().equals("")) {
                    this.breakButtons[i].setBackgroundResource(2131165388);
                    ViewUtils.setTextColorRes(this, 2131034344, this.breakLabels[i]);
                    this.breakValueTexts[i].setText(String.valueOf(deckPlayers[1].getCurrentPosition()));
                    this.breakTimeTexts[i].setText(MediaUtils.formatTime(deckPlayers[1].getCurrentPosition()));
                } else {
                    deckPlayers[1].seekTo(Integer.parseInt(this.breakValueTexts[i].getText().toString()));
                }
            }
        }
        // Clearing works in any state, whether or not the deck plays.
        for (int i = 0; i < 8; i++) {
            if (v.getId() == this.breakClearIds[i]) {
                this.breakClearIcons[i].setVisibility(View.GONE);
                this.breakLabels[i].setVisibility(View.VISIBLE);
                this.breakTimeTexts[i].setVisibility(View.VISIBLE);
                this.breakValueTexts[i].setText("");
                this.breakTimeTexts[i].setText("");
                ViewUtils.setTextColorRes(this, 2131034349, this.breakLabels[i]);
                this.breakButtons[i].setBackgroundResource(2131165387);
                this.hiddenClearIconsOne = 0;
                // Counts all eight of the deck's icons. When all are hidden, no set slot is shown
                // in locked form, so the lock is released and its icon reset.
                for (int j = 0; j < 8; j++) {
                    if (this.breakClearIcons[j].getVisibility() == View.GONE) {
                        this.hiddenClearIconsOne++;
                    }
                }
                if (this.hiddenClearIconsOne == 8) {
                    this.hiddenClearIconsOne = 0;
                    this.breakpointsLockedOne = false;
                    this.breakLockOne.setImageResource(2131165343);
                }
            }
        }
        for (int i = 8; i < 16; i++) {
            if (v.getId() == this.breakClearIds[i]) {
                this.breakClearIcons[i].setVisibility(View.GONE);
                this.breakLabels[i].setVisibility(View.VISIBLE);
                this.breakTimeTexts[i].setVisibility(View.VISIBLE);
                this.breakValueTexts[i].setText("");
                this.breakTimeTexts[i].setText("");
                ViewUtils.setTextColorRes(this, 2131034349, this.breakLabels[i]);
                this.breakButtons[i].setBackgroundResource(2131165387);
                this.hiddenClearIconsTwo = 0;
                for (int j = 8; j < 16; j++) {
                    if (this.breakClearIcons[j].getVisibility() == View.GONE) {
                        this.hiddenClearIconsTwo++;
                    }
                }
                if (this.hiddenClearIconsTwo == 8) {
                    this.hiddenClearIconsTwo = 0;
                    this.breakpointsLockedTwo = false;
                    this.breakLockTwo.setImageResource(2131165343);
                }
            }
        }
    }

    /**
     * Turns a disc view from prev to curr degrees about its centre, and every fourth call seeks
     * deckPlayers[activeDeck] by 800 ms. isDeck2 picks the view, activeDeck (set by the caller)
     * picks the player, and clockwise picks the sign.
     */
    public final void rotateDisc(double prev, double curr, boolean isDeck2, boolean clockwise) {

        RotateAnimation rotation = new RotateAnimation(
                (float) prev,  // From angle (initial)
                (float) curr,  // To angle (final)
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        // Zero duration with fill-after makes the turn instant and keeps the disc at curr until
        // the next animation replaces it.
        rotation.setDuration(0);
        rotation.setFillEnabled(true);
        rotation.setFillAfter(true);

        if (isDeck2) {
            discTwo.startAnimation(rotation);
        } else {
            discOne.startAnimation(rotation);
        }
        // Every fourth move step jumps the active deck 800 ms in the turning direction
        try {
            // Both version branches map clockwise to +800 ms and the other direction to -800 ms.
            // With the counter at 3 and the deck at 10000 ms, a clockwise step seeks to 10800 and
            // sets the counter to 0; the next three steps only count. An IllegalStateException
            // from the player is printed and the step skipped.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                if (clockwise) {
                    if (this.scratchCounter == 3) {
                        this.scratchCounter = 0;
                        deckPlayers[this.activeDeck].seekTo(deckPlayers[this.activeDeck].getCurrentPosition() + 800);
                    } else {
                        this.scratchCounter++;
                    }
                } else if (this.scratchCounter == 3) {
                    this.scratchCounter = 0;
                    deckPlayers[this.activeDeck].seekTo(deckPlayers[this.activeDeck].getCurrentPosition() - 800);
                } else {
                    this.scratchCounter++;
                }
            } else {
                if (!clockwise) {
                    if (this.scratchCounter == 3) {
                        this.scratchCounter = 0;
                        deckPlayers[this.activeDeck].seekTo(deckPlayers[this.activeDeck].getCurrentPosition() - 800);
                    } else {
                        this.scratchCounter++;
                    }
                } else if (this.scratchCounter == 3) {
                    this.scratchCounter = 0;
                    deckPlayers[this.activeDeck].seekTo(deckPlayers[this.activeDeck].getCurrentPosition() + 800);
                } else {
                    this.scratchCounter++;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    /**
     * Sets one deck's gain from its volume bar value and the crossfader, where c is the crossfader
     * progress / 100. Deck one gets (1 - c) × volume / maxVolume and deck two c × volume /
     * maxVolume. With maxVolume 15, volume 9 and crossfader 70, deck one gets 0.3 × 9 / 15 = 0.18
     * and deck two 0.7 × 9 / 15 = 0.42.
     */
    public final void setDeckVolume(int volume, int deckIndex) {
        float crossfade = this.crossfader.getProgress() / 100f;
        if (deckPlayers[deckIndex].isPlaying()) {
            // A playing deck is paused around setVolume and started again. A paused deck only has
            // its gain changed, so moving a volume bar never starts a deck.
            deckPlayers[deckIndex].pause();
            if (deckIndex == 0) {
                deckPlayers[deckIndex].setVolume((1f - crossfade) * volume / maxVolume, (1f - crossfade) * volume / maxVolume);
            } else if (deckIndex == 1) {
                deckPlayers[deckIndex].setVolume(volume * crossfade / maxVolume, volume * crossfade / maxVolume);
            }
            deckPlayers[deckIndex].start();
        } else {
            if (deckIndex == 0) {
                deckPlayers[deckIndex].setVolume((1f - crossfade) * volume / maxVolume, (1f - crossfade) * volume / maxVolume);
            } else if (deckIndex == 1) {
                deckPlayers[deckIndex].setVolume(volume * crossfade / maxVolume, volume * crossfade / maxVolume);
            }
        }
    }

    /**
     * Releases every deck and pad player and nulls the slot, so later null checks see an empty
     * deck. A deck whose stop fails, such as one left unprepared by a failed load, is printed and
     * still released.
     */
    public final void releasePlayers() {
        for (int i = 0; i < deckPlayers.length; i++) {
            if (deckPlayers[i] != null) {
                try {
                    deckPlayers[i].stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deckPlayers[i].release();
                deckPlayers[i] = null;
            }
        }
        for (int i = 0; i < padPlayers.length; i++) {
            if (padPlayers[i] != null) {
                try {
                    padPlayers[i].release();
                    padPlayers[i] = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets deck one's speed and pitch to the same factor, so 2.0 plays twice as fast and an octave
     * up. It also switches deck one's play button to the icon used while playing. It returns false
     * without changing anything below Android M, where PlaybackParams does not exist, and true
     * otherwise.
     */
    public final boolean setDeckOneSpeed(float speed) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PlaybackParams pp = deckPlayers[0].getPlaybackParams();
        pp.setSpeed(speed);
        pp.setPitch(speed);
        deckPlayers[0].setPlaybackParams(pp);
        playButtonOne.setImageResource(2131165431);
        return true;
    }

    /**
     * Deck two counterpart of setDeckOneSpeed, with the same version check and return values.
     */
    public final boolean setDeckTwoSpeed(float speed) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PlaybackParams pp = deckPlayers[1].getPlaybackParams();
        pp.setSpeed(speed);
        pp.setPitch(speed);
        deckPlayers[1].setPlaybackParams(pp);
        playButtonTwo.setImageResource(2131165431);
        return true;
    }

    /**
     * Switches both loops off before handing back to the base activity.
     */
    @Override
    public void onBackPressed() {
        loopOneActive = false;
        loopTwoActive = false;
        super.onBackPressed();
    }

    /**
     * Sets up the window and layout, then binds views, players and listeners inside runOnUiThread.
     * Since onCreate is already on the main thread, that block runs at once, before onCreate
     * returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen, and the screen stays on while this activity is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(2131492920);

        adManager = new AdDisplayHelper(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                seekBarOne = findViewById(2131296459);
                recordButton = findViewById(2131296452);
                recordTimeText = findViewById(2131296461);
                seekBarTwo = findViewById(2131296460);
                homePanel = findViewById(2131296456);
                speedSeekbarOne = findViewById(2131296465);
                titleOne = findViewById(2131296462);
                discOne = findViewById(2131296457);
                albumArtOne = findViewById(2131296453);
                discArtOne = findViewById(2131296448);
                titleTwo = findViewById(2131296464);
                discTwo = findViewById(2131296458);
                albumArtTwo = findViewById(2131296454);
                speedSeekbarTwo = findViewById(2131296466);
                discArtTwo = findViewById(2131296449);

                for (int rb = 0; rb < deckViews.length; rb++) {
                    deckViews[rb] = findViewById(deckViewIds[rb]);
                }
                eqPanel = findViewById(2131296455);
                volumeSeekbarOne = findViewById(2131296467);
                titleOneSmall = findViewById(2131296463);
                // Five bars per deck are bound here so they have a listener before any load;
                // onActivityResult later rebuilds the array sized to the equalizer's band count.
                eqBandsOne = new D_CustomSeekbar[5];
                for (int b1 = 0; b1 < 5; b1++) {
                    eqBandsOne[b1] = findViewById(eqBandIdsOne[b1]);
                    eqBandsOne[b1].setOnSeekBarChangeListener(D_MixerActivity.this);
                }
                volumeSeekbarTwo = findViewById(2131297020);
                titleTwoMini = findViewById(2131296968);
                eqBandsTwo = new D_CustomSeekbar[5];
                for (int b1 = 0; b1 < 5; b1++) {
                    eqBandsTwo[b1] = findViewById(eqBandIdsTwo[b1]);
                    eqBandsTwo[b1].setOnSeekBarChangeListener(D_MixerActivity.this);
                }
                effectPanel = findViewById(2131296630);
                titleOneLarge = findViewById(2131296966);
                titleTwoSmall = findViewById(2131296969);
                loopLayoutOne = findViewById(2131296633);
                loopLayoutTwo = findViewById(2131296634);
                loopIconOne = findViewById(2131296589);
                loopIconTwo = findViewById(2131296590);
                beatValueOne = findViewById(2131296939);
                beatValueTwo = findViewById(2131296940);
                for (int b2 = 0; b2 < beatButtons.length; b2++) {
                    beatButtons[b2] = findViewById(beatButtonIds[b2]);
                    beatButtons[b2].setOnClickListener(D_MixerActivity.this);
                }
                loopLabelOne = findViewById(2131296972);
                loopLabelTwo = findViewById(2131296973);
                mixPanel = findViewById(2131296629);
                titleOneMini = findViewById(2131296967);
                titleTwoTiny = findViewById(2131296970);
                breakLockOne = findViewById(2131296551);
                breakLockTwo = findViewById(2131296552);
                for (int bk1 = 0; bk1 < breakButtons.length; bk1++) {
                    breakButtons[bk1] = findViewById(breakButtonIds[bk1]);
                    breakButtons[bk1].setOnClickListener(D_MixerActivity.this);
                }
                for (int bk2 = 0; bk2 < breakLabels.length; bk2++) {
                    breakLabels[bk2] = findViewById(breakLabelIds[bk2]);
                }
                for (int bk3 = 0; bk3 < breakValueTexts.length; bk3++) {
                    breakValueTexts[bk3] = findViewById(breakValueIds[bk3]);
                }
                for (int bk6 = 0; bk6 < breakTimeTexts.length; bk6++) {
                    breakTimeTexts[bk6] = findViewById(breakTimeIds[bk6]);
                }
                for (int bk4 = 0; bk4 < breakClearIcons.length; bk4++) {
                    breakClearIcons[bk4] = findViewById(breakClearIds[bk4]);
                    breakClearIcons[bk4].setOnClickListener(D_MixerActivity.this);
                }
                settingsPanel = findViewById(2131296631);
                for (int i = 0; i < padButtons.length; i++) {
                    padButtons[i] = findViewById(padButtonIds[i]);
                    padButtons[i].setOnTouchListener(D_MixerActivity.this);
                }
                tabIconLoop = findViewById(2131296447);
                tabIconMix = findViewById(2131296446);
                tabIconEffects = findViewById(2131296450);
                tabIconSettings = findViewById(2131296575);
                vuMeterOne = findViewById(2131297021);
                vuMeterTwo = findViewById(2131297022);
                vuMeterOne.d = 0;
                vuMeterTwo.d = 0;
                libraryButtonOne = findViewById(2131296547);
                playButtonOne = findViewById(2131296576);
                eqResetOne = findViewById(2131296584);
                crossfader = findViewById(2131296789);
                eqResetTwo = findViewById(2131296585);
                playButtonTwo = findViewById(2131296577);
                libraryButtonTwo = findViewById(2131296548);

                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                // The player arrays are static, so players left by an earlier instance are
                // released before new ones are created.
                releasePlayers();

                // The list belongs to this instance, so it is empty here and ends up holding the
                // 14 labels in order.
                beatValues.addAll(Arrays.asList(beatLabels));
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // The volume bars range from 0 to maxVolume. With a max of 15, both bars start at
                // (int)(15 × 0.85) = 12 below.
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                for (int i = 0; i < padPlayers.length; i++) {
                    // MediaPlayer.create returns a prepared player, so pads and decks can start
                    // without a prepare call.
                    padPlayers[i] = MediaPlayer.create(D_MixerActivity.this, padSoundIds[i]);
                    padPlayers[i].setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                Arrays.fill(resumePadOnResume, false);

                for (int i = 0; i < deckPlayers.length; i++) {
                    // Each deck starts with a looping track from songResIds and a position bar
                    // sized to its duration.
                    deckPlayers[i] = MediaPlayer.create(D_MixerActivity.this, songResIds[i]);
                    deckPlayers[i].setAudioStreamType(AudioManager.STREAM_MUSIC);
                    deckPlayers[i].setLooping(true);
                    if (i == 0) {
                        seekBarOne.setMax(deckPlayers[0].getDuration());
                    } else {
                        seekBarTwo.setMax(deckPlayers[1].getDuration());
                    }
                }
                Arrays.fill(resumeDeckOnResume, false);

                spinAnimationOne = AnimationUtils.loadAnimation(D_MixerActivity.this, R.anim.spin);
                spinAnimationTwo = AnimationUtils.loadAnimation(D_MixerActivity.this, R.anim.spin);

                titleOne.setSelected(true);
                titleOneSmall.setSelected(true);
                titleOneLarge.setSelected(true);
                titleOneMini.setSelected(true);
                titleTwo.setSelected(true);
                titleTwoMini.setSelected(true);
                titleTwoSmall.setSelected(true);
                titleTwoTiny.setSelected(true);

                volumeSeekbarOne.setMax(maxVolume);
                volumeSeekbarTwo.setMax(maxVolume);
                volumeSeekbarOne.setProgress((int) (maxVolume * 0.85f));
                volumeSeekbarTwo.setProgress((int) (maxVolume * 0.85f));

                // The crossfader runs from 0 to 100 and starts at 50, the centre, where both decks
                // get half their volume-bar gain.
                crossfader.setMax(100);
                crossfader.setProgress(50);
                // Record, tabs, discs, library, play and reset buttons use the touch listener, so
                // onTouch handles them on press.
                recordButton.setOnTouchListener(D_MixerActivity.this);
                tabIconLoop.setOnTouchListener(D_MixerActivity.this);
                tabIconMix.setOnTouchListener(D_MixerActivity.this);
                tabIconEffects.setOnTouchListener(D_MixerActivity.this);
                tabIconSettings.setOnTouchListener(D_MixerActivity.this);

                discOne.setOnTouchListener(D_MixerActivity.this);
                discTwo.setOnTouchListener(D_MixerActivity.this);

                libraryButtonOne.setOnTouchListener(D_MixerActivity.this);
                libraryButtonTwo.setOnTouchListener(D_MixerActivity.this);

                playButtonOne.setOnTouchListener(D_MixerActivity.this);
                playButtonTwo.setOnTouchListener(D_MixerActivity.this);
                eqResetOne.setOnTouchListener(D_MixerActivity.this);
                eqResetTwo.setOnTouchListener(D_MixerActivity.this);

                // Listeners are registered after the initial setProgress calls, so those values do
                // not reach onProgressChanged; deck gains are first set when a bar is moved.
                seekBarOne.setOnSeekBarChangeListener(D_MixerActivity.this);
                seekBarTwo.setOnSeekBarChangeListener(D_MixerActivity.this);
                speedSeekbarOne.setOnSeekBarChangeListener(D_MixerActivity.this);
                speedSeekbarTwo.setOnSeekBarChangeListener(D_MixerActivity.this);
                volumeSeekbarOne.setOnSeekBarChangeListener(D_MixerActivity.this);
                volumeSeekbarTwo.setOnSeekBarChangeListener(D_MixerActivity.this);
                crossfader.setOnSeekBarChangeListener(D_MixerActivity.this);
            }
        });
    }

    /**
     * Tears down in order: loops off, any recording finished, equalizers released, players
     * released, then the service stopped.
     */
    @Override
    public void onDestroy() {
        loopOneActive = false;
        loopTwoActive = false;
        // A running recording is finished, so the microphone is freed and the file closed.
        if (isRecording) {
            recordTimer.cancel();
            isRecording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
        }
        // Equalizers are released before the players whose sessions they are attached to.
        if (equalizerOne != null) {
            equalizerOne.release();
        }
        if (equalizerTwo != null) {
            equalizerTwo.release();
        }
        releasePlayers();
        stopService(new Intent(this, PlayerNotifyService.class));
        super.onDestroy();
    }

    /**
     * Restarts each deck or pad whose resume flag is set, clearing the flag so the restart happens
     * once.
     */
    @Override
    public void onResume() {
        super.onResume();
        for (int i = 0; i < deckPlayers.length; i++) {
            if (resumeDeckOnResume[i]) {
                deckPlayers[i].start();
                resumeDeckOnResume[i] = false;
            }
        }
        for (int i = 0; i < padPlayers.length; i++) {
            if (resumePadOnResume[i]) {
                padPlayers[i].start();
                resumePadOnResume[i] = false;
            }
        }
    }

}
