package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import unnamed.MediaUtils;
import unnamed.Playlist;

/**
 * Base for the app's activities. On each onCreate it may show an app-open ad.
 */
public class D_BaseActivity extends AppCompatActivity {

    /**
     * This is static, so it holds only the last animation started by startSpin, whichever view
     * that was.
     */
    public static RotateAnimation objAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This cast holds only while the manifest's application class is D_Helper. Its onCreate
        // has already set prefs by this point.
        D_Helper app = (D_Helper) getApplication();
        // The default "yes" shows the ad unless the preference is set to another value.
        String appOpenAdSetting = D_Helper.prefs.getString("AdxReword", "yes");
        if(appOpenAdSetting.equals("yes")) {
            app.showAppOpenAd();
        }
    }

    public static CharSequence[] buildPlaylistNames(Activity activity) {
        ArrayList<Playlist> playlists = MediaUtils.getPlaylists(activity);
        CharSequence[] names = new CharSequence[playlists.size() + 1];
        names[0] = "New Playlist...";
        for (int i = 1; i < names.length; i++)
            names[i] = playlists.get(i - 1).name;
        return names;
    }


    /**
     * A common method for displaying a short rotation animation on a passed view
     *
     * @param view the view to rotate
     */
    public static void startSpin(ImageView view) {

        // Turns the view from 0 to 10 degrees about a pivot 55% across and 20% down it.
        objAnimation = new RotateAnimation(0f, 10f, Animation.RELATIVE_TO_SELF, 0.55f, Animation.RELATIVE_TO_SELF, 0.2f);
        objAnimation.setInterpolator(new LinearInterpolator());
        objAnimation.setDuration(2000); // animation duration in milliseconds
        objAnimation.setFillEnabled(true);// required so the fill setting below is applied
        objAnimation.setFillAfter(true);// after animation, keep the view at its end rotation
        view.startAnimation(objAnimation);
    }
}
