/*
 * Executes a request on the wrapped stack and rejects any status outside 2xx with an IOException.
 * Otherwise it reads the whole body into a cache entry. The entry's expiry starts from the Expires
 * header and is overridden by Cache-Control max-age, counted from now. The expiry becomes -1 when
 * no-cache or no-store is present. The connection is disconnected on every path, including errors.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs a request through the stack and reads the answer: its body and, from its cache headers,
 * until when it stays fresh. A status outside 2xx is an error.
 */
public class BasicHttpNetwork {
    static final Pattern MAX_AGE = Pattern.compile("max-age=(\\d+)");
    public final UrlConnectionHttpStack stack;

    public BasicHttpNetwork(UrlConnectionHttpStack stack) {
        this.stack = stack;
    }

    public DiskBasedResponseCache.Entry performRequest(HttpRequest<?> request) throws IOException {
        HttpURLConnection connection = stack.execute(request);
        try {
            int status = connection.getResponseCode();
            // Only 200 through 299 pass, so a 304 or a 404 both throw here.
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + request.url);
            }
            DiskBasedResponseCache.Entry entry = new DiskBasedResponseCache.Entry();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            entry.data = body.toByteArray();
            // getExpiration() is 0 when no Expires header is sent, which is already past for any
            // freshness check.
            entry.expires = connection.getExpiration();
            String cacheControl = connection.getHeaderField("Cache-Control");
            if (cacheControl != null) {
                Matcher maxAge = MAX_AGE.matcher(cacheControl);
                if (cacheControl.contains("no-cache") || cacheControl.contains("no-store")) {
                    entry.expires = -1; // not to be stored
                } else if (maxAge.find()) {
                    // For example, max-age=60 gives the current time plus 60000 ms. no-cache or
                    // no-store wins even when max-age is also present, because it is checked
                    // first.
                    entry.expires = System.currentTimeMillis() + Long.parseLong(maxAge.group(1)) * 1000;
                }
            }
            return entry;
        } finally {
            connection.disconnect();
        }
    }
}
