/*
 * Calls DownloadCachingFragment$1.onItemClickImpl with a target, a View, an int and a JoinPoint
 * taken by position from the inherited args array, then returns null.
 */
package com.rallerel.oversea.offline.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import runtime.AdviceBase;
import runtime.BoxingUtils;

public class DownloadCachingViewHook extends AdviceBase {
    public DownloadCachingViewHook(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objects = this.args;
        // Index 2 is held as an Object, so BoxingUtils.intValue supplies the int argument.
        DownloadCachingFragment$1.onItemClickImpl((DownloadCachingFragment$1) objects[0], (View) objects[1], BoxingUtils.intValue(objects[2]), (JoinPoint) objects[3]);
        return null;
    }
}
