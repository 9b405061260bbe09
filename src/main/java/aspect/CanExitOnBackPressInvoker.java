/*
 * Calls PlayerFragment.canExitOnBackPress with the fragment and JoinPoint from the inherited state
 * array. It returns the result wrapped by ArgConverter.toObject.
 */
package aspect;

import com.rallerel.oversea.play.vod.player.PlayerFragment;

import org.aspectj.lang.JoinPoint;

public class CanExitOnBackPressInvoker extends runtime.JoinPointInvoker {
  public CanExitOnBackPressInvoker(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    Object[] objArr2 = this.state;
    return runtime.ArgConverter.toObject(PlayerFragment.canExitOnBackPress((PlayerFragment) objArr2[0], (JoinPoint) objArr2[1]));
  }
}
