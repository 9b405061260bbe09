package com.cyvenor.push.domain.api;

import android.content.Context;

import java.util.Set;

/**
 * 推送厂商通道接口
 */
public interface PushFirm {

    /**
     * firm渠道
     */
    int getChannel();

    /**
     * 对应的token
     *
     * @return
     */
    String getRegId2(Context context);

    /**
     * 初始化并注册
     *
     * @param context
     */
    void init(Context context);

    /**
     * 推送注册
     *
     * @param context    上下文
     * @param alias      别名
     * @param pushStatus 推送状态
     */
    void register(Context context, Set<String> alias, int pushStatus);

    /**
     * 停止推送
     *
     * @param context
     */
    void stop(Context context);

    /**
     * 判断是否已注册
     *
     * @param context
     * @return
     */
    boolean isRegistered(Context context);

    /**
     * 重新推送功能初始化
     *
     * @param context
     */
    void refresh(Context context);

    /**
     * 切换推送开关
     *
     * @param push
     */
    void setPushEnabled(boolean push);
}
