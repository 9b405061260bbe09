/*
 * Calls PlayerFragment.hideLayerControls with the fragment and JoinPoint from the inherited state
 * array, ignoring run's own argument.
 */
package aspect;

import com.rallerel.oversea.play.vod.player.PlayerFragment;

import org.aspectj.lang.JoinPoint;

public class HideLayerControlsInvoker extends runtime.JoinPointInvoker {
  public HideLayerControlsInvoker(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    Object[] objArr2 = this.state;
    PlayerFragment.hideLayerControls((PlayerFragment) objArr2[0], (JoinPoint) objArr2[1]);
    return null;
  }
}
