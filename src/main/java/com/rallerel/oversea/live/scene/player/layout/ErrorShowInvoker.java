package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the woven body of LiveErrorLayout#showErrorBody. */
public class ErrorShowInvoker extends y00.a_2 {

  public ErrorShowInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object f(Object[] args) {
    // Slot 1 is the error text as a String, with the layout before it and the join point after.
    LiveErrorLayout.showErrorBody((LiveErrorLayout) this.a[0], (String) this.a[1], (JoinPoint) this.a[2]);
    return null;
  }
}
