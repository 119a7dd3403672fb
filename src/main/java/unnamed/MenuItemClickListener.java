package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.R;

/**
 * The song menu of the track at a position of the screen's list: "Add to playlist" opens the
 * playlist dialog for it.
 */
public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final AppCompatActivity activity;
    public final int position;

    public MenuItemClickListener(AppCompatActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.add_to_playlist)
            return false;
        Track track = ((TrackAdapter.Host) activity).getTracks().get(position);
        PlaylistDialogFragment.newInstance(track.id).show(activity.getSupportFragmentManager(), "playlist");
        return true;
    }
}
