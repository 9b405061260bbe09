/*
 * Around-advice closure that calls DrawableHelper.applyViewBackgroundTint with the View,
 * ColorStateList and join point at state indexes 0 to 2, and returns null.
 */
package com.cyvenor.ui.channel.utils;

import android.content.res.ColorStateList;
import android.view.View;

public class ViewTintClosure extends org.aspectj.runtime.internal.AroundClosure {
  public ViewTintClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    DrawableHelper.applyViewBackgroundTint(
          ((View) state[0]),
          ((ColorStateList) state[1]),
          ((org.aspectj.lang.JoinPoint) state[2]));
    return null;
  }
}
