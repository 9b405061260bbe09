/*
 * Calls RalnotixVideoShareDialog.bindCloseClick with the stored dialog, a View and the JoinPoint,
 * then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoShareDialogBindCloseClickCall extends JoinPointInvoker {

    public VideoShareDialogBindCloseClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slot order is dialog, View, JoinPoint, and each slot is cast directly.
        RalnotixVideoShareDialog.bindCloseClick((RalnotixVideoShareDialog) this.args[0],(View) this.args[1],(JoinPoint) this.args[2]);
        return null;
    }
}
