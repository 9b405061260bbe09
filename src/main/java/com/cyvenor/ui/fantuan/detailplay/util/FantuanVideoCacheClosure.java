/*
 * Around-closure that replays the captured call to FantuanVideoCacheManager.startCacheTaskInternal
 * when an aspect proceeds.
 */
package com.cyvenor.ui.fantuan.detailplay.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包：调用FantuanVideoCacheManager.startCacheTask的方法体
 */
public class FantuanVideoCacheClosure extends AroundClosure {
    public FantuanVideoCacheClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots must be ordered manager, videoId, videoInfo, join point, matching the array built
        // in startCacheTask.
        FantuanVideoCacheManager.startCacheTaskInternal((FantuanVideoCacheManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
