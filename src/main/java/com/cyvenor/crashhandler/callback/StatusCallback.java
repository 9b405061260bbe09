package com.cyvenor.crashhandler.callback;

/**
 * 异常信息处理状态
 */
public interface StatusCallback {

    /**
     * 设置日志级别
     *
     * @param level 日志级别
     */
    void setLevel(int level);

    /**
     * 设置标签
     *
     * @param tag tag
     */
    void setTag(String tag);
}
