package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogHandleRefreshCall extends JoinPointInvoker {

    public AudioListDialogHandleRefreshCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Same slots as the load-more invoker: dialog, RefreshLayout, join point, in that order.
        RalnotixAudioListDialog.handleRefresh((RalnotixAudioListDialog) this.args[0],(RefreshLayout) this.args[1],(JoinPoint) this.args[2]);
        return null;
    }
}
