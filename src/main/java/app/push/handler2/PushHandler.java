package app.push.handler2;

import android.content.Context;

import com.cyvenor.net.entity.PushMes;

/**
 * 消息通知处理器接口
 */
public interface PushHandler {

    String SCHEME = "omgotv://";

    /**
     * 消息处理
     *
     * @param context 上下文对象
     * @param pushMes 消息
     */
    void handle(Context context, PushMes pushMes);
}
