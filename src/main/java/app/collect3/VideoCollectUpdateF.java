/*
 * Calls VideoCollectPresenter.updateCollect with the presenter, an HttpClient, an int converted
 * from slot 2, Strings from slots 3 and 4, a Callback from slot 5 and the JoinPoint in slot 6.
 */
package app.collect3;

import app.http.trace.HttpClient;
import com.rallerel.oversea.channel.dynamic.render.collect.VideoCollectPresenter;

import org.aspectj.lang.JoinPoint;

public class VideoCollectUpdateF extends aspect.JoinPointInvoker {

  public VideoCollectUpdateF(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) {
    VideoCollectPresenter.updateCollect( (VideoCollectPresenter) state[0] , (HttpClient) state[1] , aspect.ArgConverter.toInt(state[2]) , (java.lang.String) state[3] , (java.lang.String) state[4] , (VideoCollectPresenter.Callback) state[5] , (JoinPoint) state[6]);
    return null;
  }
}
