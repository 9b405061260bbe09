/*
 * Acts as a singleton entry point for scheme links. It rejects any Uri whose scheme is not SCHEME,
 * then offers the Uri to each handler from SchemeHandler.createHandlers in turn and reports
 * whether one accepted it. The handler list is built once, when the singleton is created.
 */
package com.cyvenor.noah.pro_framework.medium.scheme;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvenor.noah.toolslib.logging.Logger2;

import java.util.List;
import java.util.Set;

/**
 * 将 scheme 链接依次交给各个 SchemeHandler 处理
 */
public class SchemeRouter {
    private static final String LOG_TAG = "Schemes";

    /**
     * 用作快速识别我们的scheme
     */
    private static final String SCHEME = "mgqiezi";

    /**
     * Holder idiom: the JVM initialises INSTANCE lazily and thread-safely on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        static SchemeRouter INSTANCE = new SchemeRouter();
    }

    public static SchemeRouter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final List<SchemeHandler> handlers = SchemeHandler.createHandlers();

    private SchemeRouter() {
    }

    public boolean route(Uri uri) {
        if (!isValidScheme(uri)) {
            return false;
        }

        for (SchemeHandler handler : handlers) {
            // This overload always passes a null Context and fromV8 as false, so handlers take
            // their non-V8 path.
            if (handler.handle(null, uri, false)) {
                return true;
            }
        }

        return false;
    }

    public boolean route(Uri uri, boolean fromV8) {
        // None of the handlers from createHandlers reads the Context.
        return route(null, uri, fromV8);
    }

    public boolean route(Context context, Uri uri, boolean fromV8) {
        if (!isValidScheme(uri)) {
            return false;
        }

        for (SchemeHandler handler : handlers) {
            if (handler.handle(context, uri, fromV8)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isValidScheme(Uri uri) {
        if (uri == null) {
            Logger2.info(LOG_TAG, "Schema is null");
            return false;
        }

        final String schema = uri.getScheme();
        // The comparison is exact and case-sensitive. A null or empty scheme is rejected without a
        // NullPointerException because isEmpty runs first.
        if (TextUtils.isEmpty(schema) || !schema.equals(SCHEME)) {
            Logger2.info(LOG_TAG, "Schema is null");
            return false;
        }

        return true;
    }

    public static void logUri(Uri uri) {
        if (uri == null) {
            return;
        }
        Logger2.info(LOG_TAG, "url: " + uri.toString());
        Logger2.info(LOG_TAG, "scheme: " + uri.getScheme());
        Logger2.info(LOG_TAG, "host: " + uri.getHost());
        Logger2.info(LOG_TAG, "port: " + uri.getPort());
        Logger2.info(LOG_TAG, "path: " + uri.getPath());
        Logger2.info(LOG_TAG, "query: " + uri.getQuery());

        final Set<String> paramKeys = uri.getQueryParameterNames();
        if (paramKeys != null) {
            for (final String key : paramKeys) {
                // When a key repeats, getQueryParameter logs only its first value.
                Logger2.info(LOG_TAG, String.format("param[%s] = %s", key, uri.getQueryParameter(key)));
            }
        }
    }
}
