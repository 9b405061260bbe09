/*
 * Runs a deferred call to ErlangLiveOrderView.reportExposure, taking the view and join point from
 * the inherited state array.
 */
package com.rallerel.oversea.live.erlang.widget;

import org.aspectj.lang.JoinPoint;

import y00.AdviceBase;

public class OrderViewCallable extends AdviceBase {
		 public OrderViewCallable(Object[] objs) {
		        super(objs);
		 }
		    
		    @Override
		    public Object run(Object[] Obj) {
		         ErlangLiveOrderView.reportExposure((ErlangLiveOrderView) state[0], (JoinPoint) state[1]);
		         // Returns null whatever reportExposure does; run's argument is ignored.
		         return null;
		    }

}
