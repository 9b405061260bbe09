package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Replays doHideSeekPreview. this.args must hold the view at index 0 and the join point at index
 * 1.
 */
public class AudioControlViewHidePreviewCall extends JoinPointInvoker {
    public AudioControlViewHidePreviewCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        AudioControlView view = (AudioControlView)builderArgs[0];
        AudioControlView.doHideSeekPreview(view, (JoinPoint)builderArgs[1]);
        return null;
    }
}
