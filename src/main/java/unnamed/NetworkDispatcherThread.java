package unnamed;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;

/**
 * Performs each request of the network queue, stores the answer when the request is cacheable,
 * and delivers the answer or the error.
 */
public class NetworkDispatcherThread extends Thread {
    public final BlockingQueue<HttpRequest> networkQueue;
    public final BasicHttpNetwork network;
    public final DiskBasedResponseCache cache;
    public final Handler delivery;
    public volatile boolean quit;

    public NetworkDispatcherThread(BlockingQueue<HttpRequest> networkQueue, BasicHttpNetwork network,
                                   DiskBasedResponseCache cache, Handler delivery) {
        this.networkQueue = networkQueue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (!quit) {
            HttpRequest request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException e) {
                continue; // interrupted by whoever set quit
            }
            try {
                DiskBasedResponseCache.Entry entry = network.performRequest(request);
                request.addMarker("network-complete");
                // -1: the answer said no-cache or no-store
                if (request.shouldCache && entry.expires != -1) {
                    cache.put(request.getCacheKey(), entry);
                }
                request.deliver(delivery, entry.data, null);
            } catch (Exception e) {
                request.deliver(delivery, null, e);
            }
        }
    }
}
