/*
 * Adapts the INetExecutor interface to HttpURLSyncTask. execute builds a task from NetReqParams,
 * registers it under the caller's task code, runs it synchronously and converts its
 * HttpResponseEntity into a NetResponse. shutDown finds the task by that code, closes its streams
 * and connection, and removes it. Tasks stay registered until shutDown is called with their code.
 */
package com.ixtavio.acs.common.net;

import android.content.Context;

import com.ixtavio.acs.common.ext.INetExecutor;
import com.ixtavio.acs.common.ext.NetReqParams;
import com.ixtavio.acs.common.ext.NetResponse;
import com.ixtavio.acs.common.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MyNetExecutor implements INetExecutor {
    private static final String TAG = "MyNetExecutor";

    private Context mContext;
    /**
     * A concurrent map, so shutDown can run on another thread while execute for the same code is
     * still in progress.
     */
    private Map<Long, HttpURLSyncTask> mHttpURLSyncTaskMap;

    public MyNetExecutor(Context context) {
        mContext = context;
        mHttpURLSyncTaskMap = new ConcurrentHashMap<>();
    }

    /**
     * Copies all five fields. The body stream is passed through unread, and it is closed only when
     * shutDown runs for the task code.
     */
    private NetResponse httpResponseEntity2NetResponse(HttpResponseEntity httpResponseEntity) {
        NetResponse netResponse = null;
        if (httpResponseEntity != null) {
            NetResponse.Builder builder = new NetResponse.Builder();
            builder.setCode(httpResponseEntity.getResponseCode());
            builder.setErrMsg(httpResponseEntity.getErrMsg());
            builder.setContentLength(httpResponseEntity.getContentLength());
            builder.setHeaderMap(httpResponseEntity.getHeaderMap());
            builder.setInputStream(httpResponseEntity.getInputStream());
            netResponse = builder.build();
        }
        return netResponse;
    }

    @Override
    public NetResponse execute(long taskCode, NetReqParams netReqParams) throws Exception {
        NetResponse netResponse = null;
        if (netReqParams != null) {
            HttpURLSyncTask httpURLSyncTask = new HttpURLSyncTask(mContext, netReqParams.httpMethod, netReqParams.connectTimeout, netReqParams.readTimeout, netReqParams.headerMap, netReqParams.url, netReqParams.data);
            // Registered before running, so a concurrent shutDown can disconnect a request in
            // flight. Reusing a task code replaces the earlier task, which this map can then no
            // longer shut down.
            mHttpURLSyncTaskMap.put(taskCode,httpURLSyncTask);
            LogUtil.d(TAG, "mHttpURLSyncTaskMap.put taskCode="+taskCode);
            HttpResponseEntity httpResponseEntity = httpURLSyncTask.execute();
            LogUtil.d(TAG, "execute httpResponseEntity="+(httpResponseEntity != null ? httpResponseEntity : "null"));
            netResponse = httpResponseEntity2NetResponse(httpResponseEntity);
        } else {
            LogUtil.d(TAG, "execute netReqParams is null.");
        }
        return netResponse;
    }

    @Override
    public void shutDown(long taskCode) throws Exception {
        try {
            if (mHttpURLSyncTaskMap != null) {
                // Unknown codes are only logged. Exceptions from closing are logged and not
                // rethrown, despite the throws clause.
                if (mHttpURLSyncTaskMap.containsKey(taskCode)) {
                    HttpURLSyncTask httpURLSyncTask = mHttpURLSyncTaskMap.get(taskCode);
                    if (httpURLSyncTask != null) {
                        httpURLSyncTask.shutDown();
                    }
                    mHttpURLSyncTaskMap.remove(taskCode);
                    LogUtil.d(TAG, "mHttpURLSyncTaskMap.remove taskCode="+taskCode);
                } else {
                    LogUtil.d(TAG, "shutDown:not contain taskCode="+taskCode);
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "", e);
        }
    }
}
