/*
 * Builds a plain-text ACTION_SEND intent carrying the store link from
 * SecondLayoutClickListener.storeLink and shows it through a chooser titled with the settings
 * share string.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.R;

/** Settings' "Share" row: shares the app's store link through a chooser. */
public class FirstLayoutClickListener implements View.OnClickListener {
    public final Activity activity;

    public FirstLayoutClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, SecondLayoutClickListener.storeLink(activity));
        // The chooser asks for the target app on each share rather than using a default.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.settings_share)));
    }
}
