/*
 * Gives Glide's request manager for an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Hands image loads on to Glide.
 */
public class ImageLoader {

    /**
     * Returns a new instance on every call; the context is not used.
     */
    public static ImageLoader get(Context context) {
        return new ImageLoader();
    }

    public RequestManager requestsFor(Activity activity) {
        return Glide.with(activity);
    }
}
