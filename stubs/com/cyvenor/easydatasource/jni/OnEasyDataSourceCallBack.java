/*
 * Stand-in for com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack, the callback interface of
 * the native P2P data-source library (EasyDataSource), which no registry serves.
 */
package com.cyvenor.easydatasource.jni;

/** Events the native P2P library reports. */
public interface OnEasyDataSourceCallBack {

    void onLogCallback(int level, String log);

    void onBufferPoolInfo(String taskHash, String jsonInfo);

    void onPreTaskCallBack(String taskHash, int result);

    void onSegmentDownloadResult(String taskHash, String uri, int resultCode, int resultType);
}
