package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the woven body of LiveDefinitionLayout#loadDefinitionsBody. */
public class DefinitionLoadInvoker extends y00.a_2 {

  public DefinitionLoadInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object f(Object[] args) {
    // Unlike the other invokers, this returns the body's result, so callers receive the loaded
    // value.
    return LiveDefinitionLayout.loadDefinitionsBody((LiveDefinitionLayout) this.a[0], (JoinPoint) this.a[1]);
  }
}
