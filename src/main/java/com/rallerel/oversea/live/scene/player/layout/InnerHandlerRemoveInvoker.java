package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the woven body of LiveTryLookLayout.InnerHandler#removeAllMessages. */
public class InnerHandlerRemoveInvoker extends y00.a_2 {

  public InnerHandlerRemoveInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object f(Object[] args) {
    // Takes only the handler and the join point; unlike dispatch, no layout slot is packed here.
    LiveTryLookLayout.InnerHandler
        .removeAllMessages((LiveTryLookLayout.InnerHandler) this.a[0],
            (JoinPoint) this.a[1]);
    return null;
  }
}
