/*
 * Calls VideoCollectPresenter.applyRequest with six state slots: the presenter, an HttpClient, two
 * Strings from slots 2 and 3, a Listener, and the JoinPoint in slot 5; it then returns null.
 */
package app.collect3;

import app.http.trace.HttpClient;
import com.rallerel.oversea.channel.dynamic.render.collect.VideoCollectPresenter;

import org.aspectj.lang.JoinPoint;

public class VideoCollectApplyB extends aspect.JoinPointInvoker {

  public VideoCollectApplyB(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) {
    VideoCollectPresenter.applyRequest( (VideoCollectPresenter) state[0] , (HttpClient) state[1] , (java.lang.String) state[2] , (java.lang.String) state[3] , (VideoCollectPresenter.Listener) state[4] , (JoinPoint) state[5]);
    return null;
  }
}
