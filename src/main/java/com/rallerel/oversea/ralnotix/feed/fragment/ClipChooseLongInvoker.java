/*
 * Calls VideoClipChooseFragment.doItemClick with the fragment in state slot 0, a long unboxed from
 * slot 1 and the join point in slot 2, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class ClipChooseLongInvoker extends JoinPointInvoker {

    public ClipChooseLongInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        VideoClipChooseFragment.doItemClick((VideoClipChooseFragment) state[0], ArgConverter.unboxLong(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
