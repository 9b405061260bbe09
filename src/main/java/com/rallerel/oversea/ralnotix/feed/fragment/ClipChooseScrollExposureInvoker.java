/*
 * Calls VideoClipChooseFragment.doScrollExposure with the fragment from state slot 0 and the join
 * point from slot 1, and returns null as the advice result.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class ClipChooseScrollExposureInvoker extends JoinPointInvoker {

    public ClipChooseScrollExposureInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        VideoClipChooseFragment.doScrollExposure((VideoClipChooseFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
