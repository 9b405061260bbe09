/*
 * Opens the push message's content string directly as the URL, with no check beyond emptiness. A
 * null message or empty content falls back to HomePushHandler.
 */
package app.push.handler2;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.net.entity.PushMes;

import scheme.dispatch.SchemeOpener;

/**
 * 内容链接通知处理器，直接打开消息内容中的链接
 */
public class ContentPushHandler implements PushHandler {

    @Override
    public void handle(Context context, PushMes pushMes) {
        if (pushMes == null || TextUtils.isEmpty(pushMes.getContent())) {
            new HomePushHandler().handle(context, pushMes);
        } else {
            String scheme = pushMes.getContent();
            SchemeOpener.openUrlDeprecated(context, scheme);
        }
    }
}
