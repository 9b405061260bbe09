/*
 * Lets AspectJ around advice proceed into HostCommentListAdapter.bindCommentState_aroundBody. The
 * five state slots are cast as adapter, ViewHolder, slot 2 through org.aspectj.b.a.e.a, comment
 * and JoinPoint, so whoever packs state must keep that order.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentStateClosure extends AroundClosure {
   public CommentStateClosure(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      HostCommentListAdapter.bindCommentState_aroundBody((HostCommentListAdapter)state[0], (ViewHolder)state[1], org.aspectj.b.a.e.a(state[2]), (CommentEntity.Data.Comment)state[3], (JoinPoint)state[4]);
      return null;
   }
}
