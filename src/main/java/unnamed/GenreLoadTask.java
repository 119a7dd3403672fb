/*
 * Builds the genre list from the media store on whatever thread runs it. For each genre it counts
 * songs through MediaUtils, then hands over the finished list by assigning owner.genres once at
 * the end. The owner provides the Context. Genres with no songs are deleted instead of listed, so
 * running this changes the media store.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

public class GenreLoadTask implements Runnable {
    public final GenreListHost owner;

    public GenreLoadTask(GenreListHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Context context = owner.getContext();

        Cursor cursor = null;

        try {
            // Sorted by genre name, so the list keeps that order. A SecurityException leaves
            // cursor null, and the result is then an empty list.
            cursor = context.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, new String[] {
                    MediaStore.Audio.Genres._ID,
                    MediaStore.Audio.Genres.NAME
            },
                    null,
                    null,
                    MediaStore.Audio.Genres.NAME);
        } catch (SecurityException ignored) {
        }

        ArrayList<Genre> genres = new ArrayList<>();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    long genreId = cursor.getLong(0);
                    String genreName = cursor.getString(1);
                    // One extra song query for each genre; only its size is used.
                    int songCount = MediaUtils.getSongsInGenre(context, genreId).size();

                    Genre genre = new Genre(genreId, genreName, songCount);

                    // Genres without songs are removed from the media store
                    if (songCount > 0) {
                        genres.add(genre);
                    } else {
                        try {
                            // The selection inlines the numeric id, for example _id == 12. A
                            // failed delete is printed and the genre is simply left out.
                            context.getContentResolver().delete(
                                    MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                                    MediaStore.Audio.Genres._ID + " == " + genre.id,
                                    null
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        // Assigned even when empty, so a failed query replaces any earlier list with an empty one.
        owner.genres = genres;
    }
}
