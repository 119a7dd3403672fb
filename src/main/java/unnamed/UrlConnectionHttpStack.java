/*
 * Opens an HttpURLConnection for a request with 2.5-second connect and read timeouts and no HTTP
 * cache. For method 1 it first writes the request's params as a URL-encoded form body. Reading the
 * response is left to the caller.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Opens the request's connection; a POST sends its parameters as a form body. */
public class UrlConnectionHttpStack {
    public HttpURLConnection execute(HttpRequest<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(2500);
        connection.setReadTimeout(2500);
        connection.setUseCaches(false);
        if (request.method == 1) {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                // Joins the pairs with &: params a=1 and b="x y" give a=1&b=x+y, since URLEncoder
                // turns spaces into +.
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            // Method, doOutput and content type must be set before getOutputStream opens the body.
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
        }
        return connection;
    }
}
