/*
 * Runs HostCommentListAdapter.toggleComment_aroundBody when AspectJ advice proceeds. It reads
 * adapter, ViewHolder, slot 2 through org.aspectj.b.a.e.a, comment and JoinPoint from state in
 * that order, ignores the run argument and returns null.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentToggleClosure extends AroundClosure {
   public CommentToggleClosure(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      HostCommentListAdapter.toggleComment_aroundBody((HostCommentListAdapter)state[0], (ViewHolder)state[1], org.aspectj.b.a.e.a(state[2]), (CommentEntity.Data.Comment)state[3], (JoinPoint)state[4]);
      return null;
   }
}
