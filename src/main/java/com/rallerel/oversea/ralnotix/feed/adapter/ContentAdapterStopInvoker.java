/*
 * Replays the adapter's stop body with the adapter from slot 0 and the join point from slot 1, and
 * always returns null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterStopInvoker extends JoinPointInvoker {
   public ContentAdapterStopInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] args) throws Throwable {
      RalnotixContentAdapter.onStopInternal((RalnotixContentAdapter) this.args[0], (JoinPoint) this.args[1]);
      return null;
   }
}
