/*
 * Calls PlayerFragment.applyScreenModeChange using the inherited state array. Entry 0 is the
 * fragment, entries 1 and 2 pass through ArgConverter.toInt, and entry 3 is the JoinPoint.
 */
package aspect;

import com.rallerel.oversea.play.vod.player.PlayerFragment;

import org.aspectj.lang.JoinPoint;

public class ApplyScreenModeChangeInvoker extends runtime.JoinPointInvoker {
  public ApplyScreenModeChangeInvoker(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) throws Throwable {
    Object[] objArr2 = this.state;
    PlayerFragment.applyScreenModeChange((PlayerFragment) objArr2[0], runtime.ArgConverter.toInt(objArr2[1]), runtime.ArgConverter.toInt(objArr2[2]), (JoinPoint) objArr2[3]);
    return null;
  }
}
