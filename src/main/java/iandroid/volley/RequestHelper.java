/*
 * Holds the app's single Volley request queue, built and started on first use, and adds requests
 * to it. The queue caches responses on disk in a volley folder under the app's cache directory and
 * sends requests over HurlStack.
 */
package iandroid.volley;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.io.File;

public class RequestHelper {

    private static RequestQueue queue;

    /**
     * The context is used only on the first call, to find the cache directory; later calls ignore
     * it.
     */
    private static RequestQueue getQueue(Context context) {
        if (queue == null) {
            final File cacheDir = new File(context.getCacheDir(), "volley");
            BasicNetwork requestQueue = new BasicNetwork(new HurlStack());
            RequestQueue newQueue = new RequestQueue(new DiskBasedCache(cacheDir), requestQueue);
            // The queue is started before being stored, so any queue handed out is already
            // running.
            newQueue.start();
            queue = newQueue;
        }
        return queue;
    }

    public static void add(Context context, Request request) {
        getQueue(context).add(request);
    }
}
