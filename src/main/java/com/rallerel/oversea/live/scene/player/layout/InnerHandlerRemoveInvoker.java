/*
 * Resumes the removeAllMessages body of LiveTryLookLayout.InnerHandler for around advice, taking
 * the handler and the join point from state.
 */
package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of LiveTryLookLayout.InnerHandler#removeAllMessages. */
public class InnerHandlerRemoveInvoker extends AroundClosure {

  public InnerHandlerRemoveInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object run(Object[] args) {
    // Slot 0 is the handler and slot 1 the join point; the args passed to run go unused.
    LiveTryLookLayout.InnerHandler
        .removeAllMessages((LiveTryLookLayout.InnerHandler) this.state[0],
            (JoinPoint) this.state[1]);
    return null;
  }
}
