/*
 * Lets AspectJ around advice run HostCommentListAdapter.loadAvatar_aroundBody later. It unpacks
 * the adapter, ImageView and JoinPoint from state and returns the result through
 * org.aspectj.b.a.e.a.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AvatarLoadClosure extends AroundClosure {
   public AvatarLoadClosure(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      return org.aspectj.b.a.e.a(HostCommentListAdapter.loadAvatar_aroundBody((HostCommentListAdapter)state[0], (ImageView)state[1], (JoinPoint)state[2]));
   }
}
