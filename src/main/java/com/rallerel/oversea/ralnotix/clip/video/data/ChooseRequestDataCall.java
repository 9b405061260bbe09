/*
 * Invokes VideoClipChooseDataManager.refreshData with eight values taken from the invoker's state
 * array, converting slots 2, 5 and 6 to ints. The target returns nothing, so run always yields
 * null.
 */
package com.rallerel.oversea.ralnotix.clip.video.data;

import app.http.trace.HttpClient;

public class ChooseRequestDataCall extends weaving.JoinPointInvoker {
    public ChooseRequestDataCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VideoClipChooseDataManager.refreshData((VideoClipChooseDataManager) state[0], (HttpClient) state[1], weaving.ArgConverter.intValue(state[2]), (String) state[3], (String) state[4], weaving.ArgConverter.intValue(state[5]), weaving.ArgConverter.intValue(state[6]), (org.aspectj.lang.JoinPoint) state[7]);
        return null;
    }
}
