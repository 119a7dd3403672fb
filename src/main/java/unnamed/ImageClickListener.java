package unnamed;

import android.app.Activity;

/** The back image's listener that Settings sets last: closes the screen. */
public class ImageClickListener extends BackButtonListener {
    public ImageClickListener(Activity activity) {
        super(activity);
    }
}
