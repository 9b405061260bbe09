/*
 * Passes nine state slots to VideoClipChooseDataManager.requestPageData, converting slots 2 and 5
 * to int and slot 7 to boolean. The target has no result, so run returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.data;

import app.http.trace.HttpClient;

public class ChooseRequestDataInternalCall extends weaving.JoinPointInvoker {
    public ChooseRequestDataInternalCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VideoClipChooseDataManager.requestPageData((VideoClipChooseDataManager) state[0], (HttpClient) state[1], weaving.ArgConverter.intValue(state[2]), (String) state[3], (String) state[4], weaving.ArgConverter.intValue(state[5]), (String) state[6], weaving.ArgConverter.booleanValue(state[7]), (org.aspectj.lang.JoinPoint) state[8]);
        return null;
    }
}
