/*
 * Calls PlayerFragment.parseArguments with the fragment, Bundle and JoinPoint, taken in that order
 * from the inherited state array; run returns null.
 */
package aspect;

import android.os.Bundle;

import com.rallerel.oversea.play.vod.player.PlayerFragment;

import org.aspectj.lang.JoinPoint;

public class ParseArgumentsInvoker extends runtime.JoinPointInvoker {
  public ParseArgumentsInvoker(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    Object[] objArr2 = this.state;
    PlayerFragment.parseArguments((PlayerFragment) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
    return null;
  }
}
