/*
 * Resume works like pause: the stored adapter and join point are unpacked by position and passed
 * to the static resume handler, and null is returned.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterResumeInvoker extends JoinPointInvoker {
   public ContentAdapterResumeInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] args) throws Throwable {
      RalnotixContentAdapter.onResumeInternal((RalnotixContentAdapter) this.args[0], (JoinPoint) this.args[1]);
      return null;
   }
}
