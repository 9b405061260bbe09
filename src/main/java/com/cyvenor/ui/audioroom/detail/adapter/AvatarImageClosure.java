/*
 * Holds the adapter, an ImageView and a JoinPoint in state so that AspectJ around advice can later
 * run HostCommentListAdapter.setAvatarImage_aroundBody with them.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AvatarImageClosure extends AroundClosure {
   public AvatarImageClosure(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      HostCommentListAdapter.setAvatarImage_aroundBody((HostCommentListAdapter)state[0], (ImageView)state[1], (JoinPoint)state[2]);
      return null;
   }
}
