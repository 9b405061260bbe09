/*
 * Runs DetailsFragment.findNextByPlayOder_aroundBody42 with the values stored at construction when
 * invoke is called.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class FindNextByPlayOrderBody extends JoinPointInvoker {
  public FindNextByPlayOrderBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // Index 0 must be the fragment and index 1 the JoinPoint, or the casts throw.
    DetailsFragment.findNextByPlayOder_aroundBody42((DetailsFragment) resourceIds[0], (JoinPoint) resourceIds[1]);
    return null;
  }
}
