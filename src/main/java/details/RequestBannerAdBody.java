/*
 * Runs DetailsFragment.requestBannerAd_aroundBody124 with the values stored at construction each
 * time invoke is called.
 */
package details;

import style2.CategoryWrapBean;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class RequestBannerAdBody extends JoinPointInvoker {
  public RequestBannerAdBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {

    // Expects the fragment, two Strings, a CategoryWrapBean and the JoinPoint at indexes 0 to 4;
    // the two Strings keep their stored order.
    DetailsFragment.requestBannerAd_aroundBody124((DetailsFragment) resourceIds[0], (String) resourceIds[1], (String) resourceIds[2], (CategoryWrapBean) resourceIds[3], (JoinPoint) resourceIds[4]);
    return null;
  }
}
