package unnamed;

import android.app.Activity;

/** Settings' "Rate us" row: the app's store page, as the version dialog's rate button. */
public class FirstOptionClickListener extends VersionDialogRateListener {
    public FirstOptionClickListener(Activity activity) {
        super(activity);
    }
}
