package unnamed;

import android.app.Activity;

/** Settings' back button: closes the screen. */
public class BackButtonListener extends BackClickListener {
    public BackButtonListener(Activity activity) {
        super(activity);
    }
}
