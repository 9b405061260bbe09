/*
 * Calls DownloadCachedFragment$3.handleItemClick with a target, a View, an int and a JoinPoint
 * read by position from the inherited args array, then returns null.
 */
package com.rallerel.oversea.offline.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import runtime.AdviceBase;
import runtime.BoxingUtils;

public class DownloadCachedViewHook extends AdviceBase {
    public DownloadCachedViewHook(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objects = this.args;
        // Index 2 is held as an Object, so BoxingUtils.intValue supplies the int argument.
        DownloadCachedFragment$3.handleItemClick((DownloadCachedFragment$3) objects[0], (View) objects[1], BoxingUtils.intValue(objects[2]), (JoinPoint) objects[3]);
        return null;
    }
}
