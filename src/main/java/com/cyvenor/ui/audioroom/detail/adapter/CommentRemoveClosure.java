/*
 * Runs HostCommentListAdapter.removeComment_aroundBody when AspectJ advice proceeds. Every
 * argument comes from the five state slots: adapter, ViewHolder, slot 2 through
 * org.aspectj.b.a.e.a, comment and JoinPoint. The array given to run is ignored.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentRemoveClosure extends AroundClosure {
   public CommentRemoveClosure(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      HostCommentListAdapter.removeComment_aroundBody((HostCommentListAdapter)state[0], (ViewHolder)state[1], org.aspectj.b.a.e.a(state[2]), (CommentEntity.Data.Comment)state[3], (JoinPoint)state[4]);
      return null;
   }
}
