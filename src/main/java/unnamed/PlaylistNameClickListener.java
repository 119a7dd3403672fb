/*
 * Handles a click in a playlist-name dialog. It trims the typed name and rejects an empty or
 * already-used name with a toast, leaving the dialog open. Otherwise it inserts a new playlist row
 * into the media store, notifies observers, reloads the fragment's playlists and dismisses the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class PlaylistNameClickListener implements View.OnClickListener {
    public final EditText nameInput;
    public final Dialog dialog;
    public final PlaylistDialogFragment fragment;

    public PlaylistNameClickListener(PlaylistDialogFragment fragment, EditText nameInput, Dialog dialog) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Because of the trim, a name made only of spaces counts as empty, and an existing name
        // typed with extra spaces around it still matches.
        String name = this.nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this.fragment.getActivity(), "Enter Your Playlist Name", Toast.LENGTH_SHORT).show();
            return;
        }

        // Check whether a playlist with this name already exists
        Context context = this.fragment.getActivity();
        String[] selectionArgs = new String[]{name};
        // An empty projection is enough because only the row count matters. A null cursor, or no
        // storage permission, counts as no match.
        Cursor existing;
        try {
            existing = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[0], "name=?", selectionArgs, null);
        } catch (SecurityException ignored) {
            existing = null;
        }
        boolean exists;
        // The cursor is closed right after counting; a count of zero means the name is free.
        if (existing != null) {
            exists = existing.getCount() != 0;
            existing.close();
        } else {
            exists = false;
        }

        if (!exists) {
            if (name.length() > 0) {
                try {
                    // Looks the name up again just before inserting. If a row now exists, its id
                    // is read, nothing is inserted, and a toast appears only when that id is -1.
                    Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "name=?", new String[]{name}, null);
                    if (cursor != null && cursor.getCount() >= 1) {
                        if (cursor.moveToFirst()) {
                            long playlistId = cursor.getLong(cursor.getColumnIndex("_id"));
                            try {
                                cursor.close();
                            } catch (SecurityException ignored) {
                            }
                            if (playlistId == -1L) {
                                Toast.makeText(context, context.getResources().getString(2131820582), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (cursor != null) {
                            cursor.close();
                        }
                        // The new row carries only the name. insert returns the new row's Uri; if
                        // it returns null, no notification or toast follows.
                        ContentValues values = new ContentValues(1);
                        values.put("name", name);
                        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
                        if (uri != null) {
                            // Notifies observers registered for the new row's Uri that it changed.
                            context.getContentResolver().notifyChange(uri, null);
                            Toast.makeText(context, context.getResources().getString(2131820583, name), Toast.LENGTH_SHORT).show();
                            Long.parseLong(uri.getLastPathSegment());
                        }
                    }
                } catch (SecurityException ignored) {
                }
            }

            // Reload and dismiss also run when a SecurityException stopped the insert, so the
            // dialog then closes without a new playlist.
            this.fragment.reloadPlaylists();
            this.dialog.dismiss();
            return;
        }

        // The name is already taken: the toast includes it, and the dialog stays open for another
        // try.
        Toast.makeText(context, this.fragment.getActivity().getResources().getString(2131820654, name), Toast.LENGTH_SHORT).show();
    }
}
