/*
 * Replays the bind step for a view holder from four stored arguments and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterHolderLongInvoker extends JoinPointInvoker {
   public ContentAdapterHolderLongInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] args) throws Throwable {
      // Slot 2 holds a boxed number, so ArgConverter.toInt turns it into the primitive int the
      // handler takes. Slot 3 is the join point.
      RalnotixContentAdapter.onBindViewHolderInternal((RalnotixContentAdapter) this.args[0], (RalnotixBaseHolder) this.args[1], ArgConverter.toInt(this.args[2]), (JoinPoint) this.args[3]);
      return null;
   }
}
