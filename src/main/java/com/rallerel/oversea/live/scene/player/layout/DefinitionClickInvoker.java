/*
 * Packs a click on LiveDefinitionLayout into an AspectJ closure: the constructor stores the state
 * array and run unpacks it to call onClickBody.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of LiveDefinitionLayout#onClickBody. */
public class DefinitionClickInvoker extends AroundClosure {

  public DefinitionClickInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object run(Object[] args) {
    // Slots are layout, clicked view and join point; a slot of another type throws
    // ClassCastException.
    LiveDefinitionLayout
        .onClickBody((LiveDefinitionLayout) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
    return null;
  }
}
