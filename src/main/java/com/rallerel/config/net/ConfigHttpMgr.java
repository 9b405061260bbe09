package com.rallerel.config.net;

import android.content.Context;

import com.rallerel.config.ConfigConstants;
import com.cyvenor.task.http.HttpCallBack;

import app.http.trace.HttpClient;

/**
 * Fetches the config over HttpClient or a plain HttpURLConnection, with one shared retry before
 * reporting a failure.
 */
public class ConfigHttpMgr {

    private static String TAG = ConfigHttpUrlConnectionTask.class.getSimpleName();
    private static final int MAX_RETRY_TIMES = 1;
    /**
     * Static, so all instances share one retry count. A success resets it.
     */
    private static int retryTimes = 0;
    private ConfigRequestEntity configRequestEntity;
    private Context context;
    private ConfigHttpTaskCallBack configHttpTaskCallBack;

    public ConfigHttpMgr(Context context, ConfigHttpTaskCallBack callBack){
        this.context = context;
        this.configRequestEntity = new ConfigRequestEntity(context);
        this.configHttpTaskCallBack = callBack;
    }

    public void askConfigByHttpURLConnection() {
        ConfigHttpUrlConnectionTask connectionTask = new ConfigHttpUrlConnectionTask(context,configRequestEntity,new ConfigHttpTaskCallBack() {
            @Override
            public void failed(String resultData, int errorCode, int httpCode, String errorMsg) {
                doFaild(resultData, errorCode, httpCode, errorMsg);
            }

            @Override
            public void success(String resultData) {
                doSuccess(resultData);
            }
        });
        connectionTask.execute();
    }

    /**
     * Posts the same endpoint as the HttpURLConnection path, sending the HttpParams form of the
     * request fields. The client sends it once (no retries of its own), so that a failure gets
     * exactly the one retry doFaild makes.
     */
    public void askConfigByMgNetwork() {
        HttpClient httpClient = new HttpClient(context);
        // One attempt only: a failure goes to this class's own retry over HttpURLConnection.
        httpClient.setRetryEnabled(false);
        httpClient.post(ConfigConstants.configRequestDomain + "/config/play?_support=10100001", configRequestEntity.getHttpParams(), new HttpCallBack<String>() {
            @Override
            public void previewCache(String resultData) {

            }

            @Override
            public void failed(String resultData, int errorCode, int httpCode, String errorMsg, Throwable error) {
                doFaild(resultData, errorCode, httpCode, errorMsg);

            }

            @Override
            public void success(String resultData) {
                doSuccess(resultData);
            }

        });
    }


    private void doFaild(String resultData, int errorCode, int httpCode, String errorMsg) {
        // Retry once over HttpURLConnection before reporting the failure
        if(retryTimes < MAX_RETRY_TIMES) {
            askConfigByHttpURLConnection();
            // execute() returns before the retry finishes, so the count is raised before that
            // retry's result can arrive.
            retryTimes++;
        } else {
            // Reset so the next failing request gets its own retry.
            retryTimes = 0;
            if(configHttpTaskCallBack != null) {
                configHttpTaskCallBack.failed(resultData, errorCode, httpCode, errorMsg);
            }
        }
    }

    private void doSuccess(String resultData) {
        retryTimes = 0;
        if(configHttpTaskCallBack != null) {
            configHttpTaskCallBack.success(resultData);
        }

    }
}
