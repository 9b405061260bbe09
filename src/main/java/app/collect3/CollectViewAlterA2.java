/*
 * Calls CollectView.alterFlag on the view in state slot 0, with slot 1 converted to a boolean and
 * slot 2 as the JoinPoint, then returns null.
 */
package app.collect3;

import com.rallerel.oversea.channel.dynamic.render.collect.CollectView;

import org.aspectj.lang.JoinPoint;

public class CollectViewAlterA2 extends aspect.JoinPointInvoker {

  public CollectViewAlterA2(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) {
    CollectView.alterFlag( (CollectView) state[0] , aspect.ArgConverter.toBoolean(state[1]) , (JoinPoint) state[2]);
    return null;
  }
}
