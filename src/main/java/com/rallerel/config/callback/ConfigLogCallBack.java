package com.rallerel.config.callback;

/**
 * 第三方调试debug信息的接口。
 */
public interface ConfigLogCallBack {
    /**
     * on log callback.
     *
     * @param level the priority/type of this log message
     * @param tag   tag
     * @param msg   message
     */
    void onLogCb(int level, String tag, String msg);
}
