package com.rallerel.oversea.ralnotix.pop;

import android.app.Dialog;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogConfigureDialogCall extends JoinPointInvoker {

    public AudioListDialogConfigureDialogCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 is an android.app.Dialog, a distinct argument from the RalnotixAudioListDialog
        // in slot 0.
        RalnotixAudioListDialog.configureDialog((RalnotixAudioListDialog) this.args[0],(Dialog) this.args[1],(JoinPoint) this.args[2]);
        return null;
    }
}
