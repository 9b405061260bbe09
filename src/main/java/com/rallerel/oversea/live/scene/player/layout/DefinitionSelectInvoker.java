package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the woven body of LiveDefinitionLayout#selectDefinitionBody. */
public class DefinitionSelectInvoker extends y00.a_2 {

  public DefinitionSelectInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object f(Object[] args) {
    // Slot 1 is the definition as a String; the array must keep layout, string, join point order.
    LiveDefinitionLayout
        .selectDefinitionBody((LiveDefinitionLayout) this.a[0], (String) this.a[1],
            (JoinPoint) this.a[2]);
    return null;
  }
}
