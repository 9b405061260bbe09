/*
 * Lets around advice resume loadDefinitionsBody from the layout and join point saved in state, and
 * passes that body's result back.
 */
package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of LiveDefinitionLayout#loadDefinitionsBody. */
public class DefinitionLoadInvoker extends AroundClosure {

  public DefinitionLoadInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object run(Object[] args) {
    // The body's value is returned as is, so the advice can hand it to the original caller.
    return LiveDefinitionLayout.loadDefinitionsBody((LiveDefinitionLayout) this.state[0], (JoinPoint) this.state[1]);
  }
}
