/*
 * Around-advice closure that casts its state to an ImageView, Drawable, ColorStateList and join
 * point, in that order, and calls DrawableHelper.applyImageBackgroundTint; it returns null because
 * there is no result.
 */
package com.cyvenor.ui.channel.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTintListClosure extends org.aspectj.runtime.internal.AroundClosure {
  public ImageViewTintListClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    DrawableHelper.applyImageBackgroundTint(
          ((ImageView) state[0]),
          ((Drawable) state[1]),
          ((ColorStateList) state[2]),
          ((org.aspectj.lang.JoinPoint) state[3]));
    return null;
  }
}
