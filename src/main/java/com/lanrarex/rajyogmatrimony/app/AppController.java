/*
 * Application subclass that keeps one app-wide Volley RequestQueue and ImageLoader. onCreate
 * stores the instance in a static field, and other classes reach it through getInstance. The queue
 * and the loader are each built on first use and then reused. The loader shares the queue and a 10
 * MB in-memory bitmap cache. addToRequestQueue tags each request with the class's simple name
 * before queueing it.
 */
package com.lanrarex.rajyogmatrimony.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.net.URI;
import java.net.URISyntaxException;

public class AppController extends Application {

    /**
     * Every request queued through addToRequestQueue gets this tag, so cancelling by this tag
     * cancels all of them together.
     */
    public static final String TAG = AppController.class.getSimpleName();

    private static AppController mInstance;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        mInstance = this;
    }

    /**
     * The synchronized modifier only guards reading the static field. The lazy builders below are
     * not synchronized and are meant for the main thread.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // A device's HTTP stack sends a URL's non-ASCII characters (e.g. SelectedGender=वधू) percent-encoded
            // as UTF-8; the JDK's HttpURLConnection (Robolectric's host) sends them raw, so they are encoded here alike.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    try {
                        return new URI(url).toASCIIString();
                    } catch (URISyntaxException e) {
                        // A url that does not parse as a URI is sent unchanged rather than failing
                        // the request.
                        return url;
                    }
                }
            }));
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // Capacity is counted in bytes because sizeOf returns each bitmap's byte count: 10 *
            // 1024 * 1024 = 10,485,760. A 1000×1000 ARGB_8888 bitmap takes 4,000,000 bytes, so at
            // most two such images fit before the least recently used one is evicted.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };
            // The loader is built on getRequestQueue, so image fetches share the same queue and
            // URL rewriting as every other request. Cache keys are whatever ImageLoader passes in.
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // The tag is set before the request is added, so it is already in place when the queue
        // starts dispatching.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
}
