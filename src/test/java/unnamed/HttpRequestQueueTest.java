/*
 * Tests the request queue's cache-then-network path against a local JDK HttpServer, and the body
 * that AdSettingsRequest posts. The server counts hits, records the method and body, and adds one
 * response header the test chooses. Each pair of fetches uses a new queue, a disk cache in a new
 * temp directory and its own dispatcher threads, so no cached answer carries over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestQueueTest {
    HttpServer server;
    /**
     * volatile because the server's handler thread writes these fields while the test thread reads
     * them.
     */
    volatile int hits;
    volatile String header, received;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            hits++;
            received = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes());
            // The header is given as "Name: value" and split at ": ".
            if (header != null) exchange.getResponseHeaders().set(header.split(": ")[0], header.split(": ")[1]);
            // 6 is the byte length of "answer".
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("answer".getBytes());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Fetches the server's answer twice through one queue; returns how often the server was hit. */
    int hitsForTwoFetches() throws Exception {
        HttpRequestQueue queue = new HttpRequestQueue(new DiskBasedResponseCache(Files.createTempDirectory("cache").toFile()),
                new BasicHttpNetwork(new UrlConnectionHttpStack()));
        // Without these two threads nothing takes requests off the cache and network queues.
        new CacheDispatcherThread(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery).start();
        new NetworkDispatcherThread(queue.networkQueue, queue.network, queue.cache, queue.delivery).start();
        hits = 0;
        for (int i = 0; i < 2; i++) {
            List<String> answers = new ArrayList<>();
            HttpRequest<String> request = new HttpRequest<String>(0, url(),
                    answers::add, error -> answers.add(error.toString())) {
                @Override
                public String parseResponse(byte[] data) {
                    return new String(data);
                }
            };
            // The request is registered by hand: its queue is set, it is added to currentRequests,
            // and it is put on cacheQueue. The check below shows it is removed once it completes.
            request.requestQueue = queue;
            queue.currentRequests.add(request);
            queue.cacheQueue.add(request);
            // Polls for up to 5 s, idling the main looper so the answer delivered there reaches
            // the list.
            for (long end = System.currentTimeMillis() + 5000; answers.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(10))
                shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("answer"), answers);
            assertEquals(0, queue.currentRequests.size());
        }
        return hits;
    }

    @Test
    public void freshStoredAnswerComesWithoutNetworkStaleOneGoesToIt() throws Exception {
        header = "Cache-Control: public, max-age=60";
        // max-age=60 keeps the first answer fresh, so the second fetch comes from the cache: 1
        // hit. A future Expires does the same. A past Expires, no-cache, or no header at all sends
        // both fetches to the server: 2 hits.
        assertEquals(1, hitsForTwoFetches());
        header = "Expires: Thu, 01 Jan 2099 00:00:00 GMT";
        assertEquals(1, hitsForTwoFetches());
        header = "Expires: Thu, 01 Jan 2015 00:00:00 GMT";
        assertEquals(2, hitsForTwoFetches());
        header = "Cache-Control: no-cache, max-age=60";
        assertEquals(2, hitsForTwoFetches());
        header = null;
        assertEquals(2, hitsForTwoFetches());
    }

    @Test
    public void settingsRequestPostsPackageNameAndHandsOnTheBody() throws Exception {
        // Not set up; the activity is only needed for its package name.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdSettingsRequest request = new AdSettingsRequest(activity, 1, url(), null, null);
        // Goes straight to the network layer, with no queue.
        DiskBasedResponseCache.Entry entry = new BasicHttpNetwork(new UrlConnectionHttpStack()).performRequest(request);
        // The POST body carries the package name as package_name.
        assertEquals("POST package_name=" + activity.getPackageName(), received);
        assertEquals("answer", request.parseResponse(entry.data));
    }
}
