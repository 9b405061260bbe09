/*
 * Runs DetailsFragment.loadPre_aroundBody90 with the values stored at construction each time
 * invoke is called.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class LoadPreBody extends JoinPointInvoker {
  public LoadPreBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {

    // Expects the fragment, a CategoryBean and the JoinPoint at indexes 0, 1 and 2, and returns
    // null.
    DetailsFragment.loadPre_aroundBody90((DetailsFragment) resourceIds[0], (CategoryBean) resourceIds[1], (JoinPoint) resourceIds[2]);
    return null;
  }
}
