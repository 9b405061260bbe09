package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogHandleLoadMoreCall extends JoinPointInvoker {

    public AudioListDialogHandleLoadMoreCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must be an RefreshLayout or null; the handleRefresh invoker uses the same
        // layout.
        RalnotixAudioListDialog.handleLoadMore((RalnotixAudioListDialog) this.args[0],(RefreshLayout) this.args[1],(JoinPoint) this.args[2]);
        return null;
    }
}
