/*
 * Wraps push content that looks like an http URL in a webview scheme URL, URL-decoding it first,
 * and opens it. Empty or non-http content goes to HomePushHandler, and so does a charset decoding
 * failure.
 */
package app.push.handler2;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.net.entity.PushMes;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import scheme.dispatch.SchemeOpener;

/**
 * 网页通知处理器，通知类型
 */
public class WebViewPushHandler implements PushHandler {

    public static final String WEBVIEW_PATH = "webview";
    public static final String URL_KEY = "url";

    @Override
    public void handle(Context context, PushMes pushMes) {
        try {
            String content = pushMes == null ? null : pushMes.getContent();
            // The test runs on the trimmed content, so leading spaces do not matter; any text
            // starting with "http" passes and anything else goes home.
            if (TextUtils.isEmpty(content)
                    || !(content.trim().startsWith("http")
                    || content.trim().startsWith("https"))) {
                new HomePushHandler().handle(context, pushMes);
            } else {
                // Decoding turns escapes back into characters, so "%20" becomes a space before the
                // URL is placed after "url=".
                String scheme = SCHEME + WEBVIEW_PATH + "?" + URL_KEY + "=" + URLDecoder.decode(content, "utf-8");
                SchemeOpener.openUrlDeprecated(context, scheme);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            new HomePushHandler().handle(context, pushMes);
        }
    }
}
