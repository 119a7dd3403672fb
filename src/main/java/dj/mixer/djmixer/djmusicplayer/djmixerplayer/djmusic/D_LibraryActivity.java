package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdDisplayHelper;
import unnamed.AlbumGroup;
import unnamed.AlbumGrouper;
import unnamed.BackClickListener;
import unnamed.Genre;
import unnamed.GenreListHost;
import unnamed.GenreLoadTask;
import unnamed.MediaQuery;
import unnamed.MediaUtils;
import unnamed.SongItem;
import unnamed.Track;
import unnamed.TrackAdapter;

/**
 * Picks a song for the mixer: Songs, Albums (through D_AlbumActivity) and Genres tabs over one
 * list. The picked track goes back to the caller with the extras of D_AlbumActivity.
 */
public class D_LibraryActivity extends D_BaseActivity implements TrackAdapter.Host {

    // "songs", "albums" or "genres": what the list shows
    public String tab = "songs";
    // The songs to pick from (all of them, or a genre's)
    public ArrayList<Track> tracks = new ArrayList<>();
    public ArrayList<AlbumGroup> albums = new ArrayList<>();
    public GenreListHost genreList = new GenreListHost(this);
    public RecyclerView list;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_library);

        AdDisplayHelper adHelper = new AdDisplayHelper(this);
        if (adHelper.isNetworkAvailable())
            adHelper.loadBannerAd(findViewById(R.id.ll_adView));

        list = findViewById(R.id.library_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.library_empty);
        findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.tab_songs).setOnClickListener(v -> showSongs(allSongs()));
        findViewById(R.id.tab_albums).setOnClickListener(v -> showAlbums());
        findViewById(R.id.tab_genres).setOnClickListener(v -> loadGenres());
        showSongs(allSongs());
    }

    public ArrayList<Track> allSongs() {
        return MediaQuery.toList(MediaQuery.query(this, null, null, "title_key"));
    }

    public void showSongs(ArrayList<Track> songs) {
        tracks = songs;
        show("songs", songs);
    }

    // One row per album: its title and song count
    public void showAlbums() {
        ArrayList<SongItem> songs = new ArrayList<>();
        for (Track track : allSongs())
            songs.add(new SongItem(new ArrayList<>(Collections.singletonList(track))));
        albums = AlbumGrouper.groupByAlbum(songs);
        ArrayList<Track> rows = new ArrayList<>();
        for (AlbumGroup group : albums)
            rows.add(row(group.songs.get(0).getAlbumTitle(), group.songs.size()));
        show("albums", rows);
    }

    // The genres are read off the main thread, then shown with their song counts
    public void loadGenres() {
        new Thread(() -> {
            new GenreLoadTask(genreList).run();
            runOnUiThread(() -> {
                ArrayList<Track> rows = new ArrayList<>();
                for (Genre genre : genreList.genres)
                    rows.add(row(genre.name, genre.songCount));
                show("genres", rows);
            });
        }).start();
    }

    // A row of the albums or genres tab: a name over a song count
    public Track row(String name, int songCount) {
        Track row = new Track();
        row.name = name;
        row.artist = getString(R.string.library_song_count, songCount);
        return row;
    }

    public void show(String tab, ArrayList<Track> rows) {
        this.tab = tab;
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        list.setAdapter(new TrackAdapter(this, rows, tab));
    }

    @Override
    public ArrayList<Track> getTracks() {
        return tracks;
    }

    @Override
    public void onTrackAction(int position, View view, String action) {
        if (tab.equals("albums"))
            startActivityForResult(new Intent(this, D_AlbumActivity.class).putExtra("albumId", albums.get(position).songs.get(0).getAlbum().id), 1);
        else if (tab.equals("genres"))
            showSongs(MediaUtils.getSongsInGenre(this, genreList.genres.get(position).id));
        else
            D_AlbumActivity.onTrackAction(this, tracks, position, view, action);
    }

    // The track picked on the album screen goes straight back to the mixer
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
