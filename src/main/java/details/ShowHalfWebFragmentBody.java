/*
 * Runs DetailsFragment.showHalfWebFragment_aroundBody122 with the values stored at construction
 * when invoke is called.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;
import com.teltenix.ads.api.AdWidgetInfoImp;

import org.aspectj.lang.JoinPoint;

public class ShowHalfWebFragmentBody extends JoinPointInvoker {
  public ShowHalfWebFragmentBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // Expects the fragment, a String, an AdWidgetInfoImp and the JoinPoint at indexes 0 to 3; a
    // wrong type makes a cast throw.
    DetailsFragment.showHalfWebFragment_aroundBody122((DetailsFragment) resourceIds[0], (String) resourceIds[1], (AdWidgetInfoImp) resourceIds[2], (JoinPoint) resourceIds[3]);
    return null;
  }
}
