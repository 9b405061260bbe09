/*
 * Keeps a process-wide pool of XWebView instances for reuse instead of constructing new ones.
 * obtain hands out an idle view or builds one. recycle scrubs a view and keeps it only while
 * idleViews has room under poolSize, destroying the rest. obtain and recycle change the lists and
 * activeCount while holding the lock object.
 */
package app.display;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.rallerel.oversea.xweb.web.XWebView;

import java.util.ArrayList;
import java.util.List;

import app.web.R;
import app.xweb.WebLogger;

public class WebViewPool {
    /**
     * Double-checked singleton; volatile ensures a thread that sees a non-null instance also sees
     * it fully constructed.
     */
    public static volatile WebViewPool instance;
    /**
     * Upper limit on idle views that recycle keeps; views returned once idleViews holds this many
     * are destroyed.
     */
    public int poolSize = 1;
    public static final byte[] lock = new byte[0];
    /**
     * Raised by obtain and lowered by recycle, so it counts views handed out and not yet returned.
     */
    public int activeCount = 0;

    public List<XWebView> idleViews = new ArrayList<>();
    public List<XWebView> inUseViews = new ArrayList<>();

    public static WebViewPool getInstance() {
        if (null == instance) {
            synchronized (WebViewPool.class) {
                if (null == instance) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    public XWebView obtain(Context context) {
        XWebView nv;
        synchronized (lock) {
            if (idleViews.size() > 0) {
                nv = idleViews.get(0);
                idleViews.remove(0);
                ++activeCount;
                inUseViews.add(nv);
            } else {
                nv = new XWebView(context);
                initWebView(context, nv);
                inUseViews.add(nv);
                ++activeCount;
            }
        }
        return nv;
    }

    /**
     * Creates poolSize views up front so the first obtain calls can skip construction.
     */
    public void prewarm(Context context) {
        for (int i = 0; i < poolSize; ++i) {
            XWebView nv = new XWebView(context);
            initWebView(context, nv);
            idleViews.add(nv);
        }
    }

    public final void initWebView(Context context, XWebView view) {
        WebLogger.errorWithTag("XWebViewPool", "initWebView()");
        // Set fixed background color
        view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        // This resource background replaces the transparent color set on the line before, so the
        // view ends with the white background.
        view.setBackgroundResource(R.color.white);
    }

    public void detachAndRecycle(ViewGroup parent, XWebView view) {
        parent.removeView(view);
        recycle(view);
    }

    /**
     * Blanks the view and drops its clients, cache and history before pooling it. Views beyond
     * poolSize are untracked and destroyed.
     */
    public void recycle(XWebView view) {
        view.loadUrl("");
        view.stopLoading();
        view.setWebChromeClient(null);
        view.setWebViewClient(null);
        view.clearCache(true);
        view.clearHistory();

        synchronized (lock) {
            inUseViews.remove(view);
            // Example with poolSize 1: the first view returned goes idle, and a second view
            // returned while the first is still idle is destroyed.
            if (idleViews.size() < poolSize) {
                idleViews.add(view);
            } else {
                view.destroy();
            }
            --activeCount;
        }
    }

    public void setPoolSize(int size) {
        synchronized (lock) {
            poolSize = size;
        }
    }
}
