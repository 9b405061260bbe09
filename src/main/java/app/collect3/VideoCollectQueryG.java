/*
 * Calls VideoCollectPresenter.queryCollect with the String in state slot 0 and the JoinPoint in
 * slot 1, and boxes the result so invoke can return it as an Object.
 */
package app.collect3;

import com.rallerel.oversea.channel.dynamic.render.collect.VideoCollectPresenter;

import org.aspectj.lang.JoinPoint;

public class VideoCollectQueryG extends aspect.JoinPointInvoker {

  public VideoCollectQueryG(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) {
    return aspect.ArgConverter.box( VideoCollectPresenter.queryCollect( (java.lang.String) state[0] , (JoinPoint) state[1]));
  }
}
