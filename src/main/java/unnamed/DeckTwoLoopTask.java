/*
 * Deck two's counterpart of the deck one loop: while loopTwoActive holds, it jumps back whenever
 * playback passes the loop start plus one beat.
 */
package unnamed;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_MixerActivity;

/**
 * The jump-back loop of deck two, started by its loop switch and beat buttons.
 */
public class DeckTwoLoopTask implements Runnable {

    public D_MixerActivity activity;

    public DeckTwoLoopTask(D_MixerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.loopTwoActive) {
            // The label is re-read on every pass, and its index in beatValues selects the matching
            // beat length in beatLengthsMs.
            int beatIndex = activity.beatValues.indexOf(activity.beatValueTwo.getText().toString());
            // For loopStartTwo 4000 and a length of 250, a position of 4250 or later seeks deck
            // two to 3750.
            if (activity.loopStartTwo + activity.beatLengthsMs[beatIndex] <= D_MixerActivity.deckPlayers[1].getCurrentPosition()) {
                D_MixerActivity.deckPlayers[1].seekTo(activity.loopStartTwo - activity.beatLengthsMs[beatIndex]);
            }
        }
    }
}
