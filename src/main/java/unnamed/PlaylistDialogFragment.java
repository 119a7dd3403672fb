package unnamed;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_BaseActivity;
import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.R;

/**
 * Adds a track to a playlist: "New Playlist..." first, then the playlists. The dialog stays open
 * while a new playlist is named, so the new one can be chosen next.
 */
public class PlaylistDialogFragment extends DialogFragment {
    public ArrayAdapter<CharSequence> adapter;

    /** The dialog for the track of this media-store id. */
    public static PlaylistDialogFragment newInstance(long audioId) {
        PlaylistDialogFragment fragment = new PlaylistDialogFragment();
        Bundle args = new Bundle();
        args.putLong("audioId", audioId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1);
        reloadPlaylists();
        ListView list = new ListView(requireActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0)
                showNameDialog();
            else
                addToPlaylist(MediaUtils.getPlaylists(requireActivity()).get(position - 1));
        });
        return new AlertDialog.Builder(requireActivity()).setTitle(R.string.library_add_to_playlist).setView(list).create();
    }

    public void reloadPlaylists() {
        adapter.clear();
        adapter.addAll(D_BaseActivity.buildPlaylistNames(requireActivity()));
    }

    /** Asks for the new playlist's name; PlaylistNameClickListener keeps the dialog open on a wrong one. */
    public void showNameDialog() {
        EditText editText = new EditText(requireActivity());
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setTitle(R.string.library_new_playlist)
                .setView(editText).setPositiveButton(R.string.library_create, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PlaylistNameClickListener(this, editText, dialog));
    }

    /** Adds the track at the end of the playlist. */
    public void addToPlaylist(Playlist playlist) {
        ContentResolver resolver = requireActivity().getContentResolver();
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlist.id);
        Cursor members = resolver.query(uri, new String[]{"_id"}, null, null, null);
        ContentValues values = new ContentValues();
        values.put("audio_id", requireArguments().getLong("audioId"));
        values.put("play_order", members == null ? 1 : members.getCount() + 1);
        if (members != null)
            members.close();
        resolver.insert(uri, values);
        Toast.makeText(requireActivity(), getString(R.string.library_added, playlist.name), Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
