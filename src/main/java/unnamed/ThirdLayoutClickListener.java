/*
 * Opens the privacy policy URL from the app's string resources in an app that handles ACTION_VIEW
 * for it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.R;

/** Settings' "Privacy policy" row: opens the privacy policy page. */
public class ThirdLayoutClickListener implements View.OnClickListener {
    public final Activity activity;

    public ThirdLayoutClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The link comes from resources, so it can change without touching this class.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
