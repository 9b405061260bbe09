package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import audio.AudioListItem;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogHandleRefreshCall extends JoinPointInvoker {

    public AudioListDialogHandleRefreshCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Same slots as the load-more invoker: dialog, AudioListItem, join point, in that order.
        RalnotixAudioListDialog.handleRefresh((RalnotixAudioListDialog) this.args[0],(AudioListItem) this.args[1],(JoinPoint) this.args[2]);
        return null;
    }
}
