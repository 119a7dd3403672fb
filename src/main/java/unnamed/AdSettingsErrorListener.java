package unnamed;

import android.util.Log;

/** The ad-settings fetch failed: logged; no screen is opened. */
public class AdSettingsErrorListener implements HttpRequest.ErrorListener {
    public static final AdSettingsErrorListener INSTANCE = new AdSettingsErrorListener();

    @Override
    public void onErrorResponse(Exception error) {
        Log.e("AdSettings", "ad settings fetch failed", error);
    }
}
