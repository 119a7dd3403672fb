package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the app's store page: the store app, or the web page when no app takes market://. */
public class VersionDialogRateListener implements View.OnClickListener {
    public final Activity activity;

    public VersionDialogRateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SecondLayoutClickListener.storeLink(activity))));
        }
    }
}
