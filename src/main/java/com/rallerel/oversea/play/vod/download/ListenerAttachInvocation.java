package com.rallerel.oversea.play.vod.download;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * The state is the FullScreenDownloadListFragment$13 instance, a boxed primitive, a string and the
 * join point, all passed to onFailureBody.
 */
public class ListenerAttachInvocation extends JoinPointInvoker {
    public ListenerAttachInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment$13 ins = (FullScreenDownloadListFragment$13) state[0];
        FullScreenDownloadListFragment$13.onFailureBody(ins, ArgConverter.unbox(state[1]), (String) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
