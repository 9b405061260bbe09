package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the woven body of LiveDefinitionLayout#initViewBody. */
public class DefinitionInitInvoker extends y00.a_2 {

  public DefinitionInitInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object f(Object[] args) {
    // Only two slots: the layout, then the join point; the body takes no other arguments.
    LiveDefinitionLayout
        .initViewBody((LiveDefinitionLayout) this.a[0], (JoinPoint) this.a[1]);
    return null;
  }
}
