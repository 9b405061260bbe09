/*
 * Handles detaching the same way attaching is handled: stored slots 0, 1 and 2 are cast to the
 * adapter, the holder and the join point and passed to the static detach handler, and null is
 * returned.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterHolderDetachInvoker extends JoinPointInvoker {
   public ContentAdapterHolderDetachInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] args) throws Throwable {
      RalnotixContentAdapter.onViewDetachedFromWindowInternal((RalnotixContentAdapter) this.args[0], (RalnotixBaseHolder) this.args[1], (JoinPoint) this.args[2]);
      return null;
   }
}
