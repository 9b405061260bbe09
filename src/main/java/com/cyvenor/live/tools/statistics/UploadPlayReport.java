/*
 * Posts UploadPlayParams as a map to one fixed endpoint through HttpTaskManager with the inherited
 * callback. It keeps the last params so that changeAttr can edit them.
 */
package com.cyvenor.live.tools.statistics;

import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.statistics.core.IParams;

import java.util.Map;

/**
 * 播放信息上报
 */
public class UploadPlayReport extends AbstractReport {

    private static final String ACTION = "https://report.example/info.php";

    private UploadPlayParams mPlayParams;

    public UploadPlayReport(int type) {
        super(type);
    }

    @Override
    public void report(IParams params) {
        // Any other IParams type fails this cast with ClassCastException before anything is sent.
        mPlayParams = (UploadPlayParams) params;
        Map<String, Object> paramsMap = params.makeParams();
        HttpTaskManager.post(getAction(mType, false), paramsMap, null, mCallback);
    }

    public void changeAttr(int attr) {
        // Only later makeParams calls see the change; a map already posted is unchanged.
        if(mPlayParams != null){
            mPlayParams.changeAttr(attr);
        }
    }

    @Override
    public String getAction(int type, boolean isHttps) {
        return ACTION;
    }
}
