/*
 * Forwards the target, View and JoinPoint held in the inherited args array to
 * DownloadCachingFragment$2.onClickImpl; run then returns null.
 */
package com.rallerel.oversea.offline.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import runtime.AdviceBase;

public class DownloadCachingClickHook extends AdviceBase {
    public DownloadCachingClickHook(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Uses this.args and ignores the parameter.
        Object[] objects = this.args;
        DownloadCachingFragment$2.onClickImpl((DownloadCachingFragment$2) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
