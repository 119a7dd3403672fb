package unnamed;

import android.os.Handler;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

/**
 * A request for HttpRequestQueue. The dispatcher threads run it; the answer, or the error,
 * reaches its listener on the main thread, and the request then leaves currentRequests.
 */
public abstract class HttpRequest<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }

    /** 0 is GET, 1 is POST. */
    public final int method;
    public final String url;
    public final Listener<T> listener;
    public final ErrorListener errorListener;
    public HttpRequestQueue requestQueue;
    public int sequence;
    public boolean shouldCache = true;

    public HttpRequest(int method, String url, Listener<T> listener, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void addMarker(String tag) {
        Log.d("HttpRequest", "#" + sequence + " " + tag + " " + url);
    }

    /** The form parameters a POST sends. */
    public Map<String, String> getParams() {
        return Collections.emptyMap();
    }

    public String getCacheKey() {
        return method + ":" + url;
    }

    public abstract T parseResponse(byte[] data);

    /** Called on a dispatcher thread with the body or the error. */
    public void deliver(Handler delivery, byte[] data, Exception error) {
        T response = error == null ? parseResponse(data) : null;
        delivery.post(() -> {
            if (error == null) {
                listener.onResponse(response);
            } else {
                errorListener.onErrorResponse(error);
            }
            synchronized (requestQueue.currentRequests) {
                requestQueue.currentRequests.remove(this);
            }
            addMarker("done");
        });
    }
}
