/*
 * Posts one ongoing, low-importance notification whose title and text describe the mixer's two
 * decks. The text is read from static fields of D_MixerActivity at the moment each start command
 * arrives. Every start command rebuilds the notification under NOTIFICATION_ID, so repeated starts
 * replace it instead of adding new ones. onDestroy cancels that same id. The service offers no
 * binding.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.other;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_MixerActivity;
import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.R;

/**
 * The mixer's notification: both decks' titles and whether each plays. "start_service" posts it,
 * "update_service" refreshes it under the same id, and stopping the service removes it.
 */
public class PlayerNotifyService extends Service {

    public static final int NOTIFICATION_ID = 1;
    public static final String CHANNEL_ID = "mixer";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 (API 26). Creating a channel again
        // with the same id only updates the existing one, so doing it on every command adds
        // nothing new.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_play)
                .setContentTitle(deckLine(0, D_MixerActivity.titleOne))
                .setContentText(deckLine(1, D_MixerActivity.titleTwo))
                .setOngoing(true)
                .build());
        // START_NOT_STICKY means the system does not recreate the service after killing it. The
        // notification changes only when a new start command arrives.
        return START_NOT_STICKY;
    }

    // "Title - playing" or "Title - paused".
    public String deckLine(int deck, TextView title) {
        // Index 0 is deck one and 1 is deck two. A null player counts as paused, so a title "Track
        // A" gives "Track A - paused".
        MediaPlayer player = D_MixerActivity.deckPlayers[deck];
        return title.getText() + (player != null && player.isPlaying() ? " - playing" : " - paused");
    }

    @Override
    public void onDestroy() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
