/*
 * Calls AudioControlView.resetProgressBar using slot 0 as the view and slot 1 as the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioControlViewResetProgressBarCall extends JoinPointInvoker {
    public AudioControlViewResetProgressBarCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        // Reads the stored this.args array, not the invoke parameter.
        AudioControlView.resetProgressBar((AudioControlView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
