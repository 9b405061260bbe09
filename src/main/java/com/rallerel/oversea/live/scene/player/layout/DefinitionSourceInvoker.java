/*
 * Lets around advice on LiveDefinitionLayout continue into setSourceBody, with the layout, a
 * LiveSourceEntity and the join point held in the state array.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of LiveDefinitionLayout#setSourceBody. */
public class DefinitionSourceInvoker extends AroundClosure {

  public DefinitionSourceInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object run(Object[] args) {
    // state[1] must hold a LiveSourceEntity or null; run returns null because the body returns
    // nothing.
    LiveDefinitionLayout
        .setSourceBody((LiveDefinitionLayout) this.state[0], (LiveSourceEntity) this.state[1],
            (JoinPoint) this.state[2]);
    return null;
  }
}
