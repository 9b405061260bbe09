/*
 * Forwards a holder's window-attach event to the adapter's static handler. Adapter, holder and
 * join point are read from the constructor array in that order, the invoke parameter is unused,
 * and null is returned.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterHolderAttachInvoker extends JoinPointInvoker {
   public ContentAdapterHolderAttachInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] args) throws Throwable {
      RalnotixContentAdapter.onViewAttachedToWindowInternal((RalnotixContentAdapter) this.args[0], (RalnotixBaseHolder) this.args[1], (JoinPoint) this.args[2]);
      return null;
   }
}
