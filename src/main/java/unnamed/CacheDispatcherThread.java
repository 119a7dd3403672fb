/*
 * Takes requests from the cache queue one at a time and looks each one up by its cache key. A
 * fresh entry's body goes out through the delivery handler. Otherwise the request moves to the
 * network queue. An entry counts as fresh only while its expires time lies ahead of now, so
 * entries stored with -1 or 0 always go to the network.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;

/**
 * Delivers a stored answer that is still fresh; hands a request with a stale or no stored answer
 * to the network queue.
 */
public class CacheDispatcherThread extends Thread {
    public final BlockingQueue<HttpRequest> cacheQueue;
    public final BlockingQueue<HttpRequest> networkQueue;
    public final DiskBasedResponseCache cache;
    public final Handler delivery;
    public volatile boolean quit;

    public CacheDispatcherThread(BlockingQueue<HttpRequest> cacheQueue, BlockingQueue<HttpRequest> networkQueue,
                                 DiskBasedResponseCache cache, Handler delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (!quit) {
            try {
                // take() blocks while the queue is empty. Interrupting the thread breaks this
                // wait, so the quit flag is checked again.
                HttpRequest request = cacheQueue.take();
                DiskBasedResponseCache.Entry entry = cache.get(request.getCacheKey());
                if (entry != null && entry.expires > System.currentTimeMillis()) {
                    request.addMarker("cache-hit");
                    request.deliver(delivery, entry.data, null);
                } else {
                    request.addMarker(entry == null ? "cache-miss" : "cache-hit-expired");
                    networkQueue.add(request);
                }
            } catch (InterruptedException e) {
                // interrupted by whoever set quit
            }
        }
    }
}
