/*
 * Runs VideoClipChooseFragment$4.onLoadStateBody on the receiver in state slot 0, with the boolean
 * in slot 1 and the join point in slot 2, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class ClipChooseFlagInvoker extends JoinPointInvoker {

    public ClipChooseFlagInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        VideoClipChooseFragment$4.onLoadStateBody((VideoClipChooseFragment$4) state[0], ArgConverter.unboxBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
