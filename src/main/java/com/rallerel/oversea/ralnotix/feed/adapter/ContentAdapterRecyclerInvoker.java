/*
 * Passes the adapter, its RecyclerView and the join point from the stored array to the static
 * attach handler. Because invoke declares no checked exceptions, that handler must throw none.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import androidx.recyclerview.widget.RecyclerView;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterRecyclerInvoker extends JoinPointInvoker {
   public ContentAdapterRecyclerInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] args) {
      RalnotixContentAdapter.onAttachedToRecyclerViewInternal((RalnotixContentAdapter) this.args[0], (RecyclerView) this.args[1], (JoinPoint) this.args[2]);
      return null;
   }
}
