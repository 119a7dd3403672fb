package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_Helper;

/** Settings' "More apps" row: the link from the ad settings, the app's store page while it is "0". */
public class SecondLayoutClickListener implements View.OnClickListener {
    public final Activity activity;

    public SecondLayoutClickListener(Activity activity) {
        this.activity = activity;
    }

    public static String storeLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    @Override
    public void onClick(View v) {
        String link = D_Helper.getAppLink();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.equals("0") ? storeLink(activity) : link)));
    }
}
