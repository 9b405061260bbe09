/*
 * Adapts a stored argument array into a call to ImmersiveMediaController.addViewToContainer,
 * unpacking the controller, view and join point by position.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;

import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Runs ImmersiveMediaController.addViewToContainer.
 */
public class AddFullViewInvocation extends JoinPointInvoker {
  public AddFullViewInvocation(Object[] argsEnv) {
    super(argsEnv);
  }

  @Override
  public Object run(Object[] objects) {
    Object[] args = this.state;
    // The state array must hold the controller, the View and the JoinPoint at indexes 0 to 2, or a
    // cast fails; the objects argument is not read.
    ImmersiveMediaController.addViewToContainer((ImmersiveMediaController)args[0], (View)args[1], (JoinPoint)args[2]);
    return null;
  }
}
