/*
 * Runs a deferred call to ErlangLiveVoteView.formatSecondsToString and returns its result, taking
 * the view, value and join point from the inherited state array.
 */
package com.rallerel.oversea.live.erlang.widget;

import org.aspectj.lang.JoinPoint;

import y00.AdviceBase;
import y00.BoxingUtils;

public class VoteViewCallable extends AdviceBase {

	 public VoteViewCallable(Object[] objs) {
		        super(objs);
		 }
		    
		    @Override
		    public Object run(Object[] Obj) {
		        // state[1] goes through BoxingUtils.longValue to become a long; run's argument is
		        // unused.
		        return ErlangLiveVoteView.formatSecondsToString((ErlangLiveVoteView) state[0], BoxingUtils.longValue(state[1]), (JoinPoint) state[2]);
		    }
		    
}
