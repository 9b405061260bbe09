/*
 * Runs DetailsFragment.findNextVideoByChangeType_aroundBody40 with the values stored at
 * construction when invoke is called.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class FindNextByChangeTypeBody extends JoinPointInvoker {
  public FindNextByChangeTypeBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {

    // Expects the fragment at index 0 and the JoinPoint at index 1, and returns null.
    DetailsFragment.findNextVideoByChangeType_aroundBody40((DetailsFragment) resourceIds[0], (JoinPoint) resourceIds[1]);
    return null;
  }
}
