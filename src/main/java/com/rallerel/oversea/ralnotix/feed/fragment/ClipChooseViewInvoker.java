/*
 * Calls VideoClipChooseFragment.doInitTabRecycleView with the fragment, the View and the join
 * point from state slots 0 to 2, and returns null afterwards.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.view.View;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class ClipChooseViewInvoker extends JoinPointInvoker {

    public ClipChooseViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        VideoClipChooseFragment.doInitTabRecycleView((VideoClipChooseFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
