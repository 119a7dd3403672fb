package unnamed;

import android.os.CountDownTimer;

import java.util.Locale;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_MixerActivity;

/**
 * The running mm:ss time of a microphone recording: each tick adds one second.
 */
public class RecordingTimer extends CountDownTimer {

    public D_MixerActivity activity;

    public RecordingTimer(D_MixerActivity activity, long total, long interval) {
        super(total, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.recordCountdown = ++activity.recordElapsed;
        activity.recordTimeText.setText(String.format(Locale.US, "%02d:%02d", activity.recordElapsed / 60, activity.recordElapsed % 60));
    }

    @Override
    public void onFinish() {
        // The recording goes on untimed: the countdown is idle again.
        activity.recordCountdown = -1;
    }
}
