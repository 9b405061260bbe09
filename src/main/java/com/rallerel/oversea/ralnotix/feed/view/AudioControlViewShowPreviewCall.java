package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Replays doShowSeekPreview. this.args must hold the view at index 0 and the join point at index
 * 1.
 */
public class AudioControlViewShowPreviewCall extends JoinPointInvoker {
    public AudioControlViewShowPreviewCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        AudioControlView view = (AudioControlView)builderArgs[0];
        AudioControlView.doShowSeekPreview(view, (JoinPoint)builderArgs[1]);
        return null;
    }
}
