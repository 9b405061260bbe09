/*
 * Runs DetailsFragment.jumpImmersivePlay_aroundBody120 with the values stored at construction and
 * returns its boolean result as an Object.
 */
package details;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * 跳转沉浸式视频页
 */
public class JumpImmersivePlayBody extends JoinPointInvoker {
  public JumpImmersivePlayBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // Expects the fragment, a PlayerVideoSubBean, a CategoryBean and the JoinPoint at indexes 0 to
    // 3; any other type there makes a cast throw.
    return ArgConverter.toBooleanObject(DetailsFragment.jumpImmersivePlay_aroundBody120((DetailsFragment) resourceIds[0], (PlayerVideoSubBean) resourceIds[1], (CategoryBean) resourceIds[2], (JoinPoint) resourceIds[3]));
  }
}
