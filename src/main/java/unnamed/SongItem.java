package unnamed;

import java.util.ArrayList;

/**
 * Tracks taken together, with the album of each track (AlbumGrouper reads the first one).
 */
public class SongItem {
    public final ArrayList<Track> tracks;
    public final ArrayList<Album> albums = new ArrayList<>();

    public SongItem(ArrayList<Track> tracks) {
        this.tracks = tracks;
        for (Track track : tracks)
            albums.add(new Album(track.albumId, track.album));
    }

    public Album getAlbum() {
        return albums.get(0);
    }

    /** The first track's album name, "" when there are no tracks. */
    public String getAlbumTitle() {
        return albums.isEmpty() ? "" : getAlbum().name;
    }

    public static class Album {
        public final long id;
        public final String name;

        public Album(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
