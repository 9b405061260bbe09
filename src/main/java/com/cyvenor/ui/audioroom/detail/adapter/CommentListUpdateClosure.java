/*
 * Defers HostCommentListAdapter.updateCommentList_aroundBody until AspectJ advice proceeds. The
 * six state slots must hold, in order, the adapter, ViewHolder, a value passed through
 * org.aspectj.b.a.e.a, the comment, the list and the JoinPoint.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class CommentListUpdateClosure extends AroundClosure {
   public CommentListUpdateClosure(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      HostCommentListAdapter.updateCommentList_aroundBody((HostCommentListAdapter)state[0], (ViewHolder)state[1], org.aspectj.b.a.e.a(state[2]), (CommentEntity.Data.Comment)state[3], (List)state[4], (JoinPoint)state[5]);
      return null;
   }
}
