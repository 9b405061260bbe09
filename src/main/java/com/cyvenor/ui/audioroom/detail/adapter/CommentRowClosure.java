/*
 * Runs HostCommentListAdapter.bindCommentRow_aroundBody for AspectJ around advice, using the four
 * state slots in order: adapter, ViewHolder, comment, JoinPoint. The array handed to run is not
 * read, and nothing is returned.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentRowClosure extends AroundClosure {
   public CommentRowClosure(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      HostCommentListAdapter.bindCommentRow_aroundBody((HostCommentListAdapter)state[0], (ViewHolder)state[1], (CommentEntity.Data.Comment)state[2], (JoinPoint)state[3]);
      return null;
   }
}
