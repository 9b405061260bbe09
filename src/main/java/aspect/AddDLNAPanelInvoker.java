/*
 * Forwards a stored call to PlayerFragment.addDLNAPanel. run ignores its argument and casts the
 * three entries of the inherited state array to fragment, panel and JoinPoint.
 */
package aspect;

import com.rallerel.oversea.play.vod.player.PlayerFragment;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel;

import org.aspectj.lang.JoinPoint;

public class AddDLNAPanelInvoker extends runtime.JoinPointInvoker {
  public AddDLNAPanelInvoker(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    Object[] objArr2 = this.state;
    PlayerFragment.addDLNAPanel((PlayerFragment) objArr2[0], (DeviceListHorizontalPanel) objArr2[1], (JoinPoint) objArr2[2]);
    return null;
  }
}
