/*
 * Calls PlayerFragment.unlockLayer with the fragment and JoinPoint from the inherited state array;
 * run's argument is ignored.
 */
package aspect;

import com.rallerel.oversea.play.vod.player.PlayerFragment;

import org.aspectj.lang.JoinPoint;

public class UnlockLayerInvoker extends runtime.JoinPointInvoker {
  public UnlockLayerInvoker(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    Object[] objArr2 = this.state;
    PlayerFragment.unlockLayer((PlayerFragment) objArr2[0], (JoinPoint) objArr2[1]);
    return null;
  }
}
