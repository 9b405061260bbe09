package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the woven body of LiveDefinitionLayout#onClickBody. */
public class DefinitionClickInvoker extends y00.a_2 {

  public DefinitionClickInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object f(Object[] args) {
    // Slots hold the layout, the clicked view and the join point, in that order.
    LiveDefinitionLayout
        .onClickBody((LiveDefinitionLayout) this.a[0], (View) this.a[1], (JoinPoint) this.a[2]);
    return null;
  }
}
