package com.rallerel.mpdt.statistics.bigdata;

/**
 * 数据上报对应的回调
 */
public abstract class ReportCallback extends RequestCallback {
    /**
     * 请求错误
     *
     * @param errorType 错误类型
     * @param errorMsg  错误信息
     * @param e         错误对象
     */
    public abstract void onError(int errorType, String errorMsg, Throwable e);

    /**
     * Drops requestCode and forwards the call, so subclasses implement only the three-argument
     * onError.
     */
    @Override
    public void onError(int errorType, int requestCode, String errorMsg, Throwable e) {
        onError(errorType, errorMsg, e);
    }
}
