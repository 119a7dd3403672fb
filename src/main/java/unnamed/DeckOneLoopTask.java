/*
 * Keeps deck one inside a loop while loopOneActive is true: once playback passes the loop start
 * plus one beat length, it seeks back.
 */
package unnamed;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_MixerActivity;

/**
 * The jump-back loop of deck one, started by its loop switch and beat buttons.
 */
public class DeckOneLoopTask implements Runnable {

    public D_MixerActivity activity;

    public DeckOneLoopTask(D_MixerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.loopOneActive) {
            // The beat label is read on every pass, so a new beat choice takes effect at once; its
            // position in beatValues picks the length in beatLengthsMs.
            int beatIndex = activity.beatValues.indexOf(activity.beatValueOne.getText().toString());
            // With loopStartOne 10000 and a length of 500, any position of 10500 or more seeks to
            // 9500.
            if (activity.loopStartOne + activity.beatLengthsMs[beatIndex] <= D_MixerActivity.deckPlayers[0].getCurrentPosition()) {
                D_MixerActivity.deckPlayers[0].seekTo(activity.loopStartOne - activity.beatLengthsMs[beatIndex]);
            }
        }
    }
}
