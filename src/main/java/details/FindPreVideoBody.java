/*
 * Runs DetailsFragment.findPreVideo_aroundBody38 with the values stored at construction each time
 * invoke is called.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class FindPreVideoBody extends JoinPointInvoker {
  public FindPreVideoBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {

    // Expects the fragment at index 0 and the JoinPoint at index 1, and returns null.
    DetailsFragment.findPreVideo_aroundBody38((DetailsFragment) resourceIds[0], (JoinPoint) resourceIds[1]);
    return null;
  }
}
