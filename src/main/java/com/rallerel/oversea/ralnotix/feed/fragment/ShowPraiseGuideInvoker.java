/*
 * Runs RalnotixMainFragment.showPraiseGuideBody with the fragment at state[0] and the join point
 * at state[1]; throwables from the body propagate out of run.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ShowPraiseGuideInvoker extends JoinPointInvoker {
    public ShowPraiseGuideInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        RalnotixMainFragment.showPraiseGuideBody((RalnotixMainFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
