/*
 * Passes the fragment, an untyped List and the join point from state indices 0 to 2 to
 * VideoClipChooseFragment.doSetLayoutManager; the list's element type is not checked here.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class SetLayoutManagerInvoker extends JoinPointInvoker {
    public SetLayoutManagerInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        VideoClipChooseFragment.doSetLayoutManager((VideoClipChooseFragment) this.state[0], (List) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
