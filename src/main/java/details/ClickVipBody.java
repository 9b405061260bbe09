/*
 * Holds the values for one DetailsFragment.clickVip_aroundBody78 call and runs that call when
 * invoke is called.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;
import com.rallerel.oversea.play.vod.entity.VipEntity;

import org.aspectj.lang.JoinPoint;

public class ClickVipBody extends JoinPointInvoker {
  public ClickVipBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // Expects the fragment, a VipEntity and the JoinPoint at indexes 0, 1 and 2, and returns null.
    DetailsFragment.clickVip_aroundBody78((DetailsFragment) resourceIds[0], (VipEntity) resourceIds[1], (JoinPoint) resourceIds[2]);
    return null;
  }
}
