package unnamed;

import android.app.Dialog;
import android.view.View;

import dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic.D_SplashActivity;

/** Close of the version dialog: moves on as an answer without a newer version does. */
public class VersionDialogCancelListener implements View.OnClickListener {
    public final D_SplashActivity activity;
    public final Dialog dialog;

    public VersionDialogCancelListener(D_SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        new AdSettingsResponseListener(activity).moveOn();
    }
}
