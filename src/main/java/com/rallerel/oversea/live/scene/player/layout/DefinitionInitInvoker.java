/*
 * Holds a LiveDefinitionLayout and a join point in its state array so around advice can resume
 * initViewBody by calling run.
 */
package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of LiveDefinitionLayout#initViewBody. */
public class DefinitionInitInvoker extends AroundClosure {

  public DefinitionInitInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object run(Object[] args) {
    // Slot 0 is the layout and slot 1 the join point; the args given to run are ignored.
    LiveDefinitionLayout
        .initViewBody((LiveDefinitionLayout) this.state[0], (JoinPoint) this.state[1]);
    return null;
  }
}
