/*
 * Calls DownloadCachedFragment$2.handleClick with a target, a View and a JoinPoint taken by
 * position from the inherited args array, then returns null.
 */
package com.rallerel.oversea.offline.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import runtime.AdviceBase;

public class DownloadCachedClickHook extends AdviceBase {
    public DownloadCachedClickHook(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads this.args and ignores the run parameter.
        Object[] objects = this.args;
        DownloadCachedFragment$2.handleClick((DownloadCachedFragment$2) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
