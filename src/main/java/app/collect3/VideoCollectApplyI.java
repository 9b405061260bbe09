/*
 * Calls VideoCollectPresenter.applyCollect with the presenter in slot 0, an int converted from
 * slot 1, Strings from slots 2 and 3, a Callback, and the JoinPoint in slot 5.
 */
package app.collect3;

import com.rallerel.oversea.channel.dynamic.render.collect.VideoCollectPresenter;

import org.aspectj.lang.JoinPoint;

public class VideoCollectApplyI extends aspect.JoinPointInvoker {

  public VideoCollectApplyI(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) {
    VideoCollectPresenter.applyCollect( (VideoCollectPresenter) state[0] , aspect.ArgConverter.toInt(state[1]) , (java.lang.String) state[2] , (java.lang.String) state[3] , (VideoCollectPresenter.Callback) state[4] , (JoinPoint) state[5]);
    return null;
  }
}
