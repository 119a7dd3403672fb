package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The queues, cache, network and main-thread delivery that the dispatcher threads share. Whoever
 * owns the queue starts the threads and queues the requests (see D_SplashActivity.onCreate).
 */
public class HttpRequestQueue {
    public CacheDispatcherThread cacheDispatcher;
    public final NetworkDispatcherThread[] networkDispatchers = new NetworkDispatcherThread[4];
    public final BlockingQueue<HttpRequest> cacheQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<HttpRequest> networkQueue = new LinkedBlockingQueue<>();
    public final DiskBasedResponseCache cache;
    public final BasicHttpNetwork network;
    public final Handler delivery = new Handler(Looper.getMainLooper());
    /** Requests queued and not yet delivered; guarded by its own lock. */
    public final Set<HttpRequest> currentRequests = new HashSet<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    public HttpRequestQueue(DiskBasedResponseCache cache, BasicHttpNetwork network) {
        this.cache = cache;
        this.network = network;
    }
}
