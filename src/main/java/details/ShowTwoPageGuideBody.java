/*
 * Runs DetailsFragment.showTwoPageGuide_aroundBody136 with the values stored at construction each
 * time invoke is called.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.imgo.guide.model.GuideModel;
import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class ShowTwoPageGuideBody extends JoinPointInvoker {
  public ShowTwoPageGuideBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {

    // Expects the fragment, two GuideModel values and the JoinPoint at indexes 0 to 3; the two
    // models keep their stored order.
    DetailsFragment.showTwoPageGuide_aroundBody136((DetailsFragment) resourceIds[0], (GuideModel) resourceIds[1], (GuideModel) resourceIds[2], (JoinPoint) resourceIds[3]);
    return null;
  }
}
