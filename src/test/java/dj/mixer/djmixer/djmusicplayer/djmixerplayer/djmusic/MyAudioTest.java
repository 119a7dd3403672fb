/*
 * Checks the recordings screen against real files in the app folder on external storage, with the
 * activity built bare, as from home, or from the intent the mixer starts. Files get fixed
 * modification times so their order is known. Opened bare, an item tap plays the file in an
 * outside viewer; opened from the mixer, it returns the file as a picked song that the mixer then
 * loads.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import unnamed.AppPaths;

@RunWith(RobolectricTestRunner.class)
public class MyAudioTest {
    File folder, older, newer;

    @Before
    public void setUp() throws Exception {
        // The folder is made before each test; the two files exist only after record().
        folder = new File(Environment.getExternalStorageDirectory() + AppPaths.folderName);
        folder.mkdirs();
        older = new File(folder, "DJ Mix 1.mp3");
        newer = new File(folder, "DJ Mix 2.mp3");
    }

    void record() throws Exception {
        older.createNewFile();
        newer.createNewFile();
        // Fixed times make "DJ Mix 2" sort first.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
    }

    D_MyAudioActivity start(Intent intent) {
        return Robolectric.buildActivity(D_MyAudioActivity.class, intent).setup().get();
    }

    ListView list(Activity activity) {
        return activity.findViewById(R.id.recordings_list);
    }

    @Test
    public void listsRecordingsNewestFirstAndTapFromHomeOpensIt() throws Exception {
        record();
        D_MyAudioActivity activity = start(null);
        ListView list = list(activity);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("DJ Mix 2.mp3", list.getAdapter().getItem(0));
        assertEquals(View.GONE, activity.findViewById(R.id.recordings_empty).getVisibility());

        // Position 1 is the older file, since the list runs newest first.
        shadowOf(list).performItemClick(1);
        Intent listen = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, listen.getAction());
        assertEquals("audio/*", listen.getType());
        assertEquals(Uri.fromFile(older), listen.getData());

        activity.findViewById(R.id.my_audio_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = MixerTest.Eq.class)
    public void tapFromMixerLoadsTheRecordingIntoTheDeck() throws Exception {
        record();
        // Same media info as MixerTest, with its Eq shadow registered by the Config above.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        D_MixerActivity mixer = Robolectric.buildActivity(D_MixerActivity.class).setup().get();
        mixer.findViewById(2131296451).performClick();
        // The intent the mixer starts for result builds the recordings screen, so it opens in pick
        // mode.
        Intent open = shadowOf(mixer).getNextStartedActivityForResult().intent;

        D_MyAudioActivity activity = start(open);
        shadowOf(list(activity)).performItemClick(0);
        assertTrue(activity.isFinishing());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(newer.getAbsolutePath(), data.getStringExtra("selected_music_path"));
        // The album extra carries the file's own uri.
        assertEquals(Uri.fromFile(newer), Uri.parse(data.getStringExtra("selected_music_album")));

        // Feeding the result back loads the recording into deck one, titled by its file name.
        shadowOf(mixer).receiveResult(open, Activity.RESULT_OK, data);
        assertEquals("DJ Mix 2.mp3", mixer.titleOne.getText().toString());
    }

    @Test
    public void emptyFolderSaysSo() {
        D_MyAudioActivity activity = start(null);
        TextView empty = activity.findViewById(R.id.recordings_empty);
        // With no recordings the empty message shows in place of list items.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No recordings yet", empty.getText().toString());
        assertEquals(0, list(activity).getAdapter().getCount());
    }
}
