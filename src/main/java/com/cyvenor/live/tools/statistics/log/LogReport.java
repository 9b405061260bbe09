/*
 * Sends one IParams record synchronously to the log host, with the type string appended as the
 * value of the type query parameter, and returns the raw Response. It returns null when params is
 * null or when the post throws an IOException. mCallback only logs the exception on failure or the
 * request URL on success.
 */
package com.cyvenor.live.tools.statistics.log;

import com.cyvenor.live.tools.network.Callback;
import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.network.Response;
import com.cyvenor.live.tools.statistics.core.IParams;
import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.io.IOException;
import java.util.Map;

/**
 * LogReport<br/>
 * 统计上报
 */
public class LogReport {

    protected static final String HOST_LOG_API = "http://log.stats.example/";

    protected static final String HOST_LOG_API_ACTION = HOST_LOG_API + "action?type=";

    private static final String TAG = "LogAbstractReport";
    
    protected Callback<String> mCallback = new Callback<String>() {
        @Override
        public void onFailure(RespResult baseResp, MaxException e) {
            Logger.d(TAG, e);
        }

        @Override
        public void onSuccess(RespResult baseResp, String content) {
            Logger.d(TAG, baseResp.getUrl());
        }
    };

    public Response syncReport(IParams params, String type) {
        if (params == null) {
            return null;
        }
        Map<String, Object> map = params.makeParams();
        try {
            // Blocks the calling thread until the post finishes; the last argument is the current
            // time in milliseconds.
            Response syncPost = HttpTaskManager.syncPost(HOST_LOG_API_ACTION + type, map, null, true,System.currentTimeMillis());
            return syncPost;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }
}
