/*
 * Robolectric tests of the library, album and genre screens and the add-to-playlist dialog, run
 * against an in-memory content provider registered for the "media" authority. Each test seeds
 * static tables with add and song, starts activities, lays out their lists with row, clicks rows,
 * and reads back result intents, toasts, dialogs and the tables. Store's tables and denied flag
 * are static, so setUp clears them before every test. The main looper is idled by hand so that
 * posted work and fragment transactions run before the assertions.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PlaylistDialogFragment;
import unnamed.PlaylistNameClickListener;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /** The device's media store (the host's part): tables of rows by path, "x=?"-style selections joined by AND. */
    public static class Store extends ContentProvider {
        /**
         * Table name to rows. matches compares through getAsString, so a number and a string with
         * the same text are equal.
         */
        static final HashMap<String, List<ContentValues>> tables = new HashMap<>();
        /** A device's store without storage permission throws on every query. */
        static boolean denied;

        /**
         * Picks the table from the third path segment, adding _members for member URIs:
         * .../audio/genres/1/members maps to genres_members and .../audio/media maps to media. A
         * missing table is created empty.
         */
        static List<ContentValues> rows(Uri uri) {
            List<String> s = uri.getPathSegments();
            return tables.computeIfAbsent(s.get(2) + (s.size() > 3 ? "_members" : ""), k -> new ArrayList<>());
        }

        /**
         * For member URIs, the fourth segment must equal the row's <table>_id, e.g. genres_id "1".
         * Each AND term is then split at =, != or ==, and a ? takes the next selection argument in
         * order. A term rejects the row when the equality result matches the presence of !=: with
         * is_music "0", both is_music != 0 and is_music = 1 reject it.
         */
        static boolean matches(Uri uri, ContentValues row, String where, String[] args) {
            List<String> s = uri.getPathSegments();
            if (s.size() > 3 && !s.get(3).equals(row.getAsString(s.get(2) + "_id")))
                return false;
            int a = 0;
            // Parentheses are dropped first, so MediaQuery's "is_music != 0 AND (selection)"
            // splits into plain terms.
            for (String term : where == null ? new String[0] : where.replaceAll("[()]", "").split(" AND ")) {
                String[] p = term.split(" *[!=]=? *");
                if ((p[1].equals("?") ? args[a++] : p[1]).equals(row.getAsString(p[0])) == term.contains("!="))
                    return false;
            }
            return true;
        }

        /**
         * The sort order is ignored, so rows come back in insertion order; columns missing from a
         * row come back null.
         */
        @Override public Cursor query(Uri uri, String[] projection, String where, String[] args, String sort) {
            // Stands for a store read without storage permission; MediaUtils.getPlaylists catches
            // this and returns no playlists.
            if (denied)
                throw new SecurityException("no storage permission");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows(uri))
                if (matches(uri, row, where, args)) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < values.length; i++)
                        values[i] = row.get(projection[i]);
                    cursor.addRow(values);
                }
            return cursor;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            List<String> s = uri.getPathSegments();
            // A member row records its parent id from the URI, e.g. playlists_id "4".
            if (s.size() > 3)
                values.put(s.get(2) + "_id", s.get(3));
            // Ids start at 100 plus the table's current size, so a playlist added next to one
            // seeded row gets 101.
            long id = 100 + rows(uri).size();
            values.put("_id", id);
            rows(uri).add(values);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override public int delete(Uri uri, String where, String[] args) {
            // Answers 1 when any row matched, not the number removed.
            return rows(uri).removeIf(row -> matches(uri, row, where, args)) ? 1 : 0;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues v, String w, String[] a) { return 0; }
    }

    /**
     * Takes pairs of column name and value; each value is stored as its string form.
     */
    static ContentValues add(String table, Object... pairs) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2)
            row.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        Store.tables.computeIfAbsent(table, k -> new ArrayList<>()).add(row);
        return row;
    }

    /**
     * Puts the same row in media and in genres_members, so genres_id ties it to a genre. isMusic 0
     * gives a track that the is_music filter hides. Every song has artist Ann and lasts 65000 ms.
     */
    static void song(long id, String title, long albumId, String album, int track, int isMusic, long genre) {
        Object[] row = {"_id", id, "title", title, "artist", "Ann", "album", album, "album_id", albumId,
                "_data", "/music/" + title + ".mp3", "duration", 65000, "track", track, "is_music", isMusic, "genres_id", genre};
        add("media", row);
        add("genres_members", row);
    }

    @Before
    public void setUp() {
        Store.tables.clear();
        Store.denied = false;
        // Registers Store for the media authority, so MediaStore URIs resolve to it.
        Robolectric.setupContentProvider(Store.class, "media");
    }

    static void idle() {
        // Runs the tasks posted to the main looper, which Robolectric holds until idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(Activity activity, int listId, int position) {
        idle();
        RecyclerView list = activity.findViewById(listId);
        // The RecyclerView creates view holders only once it is measured and laid out, so the
        // lookup below needs this size.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    D_LibraryActivity start() {
        // setup() drives the activity through create, start and resume before the test touches it.
        return Robolectric.buildActivity(D_LibraryActivity.class).setup().get();
    }

    @Test
    public void tapOnSongReturnsItToTheMixer() {
        // Song 7 has is_music 0, so only Alpha is listed.
        song(7, "Ringtone", 10, "Road", 1, 0, 0);
        song(1, "Alpha", 10, "Road", 1, 1, 0);
        D_LibraryActivity library = start();
        assertEquals(1, ((RecyclerView) library.findViewById(R.id.library_list)).getAdapter().getItemCount());
        View row = row(library, R.id.library_list, 0);
        assertEquals("Ann", text(row, R.id.track_subtitle));
        row.performClick();
        Intent result = shadowOf(library).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
        assertEquals("/music/Alpha.mp3", result.getStringExtra("selected_music_path"));
        assertEquals("Alpha", result.getStringExtra("selected_music_name"));
        // The art URI is built from album_id 10 by MediaUtils.getAlbumArtUri.
        assertEquals("content://media/external/audio/albumart/10", result.getStringExtra("selected_music_album"));
        assertTrue(library.isFinishing());
    }

    @Test
    public void albumOpensInTrackOrderAndItsPickGoesBack() {
        song(1, "Second", 10, "Road", 2, 1, 0);
        song(2, "Other", 20, "Sky", 1, 1, 0);
        song(3, "First", 10, "Road", 1, 1, 0);
        D_LibraryActivity library = start();
        library.findViewById(R.id.tab_albums).performClick();
        assertEquals("Sky", text(row(library, R.id.library_list, 1), R.id.track_title));
        View road = row(library, R.id.library_list, 0);
        // Road groups the two tracks with album_id 10.
        assertEquals("Road 2 songs", text(road, R.id.track_title) + " " + text(road, R.id.track_subtitle));
        road.performClick();
        Intent open = shadowOf(library).getNextStartedActivityForResult().intent;
        assertEquals(10, open.getLongExtra("albumId", 0));

        D_AlbumActivity album = Robolectric.buildActivity(D_AlbumActivity.class, open).setup().get();
        assertEquals("Road", ((TextView) album.findViewById(R.id.album_title)).getText().toString());
        assertEquals(View.GONE, album.findViewById(R.id.empty_list_textview).getVisibility());
        // Tracks sort by track number, so First (track 1) comes before Second although it was
        // inserted later.
        assertEquals("First", text(row(album, R.id.album_recyclerview, 0), R.id.track_title));
        View second = row(album, R.id.album_recyclerview, 1);
        // The 65000 ms duration formats as 01:05.
        assertEquals("01:05", text(second, R.id.track_subtitle));
        second.performClick();
        // Hands the album screen's result to the library, which passes the pick on and finishes.
        shadowOf(library).receiveResult(open, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        assertEquals("Second", shadowOf(library).getResultIntent().getStringExtra("selected_music_name"));
        assertTrue(library.isFinishing());
    }

    @Test
    public void emptyStoreAndEmptyAlbumShowTheEmptyText() {
        assertEquals(View.VISIBLE, start().findViewById(R.id.library_empty).getVisibility());
        // Album 5 has no tracks, so the empty text shows.
        D_AlbumActivity album = Robolectric.buildActivity(D_AlbumActivity.class, new Intent().putExtra("albumId", 5L)).setup().get();
        assertEquals(View.VISIBLE, album.findViewById(R.id.empty_list_textview).getVisibility());
    }

    @Test
    public void genresShowCountsDropEmptyOnesAndListTheirSongs() throws InterruptedException {
        add("genres", "_id", 1, "name", "Rock");
        add("genres", "_id", 2, "name", "Empty");
        song(1, "Alpha", 10, "Road", 1, 1, 1);
        song(2, "Beta", 10, "Road", 2, 1, 1);
        song(3, "Gamma", 10, "Road", 3, 1, 0);
        D_LibraryActivity library = start();
        library.findViewById(R.id.tab_genres).performClick();
        // The genre load runs off the main thread. The loop polls up to 500 times, 5 ms apart,
        // idling the looper each round until the tab switches.
        for (int i = 0; i < 500 && !library.tab.equals("genres"); i++) {
            Thread.sleep(5);
            idle();
        }
        // Only Rock is left in the table: the genre without songs has been deleted from the store.
        assertEquals(1, Store.tables.get("genres").size());
        View rock = row(library, R.id.library_list, 0);
        // Gamma belongs to genre 0, so Rock counts two songs.
        assertEquals("Rock 2 songs", text(rock, R.id.track_title) + " " + text(rock, R.id.track_subtitle));
        rock.performClick();
        assertEquals(2, library.tracks.size());
        row(library, R.id.library_list, 1).performClick();
        assertEquals("Beta", shadowOf(library).getResultIntent().getStringExtra("selected_music_name"));
    }

    @Test
    public void songMenuAddsToPlaylistOrNamesANewOne() {
        song(1, "Alpha", 10, "Road", 1, 1, 0);
        add("playlists", "_id", 4, "name", "Mix");
        // Mix already has one member, so a track added to it gets play_order 2.
        add("playlists_members", "_id", 1, "playlists_id", 4, "audio_id", 9, "play_order", 1);
        D_LibraryActivity library = start();
        PlaylistDialogFragment fragment = playlists(library);
        AlertDialog choose = (AlertDialog) fragment.getDialog();
        // setView places the ListView inside the dialog's custom frame.
        ListView list = (ListView) ((ViewGroup) choose.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("New Playlist...", fragment.adapter.getItem(0));

        shadowOf(list).performItemClick(0);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        Button create = name.getButton(AlertDialog.BUTTON_POSITIVE);
        PlaylistNameClickListener listener = (PlaylistNameClickListener) shadowOf(create).getOnClickListener();
        // A name of only spaces is rejected.
        listener.nameInput.setText("  ");
        create.performClick();
        assertEquals("Enter Your Playlist Name", ShadowToast.getTextOfLatestToast());
        listener.nameInput.setText("Mix");
        create.performClick();
        assertEquals("Playlist Mix already exists", ShadowToast.getTextOfLatestToast());
        // A duplicate name keeps the name dialog open.
        assertTrue(name.isShowing());
        listener.nameInput.setText("Party");
        create.performClick();
        assertEquals("Playlist Party created", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isShowing());
        // New Playlist..., Mix and Party.
        assertEquals(3, fragment.adapter.getCount());

        // Position 1 is Mix, the first playlist in insertion order, since Store ignores the name
        // sort.
        shadowOf(list).performItemClick(1);
        ContentValues member = Store.tables.get("playlists_members").get(1);
        // The playlist id comes from the URI, the audio id is Alpha's, and play_order is the
        // member count plus one.
        assertEquals("4 1 2", member.getAsString("playlists_id") + " " + member.getAsString("audio_id") + " " + member.getAsString("play_order"));
        // Adding a track dismisses the playlist dialog.
        assertFalse(choose.isShowing());
    }

    /**
     * Opens the add-to-playlist dialog for the first row through its more button and the popup
     * menu. It idles so the fragment is added before it is looked up by its tag.
     */
    static PlaylistDialogFragment playlists(D_LibraryActivity library) {
        row(library, R.id.library_list, 0).findViewById(R.id.track_more).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.add_to_playlist, 0);
        idle();
        return (PlaylistDialogFragment) library.getSupportFragmentManager().findFragmentByTag("playlist");
    }

    @Test
    public void newPlaylistWithoutStoragePermissionClosesTheNameDialog() {
        song(1, "Alpha", 10, "Road", 1, 1, 0);
        PlaylistDialogFragment fragment = playlists(start());
        // Opens the name dialog directly rather than through the list.
        fragment.showNameDialog();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        Button create = name.getButton(AlertDialog.BUTTON_POSITIVE);
        ((PlaylistNameClickListener) shadowOf(create).getOnClickListener()).nameInput.setText("Party");
        // Denied only after the dialog is up, so only the store queries of the create step throw.
        Store.denied = true;
        create.performClick();
        assertFalse(name.isShowing());
        // Only New Playlist... remains, because the failing playlist query yields no playlists.
        assertEquals(1, fragment.adapter.getCount());
    }
}
