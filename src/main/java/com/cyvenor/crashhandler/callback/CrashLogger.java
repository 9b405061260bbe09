package com.cyvenor.crashhandler.callback;

import android.content.Context;

/**
 * 日志记录
 */
public interface CrashLogger {
    /**
     * 设置是否开启调试输出
     *
     * @param printEnabled 是否打印异常信息
     */
    void setDebugEnabled(boolean printEnabled);

    /**
     * 获取异常的TAG标签
     *
     * @return 异常的TAG标签
     */
    String getTag();

    /**
     * 输出日志文本
     *
     * @param tag 标签
     * @param msg 文本
     */
    void logMessage(String tag, String msg);

    /**
     * 输出异常信息
     *
     * @param tag       标签
     * @param throwable throwable
     */
    void logException(String tag, Throwable throwable);

    /**
     * 上报异常信息
     *
     * @param context   {@link Context}
     * @param throwable 异常
     */
    void reportCrash(Context context, Throwable throwable);

}
