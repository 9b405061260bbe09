/*
 * Calls CollectView.bindView with the CollectView in state slot 0, the android View in slot 1 and
 * the JoinPoint in slot 2, then returns null.
 */
package app.collect3;

import com.rallerel.oversea.channel.dynamic.render.collect.CollectView;

import org.aspectj.lang.JoinPoint;

public class CollectViewBindV1 extends aspect.JoinPointInvoker {

  public CollectViewBindV1(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {
    CollectView.bindView( (CollectView) state[0] , (android.view.View) state[1] , (JoinPoint) state[2]);
    return null;
  }
}
