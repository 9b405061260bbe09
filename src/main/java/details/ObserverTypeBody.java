/*
 * Runs DetailsFragment.observerType_aroundBody128 with the stored fragment and JoinPoint.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class ObserverTypeBody extends JoinPointInvoker {
  public ObserverTypeBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // Returns the call's result unchanged rather than null.
    return DetailsFragment.observerType_aroundBody128((DetailsFragment) resourceIds[0], (JoinPoint) resourceIds[1]);
  }
}
