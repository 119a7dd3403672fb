/*
 * Static helpers for the media store: time formatting, album-art URIs, the playlist list and the
 * songs of a genre. The genre query uses MediaQuery's projection so MediaQuery.toList can turn its
 * cursor into tracks.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Locale;

public class MediaUtils {

    /** "mm:ss" of a time in milliseconds. */
    public static String formatTime(int ms) {
        // Minutes are not capped at 59: 65000 ms gives 01:05, and 3725000 ms gives 62:05.
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    /** The store's playlists, by name; none without storage permission. */
    public static ArrayList<Playlist> getPlaylists(Context context) {
        ArrayList<Playlist> playlists = new ArrayList<>();
        Cursor cursor;
        try {
            // Sorted by name; only the id and name columns are read.
            cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{"_id", "name"}, null, null, "name");
        } catch (SecurityException noStoragePermission) {
            return playlists;
        }
        // The resolver may return null, which also gives an empty list.
        if (cursor == null)
            return playlists;
        while (cursor.moveToNext())
            playlists.add(new Playlist(cursor.getLong(0), cursor.getString(1)));
        cursor.close();
        return playlists;
    }

    /** The music tracks of a genre. */
    public static ArrayList<Track> getSongsInGenre(Context context, long genreId) {
        // Keeps only rows with is_music != 0, sorted by title_key; toList closes the cursor and
        // handles null.
        return MediaQuery.toList(context.getContentResolver().query(MediaStore.Audio.Genres.Members.getContentUri("external", genreId),
                MediaQuery.PROJECTION, "is_music != 0", null, "title_key"));
    }
}
