package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

import unnamed.AppPaths;
import unnamed.BackClickListener;

/**
 * The recordings, newest first. Opened from the mixer (extra TAG "MusicMixerActivity") a tap
 * returns the recording to load; opened from home a tap plays it in an audio app.
 */
public class D_MyAudioActivity extends D_BaseActivity {
    public File[] recordings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_my_audio);
        findViewById(R.id.my_audio_back).setOnClickListener(new BackClickListener(this));

        // listFiles gives null when the folder cannot be read, e.g. without the storage permission.
        File[] files = new File(Environment.getExternalStorageDirectory() + AppPaths.folderName).listFiles();
        recordings = files == null ? new File[0] : files;
        Arrays.sort(recordings, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        String[] names = new String[recordings.length];
        for (int i = 0; i < names.length; i++)
            names[i] = recordings[i].getName();

        ListView list = findViewById(R.id.recordings_list);
        list.setEmptyView(findViewById(R.id.recordings_empty));
        list.setAdapter(new ArrayAdapter<>(this, R.layout.d_item_recording, names));
        list.setOnItemClickListener((parent, view, position, id) -> open(recordings[position]));
    }

    public void open(File file) {
        if ("MusicMixerActivity".equals(getIntent().getStringExtra("TAG"))) {
            Intent data = new Intent();
            data.putExtra("selected_music_path", file.getAbsolutePath());
            data.putExtra("selected_music_name", file.getName());
            // The mixer reads the album extra through Uri.parse: the file's own Uri.
            data.putExtra("selected_music_album", Uri.fromFile(file).toString());
            setResult(RESULT_OK, data);
            finish();
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "audio/*"));
        }
    }
}
