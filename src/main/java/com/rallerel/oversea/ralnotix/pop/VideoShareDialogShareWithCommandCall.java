/*
 * Forwards the stored dialog, an app.share.ShareChannel and the JoinPoint to
 * RalnotixVideoShareDialog.shareWithCommand, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import app.share.ShareChannel;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoShareDialogShareWithCommandCall extends JoinPointInvoker {

    public VideoShareDialogShareWithCommandCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The ShareChannel sits in slot 1, between the dialog and the JoinPoint.
        RalnotixVideoShareDialog.shareWithCommand((RalnotixVideoShareDialog) this.args[0],(ShareChannel) this.args[1],(JoinPoint) this.args[2]);
        return null;
    }
}
