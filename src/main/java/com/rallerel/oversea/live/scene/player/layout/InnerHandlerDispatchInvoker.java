/*
 * Lets around advice continue into the static dispatchMessage body of
 * LiveTryLookLayout.InnerHandler, unpacking four saved values: handler, owning layout, Message and
 * join point.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of LiveTryLookLayout.InnerHandler#dispatchMessage. */
public class InnerHandlerDispatchInvoker extends AroundClosure {

  public InnerHandlerDispatchInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    // run declares Throwable and catches nothing, so anything the body throws passes through to
    // the advice.
    LiveTryLookLayout.InnerHandler
        .dispatchMessage((LiveTryLookLayout.InnerHandler) this.state[0],
            (LiveTryLookLayout) this.state[1], (Message) this.state[2], (JoinPoint) this.state[3]);
    return null;
  }
}
