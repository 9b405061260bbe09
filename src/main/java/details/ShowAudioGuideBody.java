/*
 * Runs DetailsFragment.showAudioGuide_aroundBody138 with the values stored at construction each
 * time invoke is called.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.imgo.guide.model.GuideModel;
import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class ShowAudioGuideBody extends JoinPointInvoker {
  public ShowAudioGuideBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {

    // Expects the fragment, a GuideModel and the JoinPoint at indexes 0, 1 and 2; a wrong type
    // makes a cast throw.
    DetailsFragment.showAudioGuide_aroundBody138((DetailsFragment) resourceIds[0], (GuideModel) resourceIds[1], (JoinPoint) resourceIds[2]);
    return null;
  }
}
