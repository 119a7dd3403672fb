package unnamed;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/** The ad-settings fetch: sends the app's package name and hands the body on as a String. */
public class AdSettingsRequest extends HttpRequest<String> {
    public final Activity activity;

    public AdSettingsRequest(Activity activity, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        return Collections.singletonMap("package_name", activity.getPackageName());
    }

    @Override
    public String parseResponse(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
