/*
 * Turns a stored argument array into a call to VideoPageSwitcher.switchVideoPage through the
 * generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SwitchVideoPageInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // Slot 0 is the switcher and slot 1 a boxed int, which ArgConverter unwraps.
        VideoPlayFragment.VideoPageSwitcher.switchVideoPage((VideoPlayFragment.VideoPageSwitcher) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }

    public SwitchVideoPageInvoker(Object[] state) {
        super(state);
    }
}
