/*
 * Groups songs into AlbumGroup buckets by album id. Groups keep the order in which albums first
 * appear, and songs keep their input order; an empty list gives no groups.
 */
package unnamed;

import java.util.ArrayList;

public class AlbumGrouper {


    public static ArrayList<AlbumGroup> groupByAlbum(ArrayList<SongItem> songs) {
        ArrayList<AlbumGroup> groups = new ArrayList<>();

        for (SongItem song : songs) {
            long albumId = song.getAlbum().id;
            AlbumGroup group = null;
            // A linear scan: a group matches when its first song's first album id equals this
            // song's getAlbum().id. For example, album ids 7, 3, 7 give groups [1st, 3rd] and
            // [2nd].
            for (AlbumGroup g : groups) {
                if (g.songs.isEmpty())
                    continue;
                // A group whose first song has no albums never matches, so it keeps only that
                // song.
                if (g.songs.get(0).albums.isEmpty())
                    continue;
                if (g.songs.get(0).albums.get(0).id == albumId) {
                    group = g;
                    break;
                }
            }
            if (group == null) {
                group = new AlbumGroup();
                groups.add(group);
            }
            group.songs.add(song);
        }
        return groups;
    }

}
