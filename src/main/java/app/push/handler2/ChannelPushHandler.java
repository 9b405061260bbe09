/*
 * Sends a push message that carries a vclassId to the channel page by building a scheme URL and
 * opening it. A null message or one without a vclassId goes to HomePushHandler instead.
 */
package app.push.handler2;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.net.entity.PushMes;

import app.util7.StringUtils2;
import scheme.dispatch.SchemeOpener;

/**
 * 频道页通知处理器，通知类型
 */
public class ChannelPushHandler implements PushHandler {

    public static final String CHANNEL_PATH = "channel";
    public static final String VCLASS_ID_KEY = "vclassId";
    public static final String FROM_KEY = "from";

    @Override
    public void handle(Context context, PushMes pushMes) {
        if (pushMes == null || TextUtils.isEmpty(pushMes.getVclassId())) {
            new HomePushHandler().handle(context, pushMes);
        } else {
            // For example, vclassId "12" with from "push" gives SCHEME +
            // "channel?vclassId=12&from=push"; values are appended as they are.
            String scheme = SCHEME + CHANNEL_PATH + "?"
                    + VCLASS_ID_KEY + "=" + StringUtils2.nullToEmpty(pushMes.getVclassId()) + "&"
                    + FROM_KEY + "=" + StringUtils2.nullToEmpty(pushMes.getFrom());

            SchemeOpener.openUrlDeprecated(context, scheme);
        }
    }
}
