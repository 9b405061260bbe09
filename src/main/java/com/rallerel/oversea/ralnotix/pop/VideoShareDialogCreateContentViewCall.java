/*
 * Calls RalnotixVideoShareDialog.createContentView with the stored dialog, LayoutInflater,
 * ViewGroup, Bundle and JoinPoint, and returns the result it builds.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoShareDialogCreateContentViewCall extends JoinPointInvoker {

    public VideoShareDialogCreateContentViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The five slots follow the order of the call, with the JoinPoint last in slot 4, and the
        // result is returned unchanged to the caller of run.
        return RalnotixVideoShareDialog.createContentView((RalnotixVideoShareDialog) this.args[0],(LayoutInflater) this.args[1],(ViewGroup) this.args[2],(Bundle) this.args[3],(JoinPoint) this.args[4]);
    }
}
