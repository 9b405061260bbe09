/*
 * Opens the home page scheme. Every handler here except NoopPushHandler delegates to this one when
 * its required field is missing.
 */
package app.push.handler2;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.net.entity.PushMes;

import app.util7.StringUtils2;
import scheme.dispatch.SchemeOpener;

/**
 * 首页通知处理器，通知类型
 */
public class HomePushHandler implements PushHandler {

    public static final String HOME_PATH = "home";
    public static final String FROM_KEY = "from";

    @Override
    public void handle(Context context, PushMes pushMes) {
        StringBuilder sb = new StringBuilder();
        sb.append(SCHEME).append(HOME_PATH);
        // pushMes can be null because callers forward it unchanged. from "push" gives SCHEME +
        // "home?from=push"; with no from the result is just SCHEME + "home".
        if (pushMes != null && !TextUtils.isEmpty(pushMes.getFrom())) {
            sb.append("?");
            sb.append(FROM_KEY);
            sb.append("=");
            sb.append(StringUtils2.nullToEmpty(pushMes.getFrom()));
        }

        String scheme = sb.toString();
        SchemeOpener.openUrlDeprecated(context, scheme);
    }

}
