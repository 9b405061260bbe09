package com.rallerel.oversea.ralnotix.feed.view;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code AudioControlView.doSeekBarContainerOnTouchListener}: runs its body,
 * {@code doSetSeekBarContainerTouchListener}, with the state the woven method packs, in order: the
 * AudioControlView, the join point.
 */
public class AudioControlViewTouchCall extends JoinPointInvoker {
    public AudioControlViewTouchCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        AudioControlView.doSetSeekBarContainerTouchListener((AudioControlView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
