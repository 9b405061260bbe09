/*
 * Runs DetailsFragment.isFirstVideo_aroundBody50 with the stored fragment and JoinPoint and hands
 * back its answer.
 */
package details;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class IsFirstVideoBody extends JoinPointInvoker {
  public IsFirstVideoBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // The boolean result is passed through ArgConverter.toBooleanObject so it fits invoke's Object
    // return type.
    return ArgConverter.toBooleanObject(DetailsFragment.isFirstVideo_aroundBody50((DetailsFragment) resourceIds[0], (JoinPoint) resourceIds[1]));
  }
}
