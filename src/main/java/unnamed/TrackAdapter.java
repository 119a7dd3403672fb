package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.R;

/**
 * Rows of tracks: title, a second line and a "more" button. A tap calls the screen's
 * onTrackAction with "play", the "more" button with "more". The type "album" shows each track's
 * duration, the others its artist; the library's "albums" and "genres" rows have no "more".
 */
public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.Holder> {

    /** The screen that holds the list. */
    public interface Host {
        ArrayList<Track> getTracks();

        void onTrackAction(int position, View view, String action);
    }

    public final Host host;
    public final ArrayList<Track> tracks;
    public final String type;

    public TrackAdapter(Host host, ArrayList<Track> tracks, String type) {
        this.host = host;
        this.tracks = tracks;
        this.type = type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.d_track_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Track track = tracks.get(position);
        holder.title.setText(track.name);
        holder.subtitle.setText(type.equals("album") ? MediaUtils.formatTime(track.duration) : track.artist);
        holder.more.setVisibility(type.equals("albums") || type.equals("genres") ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> host.onTrackAction(holder.getAdapterPosition(), v, "play"));
        holder.more.setOnClickListener(v -> host.onTrackAction(holder.getAdapterPosition(), v, "more"));
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final View more;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.track_title);
            subtitle = view.findViewById(R.id.track_subtitle);
            more = view.findViewById(R.id.track_more);
        }
    }
}
