/*
 * Forwards to PreviewWindowHelper.splitToInts with the helper from slot 0, two Strings from slots
 * 1 and 2 and the JoinPoint from slot 3, returning its result unchanged.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PreviewWindowHelperSplitToIntsInvoker extends JoinPointInvoker {
    public PreviewWindowHelperSplitToIntsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return PreviewWindowHelper.splitToInts((PreviewWindowHelper) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
