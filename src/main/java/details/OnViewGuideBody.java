/*
 * Runs DetailsFragment.onViewGuide_aroundBody134 with the values stored at construction when
 * invoke is called.
 */
package details;

import android.view.View;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class OnViewGuideBody extends JoinPointInvoker {
  public OnViewGuideBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {

    // Expects the fragment, two Views and the JoinPoint at indexes 0 to 3; the two Views keep
    // their stored order.
    DetailsFragment.onViewGuide_aroundBody134((DetailsFragment) resourceIds[0], (View) resourceIds[1], (View) resourceIds[2], (JoinPoint) resourceIds[3]);
    return null;
  }
}
