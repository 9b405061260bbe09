/*
 * Calls CollectView.updateTexts on the view in state slot 0, passing the three Strings from slots
 * 1 to 3 in that order and the JoinPoint from slot 4.
 */
package app.collect3;

import com.rallerel.oversea.channel.dynamic.render.collect.CollectView;

import org.aspectj.lang.JoinPoint;

public class CollectViewUpdateZ1 extends aspect.JoinPointInvoker {

  public CollectViewUpdateZ1(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {
    CollectView.updateTexts( (CollectView) state[0] , (java.lang.String) state[1] , (java.lang.String) state[2] , (java.lang.String) state[3] , (JoinPoint) state[4]);
    return null;
  }
}
