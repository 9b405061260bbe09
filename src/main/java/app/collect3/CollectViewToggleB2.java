/*
 * Calls CollectView.toggleFlag on the view in state slot 0, with a boolean from slot 1 and the
 * JoinPoint in slot 2; any Throwable it raises propagates.
 */
package app.collect3;

import com.rallerel.oversea.channel.dynamic.render.collect.CollectView;

import org.aspectj.lang.JoinPoint;

public class CollectViewToggleB2 extends aspect.JoinPointInvoker {

  public CollectViewToggleB2(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {
    CollectView.toggleFlag( (CollectView) state[0] , aspect.ArgConverter.toBoolean(state[1]) , (JoinPoint) state[2]);
    return null;
  }
}
