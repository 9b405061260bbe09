/*
 * A closure the crash-handler aspect runs for the subscription handler: run ignores its args,
 * passes the stored callback, subscription and join point, in that state order, to
 * AVTransportSubscriptionCallback.handleSubscription, and returns null.
 */
package com.rallerel.player.touping.service.callback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.jupnp.model.gena.GENASubscription;

/**
 * Around closure that runs the original subscription handler body.
 */
public class AVTransportCallbackInvocation
  extends AroundClosure {
  public AVTransportCallbackInvocation(Object[] state) {
    super(state);
  }
  
  @Override
  public Object run(Object[] args) {
    AVTransportSubscriptionCallback.handleSubscription((AVTransportSubscriptionCallback)this.state[0], (GENASubscription)this.state[1], (JoinPoint)this.state[2]);
    return null;
  }
}
