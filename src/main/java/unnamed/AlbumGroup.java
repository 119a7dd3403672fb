package unnamed;

import java.util.ArrayList;

/**
 * The songs of one album, as AlbumGrouper gathers them.
 */
public class AlbumGroup {
    public final ArrayList<SongItem> songs = new ArrayList<>();
}
