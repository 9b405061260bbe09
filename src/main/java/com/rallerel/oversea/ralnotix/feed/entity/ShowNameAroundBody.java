package com.rallerel.oversea.ralnotix.feed.entity;

import org.aspectj.lang.JoinPoint;

public class ShowNameAroundBody extends aopinternal.JoinPointInvoker {

    public ShowNameAroundBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] must be a RalnotixSideBarItem and state[1] a JoinPoint, matching the array
        // the caller builds. Any other order throws ClassCastException.
        return CornuSideBarItem.getShowName_aroundBody0((CornuSideBarItem)state[0],  (JoinPoint) state[1]);
    }

}
