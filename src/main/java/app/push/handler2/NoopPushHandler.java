/*
 * Handler that ignores both the context and the message, so even null input does nothing.
 */
package app.push.handler2;

import android.content.Context;

import com.cyvenor.net.entity.PushMes;

/**
 * 无行为消息通知处理器
 */
public class NoopPushHandler implements PushHandler {

    @Override
    public void handle(Context context, PushMes pushMes) {
        /* 不进行任何的处理 */
    }

}
