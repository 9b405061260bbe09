package com.cyvenor.live.mglive.schema;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvenor.live.tools.report.ReportUtil;
import com.cyvenor.live.tools.toolkit.logger.Logger;

/**
 * desc   : 外链 schema 处理的基类
 */

public abstract class AbstractSchemaProcess {
    protected static final String TAG = "SCHEMAPROCESS";
    /**
     * Next link in the chain; null marks the last link.
     */
    private final AbstractSchemaProcess mProcess;

    AbstractSchemaProcess(AbstractSchemaProcess process) {
        this.mProcess = process;
    }

    /**
     * Returns false for an empty URL or for any exception thrown in this link or a later one. When
     * the handler accepts, the URL is reported and the chain stops. Otherwise the next link
     * decides, and a link with no successor returns true even though its own handler declined.
     */
    public final boolean process(String url) {
        try {
            Logger.d(TAG,url);
            if (TextUtils.isEmpty(url)) return false;
            if (handler(url)) {
                //统计
                ReportUtil.instance().reportSchemaAction(url);
                return true;
            }

            return mProcess == null || mProcess.process(url);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Subclasses return true only when they consumed the URL; false passes it on.
     */
    abstract boolean handler(String url);

    /**
     * Returns "" for a null URI, but null when the parameter is absent, so callers test the result
     * with TextUtils.isEmpty.
     */
    protected final String getParamValue(Uri uri, String param) {
        if (uri == null) return "";
        return uri.getQueryParameter(param);
    }

    protected final String getSchema(Uri uri) {
        if (uri == null) return "";
        if (TextUtils.isEmpty(uri.getPath())) {
            return uri.getScheme() + "://" + uri.getHost();
        } else if (TextUtils.equals(uri.getHost(), "mglive")) {
            return uri.getScheme() + "://" + uri.getPath().replace("/", "");
        } else {
            return uri.getScheme() + "://" + uri.getHost();
        }
    }

    /**
     * Order matters: Channel, Login, MainMenu, Other, Play, WebView and Old, then Default, which
     * is last and has no successor.
     */
    public static AbstractSchemaProcess newInstance() {
        return new ChannelSchemaProcess(
                new LoginSchemaProcess(
                        new MainMenuSchemaProcess(
                                new OtherSchemaProcess(
                                        new PlaySchemaProcess(
                                                new WebViewSchemaProcess(
                                                        new OldSchemaProcess(
                                                                new DefaultSchemaProcess(null)
                                                        )
                                                )
                                        )
                                )
                        )
                )
        );
    }
}
