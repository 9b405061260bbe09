/*
 * Wraps a call to NBShareManager.buildShareList. run ignores its args parameter, casts state slot
 * 0 to NBShareInfo and slot 1 to JoinPoint, and returns the call's result.
 */
package com.rallerel.oversea.play.velvivex.module.share;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-closure that runs {@code NBShareManager.buildShareList} for the try-catch aspect.
 */
public class NBShareBuildListInvoker extends JoinPointInvoker {

    public NBShareBuildListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return NBShareManager.buildShareList((NBShareInfo) state[0] , (JoinPoint) state[1]);
    }
}
