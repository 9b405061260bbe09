/*
 * Runs VideoClipChooseFragment$2.onRequestStartBody for the receiver in state slot 0, with the
 * join point in slot 1, and returns null as the advice result.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class ClipChooseRequestStartInvoker extends JoinPointInvoker {

    public ClipChooseRequestStartInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        VideoClipChooseFragment$2.onRequestStartBody((VideoClipChooseFragment$2) state[0], (JoinPoint) state[1]);
        return null;
    }
}
