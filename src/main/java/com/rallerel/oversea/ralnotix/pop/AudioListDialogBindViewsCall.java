/*
 * Forwards the stored dialog, View and AspectJ JoinPoint to RalnotixAudioListDialog.bindViews,
 * then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogBindViewsCall extends JoinPointInvoker {

    public AudioListDialogBindViewsCall(Object[] args) {
        super(args);
    }

    /**
     * run declares throws Throwable, so anything bindViews throws passes on to the caller.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixAudioListDialog.bindViews((RalnotixAudioListDialog) this.args[0],(View) this.args[1],(JoinPoint) this.args[2]);
        return null;
    }
}
