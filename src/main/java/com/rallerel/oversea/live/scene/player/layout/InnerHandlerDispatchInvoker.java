package com.rallerel.oversea.live.scene.player.layout;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the woven body of LiveTryLookLayout.InnerHandler#dispatchMessage. */
public class InnerHandlerDispatchInvoker extends y00.a_2 {

  public InnerHandlerDispatchInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object f(Object[] args) throws Throwable {
    // Four slots: handler, owning layout, message, join point. The layout travels separately
    // because the body is static.
    LiveTryLookLayout.InnerHandler
        .dispatchMessage((LiveTryLookLayout.InnerHandler) this.a[0],
            (LiveTryLookLayout) this.a[1], (Message) this.a[2], (JoinPoint) this.a[3]);
    return null;
  }
}
