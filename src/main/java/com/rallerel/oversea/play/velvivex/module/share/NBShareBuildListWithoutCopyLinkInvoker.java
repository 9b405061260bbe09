/*
 * Wraps NBShareManager.buildShareListWithoutCopyLink. run ignores its args parameter, casts state
 * slot 0 to NBShareInfo and slot 1 to JoinPoint, and returns whatever the call returns.
 */
package com.rallerel.oversea.play.velvivex.module.share;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-closure that runs {@code NBShareManager.buildShareListWithoutCopyLink} for the try-catch aspect.
 */
public class NBShareBuildListWithoutCopyLinkInvoker extends JoinPointInvoker {

    public NBShareBuildListWithoutCopyLinkInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return NBShareManager.buildShareListWithoutCopyLink((NBShareInfo) state[0] , (JoinPoint) state[1]);
    }
}
