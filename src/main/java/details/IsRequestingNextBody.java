/*
 * Runs DetailsFragment.isRequestingNextByDt_aroundBody94 with stored values and returns its
 * boolean answer as an Object.
 */
package details;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class IsRequestingNextBody extends JoinPointInvoker {
  public IsRequestingNextBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // Index 1 is converted to an int by ArgConverter before the call; index 0 is the fragment and
    // index 2 the JoinPoint.
    return ArgConverter.toBooleanObject(DetailsFragment.isRequestingNextByDt_aroundBody94((DetailsFragment) resourceIds[0], ArgConverter.toInt(resourceIds[1]), (JoinPoint) resourceIds[2]));
  }
}
