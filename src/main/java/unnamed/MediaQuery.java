package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Reads music tracks from the media store.
 */
public class MediaQuery {
    // The columns toList reads, in this order
    public static final String[] PROJECTION = {"_id", "title", "artist", "album", "album_id", "_data", "duration", "track"};

    /** A cursor over the store's music (is_music != 0), narrowed by the selection when there is one. */
    public static Cursor query(Context context, String selection, String[] selectionArgs, String sortOrder) {
        String where = "is_music != 0" + (selection == null ? "" : " AND (" + selection + ")");
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, where, selectionArgs, sortOrder);
    }

    /** The tracks of a cursor over PROJECTION, which it closes; a null cursor gives an empty list. */
    public static ArrayList<Track> toList(Cursor cursor) {
        ArrayList<Track> tracks = new ArrayList<>();
        if (cursor == null)
            return tracks;
        while (cursor.moveToNext()) {
            Track track = new Track();
            track.id = cursor.getLong(0);
            track.name = cursor.getString(1);
            track.artist = cursor.getString(2);
            track.album = cursor.getString(3);
            track.albumId = cursor.getLong(4);
            track.path = cursor.getString(5);
            track.duration = cursor.getInt(6);
            track.trackNumber = cursor.getInt(7);
            tracks.add(track);
        }
        cursor.close();
        return tracks;
    }
}
