/*
 * Invokes RalnotixAudioListDialog.bindEmptyViewAndLoading with the arguments held in this.args,
 * then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogBindEmptyViewAndLoadingCall extends JoinPointInvoker {

    public AudioListDialogBindEmptyViewAndLoadingCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slot order is dialog, View, JoinPoint, and a slot of the wrong type throws
        // ClassCastException.
        RalnotixAudioListDialog.bindEmptyViewAndLoading((RalnotixAudioListDialog) this.args[0],(View) this.args[1],(JoinPoint) this.args[2]);
        return null;
    }
}
