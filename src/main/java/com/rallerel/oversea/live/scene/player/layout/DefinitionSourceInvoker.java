package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the woven body of LiveDefinitionLayout#setSourceBody. */
public class DefinitionSourceInvoker extends y00.a_2 {

  public DefinitionSourceInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object f(Object[] args) {
    // Slot order is layout, source entity, join point; the caller's array must match or the casts
    // throw.
    LiveDefinitionLayout
        .setSourceBody((LiveDefinitionLayout) this.a[0], (LiveSourceEntity) this.a[1],
            (JoinPoint) this.a[2]);
    return null;
  }
}
