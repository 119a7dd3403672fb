/*
 * Shows the tracks of one album, chosen by the "albumId" intent extra, and hands a picked track
 * back to the screen that started it. onCreate queries the media store for that album's tracks,
 * wraps them in a SongItem, and binds the SongItem's track list to a TrackAdapter. Row actions
 * come back through onTrackAction. A "more" action opens the song menu; any other action returns
 * the track's path, name and artwork URI as the activity result. The static overload serves any
 * D_BaseActivity that has a track list.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdDisplayHelper;
import unnamed.BackClickListener;
import unnamed.MediaQuery;
import unnamed.MediaUtils;
import unnamed.MenuItemClickListener;
import unnamed.SongItem;
import unnamed.Track;
import unnamed.TrackAdapter;
import unnamed.TrackNumberComparator;

public class D_AlbumActivity extends D_BaseActivity implements TrackAdapter.Host {

    public SongItem albumData;
    public TextView titleView;
    public RecyclerView recyclerView;
    public TextView emptyView;

    public ArrayList<Track> tracks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.d_activity_album);

        AdDisplayHelper adHelper = new AdDisplayHelper(D_AlbumActivity.this);
        // The banner is requested only when a network is available; otherwise the ad container
        // stays empty.
        if (adHelper.isNetworkAvailable()) {
            LinearLayout ll_adView = findViewById(R.id.ll_adView);
            adHelper.loadBannerAd(ll_adView);
        }

        titleView = findViewById(R.id.album_title);
        recyclerView = findViewById(R.id.album_recyclerview);
        emptyView = findViewById(R.id.empty_list_textview);

        // A missing extra gives 0, so the query then looks for album id "0".
        long id = getIntent().getLongExtra("albumId", 0);
        // The id is bound through the "?" placeholder, and rows come ordered by album key, track
        // number and title key.
        ArrayList<Track> trackList = MediaQuery.toList(MediaQuery.query(this, MediaStore.Audio.Media.ALBUM_ID + "=?", new String[]{String.valueOf(id)}, "album_key, track, title_key"));
        albumData = new SongItem(trackList);
        // This reorders trackList in place after the SongItem has been built from it.
        Collections.sort(trackList, new TrackNumberComparator());


        titleView.setText(albumData.getAlbumTitle());
        findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));

        tracks = albumData.tracks;
        // An empty list shows the empty-list text and sets no adapter, so the RecyclerView stays
        // blank.
        if (tracks != null) {
            emptyView.setVisibility(tracks.size() > 0 ? View.GONE : View.VISIBLE);
            if (tracks.size() > 0) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                final TrackAdapter adapter = new TrackAdapter(this, tracks, "album");
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public ArrayList<Track> getTracks() {
        return tracks;
    }

    // Opens the item menu, or returns the chosen track to the caller
    public void onTrackAction(int position, View anchor, String action) {
        onTrackAction(this, tracks, position, anchor, action);
    }

    // The same for a list of tracks of any screen (the library's songs too)
    public static void onTrackAction(D_BaseActivity activity, ArrayList<Track> tracks, int position, View anchor, String action) {
        // Action must not be null, since equals is called on it.
        if (action.equals("more")) {
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(activity, R.style.PopupMenuStyle), anchor);
            popupMenu.getMenuInflater().inflate(R.menu.song_menu, popupMenu.getMenu());
            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(activity, position));
            return;
        }

        // Position must be a valid index into tracks, or get throws.
        Uri artworkUri = MediaUtils.getAlbumArtUri(tracks.get(position).albumId);
        Intent intent = new Intent();
        intent.putExtra("selected_music_path", tracks.get(position).path);
        intent.putExtra("selected_music_name", tracks.get(position).name);
        intent.putExtra("selected_music_album", artworkUri.toString());

        // The caller reads the three "selected_music_*" extras from this RESULT_OK intent.
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

}
