/*
 * Calls CollectView.clearView with the view in state slot 0 and the JoinPoint in slot 1, then
 * returns null.
 */
package app.collect3;

import com.rallerel.oversea.channel.dynamic.render.collect.CollectView;

import org.aspectj.lang.JoinPoint;

public class CollectViewClearT1 extends aspect.JoinPointInvoker {

  public CollectViewClearT1(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) {
    CollectView.clearView( (CollectView) state[0] , (JoinPoint) state[1]);
    return null;
  }
}
