/*
 * Forwards the stored dialog, a flag, an int and the JoinPoint to
 * RalnotixAudioListDialog.setEmptyVisible, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogSetEmptyVisibleCall extends JoinPointInvoker {

    public AudioListDialogSetEmptyVisibleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 goes through ArgConverter.toBoolean and slot 2 through ArgConverter.toInt, and
        // the JoinPoint sits last, in slot 3.
        RalnotixAudioListDialog.setEmptyVisible((RalnotixAudioListDialog) this.args[0],ArgConverter.toBoolean(this.args[1]),ArgConverter.toInt(this.args[2]),(JoinPoint) this.args[3]);
        return null;
    }
}
