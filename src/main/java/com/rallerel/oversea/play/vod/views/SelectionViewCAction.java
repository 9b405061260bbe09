/*
 * Invoker that returns SelectionView.Adapter.positionOf for the adapter and int in state. The int
 * result is wrapped with ArgConverter.fromInt to fit run's Object return type.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SelectionViewCAction extends JoinPointInvoker {

  public SelectionViewCAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    return ArgConverter.fromInt(SelectionView.Adapter.positionOf((SelectionView.Adapter) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]));
  }
}
