/*
 * Resumes LiveErrorLayout.showErrorBody for around advice, from a state array holding the layout,
 * a String and the join point.
 */
package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of LiveErrorLayout#showErrorBody. */
public class ErrorShowInvoker extends AroundClosure {

  public ErrorShowInvoker(Object[] objs) {
    super(objs);
  }

  @Override
  public Object run(Object[] args) {
    // Returns null after the call because the body yields no value.
    LiveErrorLayout.showErrorBody((LiveErrorLayout) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
    return null;
  }
}
