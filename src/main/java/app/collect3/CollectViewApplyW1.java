/*
 * Calls CollectView.applyPosition on the view in state slot 0, with slot 1 converted to an int and
 * slot 2 as the JoinPoint; any Throwable it raises propagates.
 */
package app.collect3;

import com.rallerel.oversea.channel.dynamic.render.collect.CollectView;

import org.aspectj.lang.JoinPoint;

public class CollectViewApplyW1 extends aspect.JoinPointInvoker {

  public CollectViewApplyW1(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {
    CollectView.applyPosition( (CollectView) state[0] , aspect.ArgConverter.toInt(state[1]) , (JoinPoint) state[2]);
    return null;
  }
}
