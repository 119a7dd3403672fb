/*
 * Waits about a second on whichever thread runs it, then switches to the UI thread to open the
 * home screen and finish the splash, so the splash does not stay on the back stack.
 */
package unnamed;

import android.content.Intent;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_MainActivity;
import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_SplashActivity;

/** The offline start: after a short wait, opens the home screen and finishes the splash. */
public class DelayedStartRunnable implements Runnable {
    public final D_SplashActivity activity;

    public DelayedStartRunnable(D_SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and still goes on to the home screen.
            Thread.currentThread().interrupt();
        }
        activity.runOnUiThread(() -> {
            activity.startActivity(new Intent(activity, D_MainActivity.class));
            activity.finish();
        });
    }
}
