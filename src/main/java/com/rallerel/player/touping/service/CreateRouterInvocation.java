/*
 * A closure the crash-handler aspect runs to create the router: it holds the state array built in
 * ClingUpnpService.createRouter and, when run, forwards its five entries to
 * ClingUpnpService.newRouter.
 */
package com.rallerel.player.touping.service;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.protocol.ProtocolFactory;

/**
 * Around closure that runs the original createRouter body.
 */
public class CreateRouterInvocation
  extends AroundClosure {
  public CreateRouterInvocation(Object[] state) {
    super(state);
  }
  
  @Override
  public Object run(Object[] args) {
    // The args parameter is ignored and everything comes from state, so a change in createRouter's
    // array order fails here with ClassCastException.
    return ClingUpnpService.newRouter((ClingUpnpService)this.state[0], (UpnpServiceConfiguration)this.state[1], (ProtocolFactory)this.state[2], (Context)this.state[3], (JoinPoint)this.state[4]);
  }
}
