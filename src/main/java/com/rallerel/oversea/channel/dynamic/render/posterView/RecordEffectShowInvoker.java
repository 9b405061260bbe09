/*
 * Replays PosterShowRecordInfo.recordEffectShowInternal with two strings at indexes 0 and 1 and
 * the join point at index 2; invoke always returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class RecordEffectShowInvoker extends JoinPointInvoker {

    public RecordEffectShowInvoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) throws Throwable {
        Object[] invokeArgs = this.args;
        PosterShowRecordInfo.recordEffectShowInternal((java.lang.String)invokeArgs[0], (java.lang.String)invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}
