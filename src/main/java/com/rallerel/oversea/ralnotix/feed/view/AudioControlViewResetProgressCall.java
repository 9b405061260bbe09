package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioControlViewResetProgressCall extends JoinPointInvoker {
    public AudioControlViewResetProgressCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Any result of doResetVideoProgress is dropped; callers of invoke always receive null.
        AudioControlView.doResetVideoProgress((AudioControlView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
