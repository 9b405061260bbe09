/*
 * Runs the stored body of a content adapter's create step: invoke ignores its parameter, takes the
 * adapter, the Bundle and the join point from the constructor array, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.os.Bundle;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterBundleInvoker extends JoinPointInvoker {
   public ContentAdapterBundleInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] args) throws Throwable {
      RalnotixContentAdapter.onCreateInternal((RalnotixContentAdapter) this.args[0], (Bundle) this.args[1], (JoinPoint) this.args[2]);
      return null;
   }
}
