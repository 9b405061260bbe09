/*
 * Calls PreviewWindowHelper.applySecondGroups with the helper in slot 0 and the JoinPoint in slot
 * 1, returning null and passing any Throwable from the call onward.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PreviewWindowHelperApplySecondGroupsInvoker extends JoinPointInvoker {
    public PreviewWindowHelperApplySecondGroupsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        PreviewWindowHelper.applySecondGroups((PreviewWindowHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
