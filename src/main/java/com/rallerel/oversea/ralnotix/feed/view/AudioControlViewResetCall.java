package com.rallerel.oversea.ralnotix.feed.view;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code AudioControlView.reset}: runs its body, {@code doReset}, with the state
 * the woven method packs, in order: the AudioControlView, the join point.
 */
public class AudioControlViewResetCall extends JoinPointInvoker {
    public AudioControlViewResetCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        AudioControlView.doReset((AudioControlView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
