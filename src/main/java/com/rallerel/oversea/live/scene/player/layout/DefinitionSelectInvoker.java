/*
 * Resumes selectDefinitionBody for around advice, reading the layout, a String and the join point
 * from state in that order.
 */
package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of LiveDefinitionLayout#selectDefinitionBody. */
public class DefinitionSelectInvoker extends AroundClosure {

  public DefinitionSelectInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object run(Object[] args) {
    // Args passed to run are ignored, so only the values captured at construction reach the body.
    LiveDefinitionLayout
        .selectDefinitionBody((LiveDefinitionLayout) this.state[0], (String) this.state[1],
            (JoinPoint) this.state[2]);
    return null;
  }
}
