/*
 * Runs DetailsFragment.onDestroy_aroundBody130 with the stored fragment and JoinPoint when invoke
 * is called.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class OnDestroyBody extends JoinPointInvoker {
  public OnDestroyBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // Index 0 must be the fragment and index 1 the JoinPoint; returns null.
    DetailsFragment.onDestroy_aroundBody130((DetailsFragment) resourceIds[0], (JoinPoint) resourceIds[1]);
    return null;
  }
}
