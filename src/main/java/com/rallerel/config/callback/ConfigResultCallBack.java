package com.rallerel.config.callback;

/**
 * 接收播控拉取配置的回调结果。
 */
public interface ConfigResultCallBack {
    /**
     * on result callback .
     *
     * @param combineKey 组合键值
     * @param code       本次请求结果
     * @param result     本次拉取到的数据
     */
    void onResultCb(String combineKey, int code, String result);
}
