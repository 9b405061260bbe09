/*
 * Lets around advice continue into LiveTryLookLayout.onTryLookEnd, using the layout, a
 * LiveSourceEntity and the join point stored in state at construction.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of LiveTryLookLayout#onTryLookEnd. */
public class TryLookEndInvoker extends AroundClosure {

  public TryLookEndInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    // Throwables from the body are not caught here and reach the advice; the slots must be layout,
    // entity, join point.
    LiveTryLookLayout
        .onTryLookEnd((LiveTryLookLayout) this.state[0], (LiveSourceEntity) this.state[1],
            (JoinPoint) this.state[2]);
    return null;
  }
}
