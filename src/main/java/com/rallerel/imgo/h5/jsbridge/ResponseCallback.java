package com.rallerel.imgo.h5.jsbridge;

/**
 * 回调接口
 */
public interface ResponseCallback {
    
    /**
     * JS端对任务处理后的响应数据
     */
    void onResponse(String responseData);
}
