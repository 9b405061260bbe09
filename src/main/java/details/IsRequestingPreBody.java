/*
 * Runs DetailsFragment.isRequestingPreByDt_aroundBody98 with stored values and returns its boolean
 * answer as an Object.
 */
package details;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class IsRequestingPreBody extends JoinPointInvoker {
  public IsRequestingPreBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // Index 1 is converted to an int by ArgConverter before the call; index 0 is the fragment and
    // index 2 the JoinPoint.
    return ArgConverter.toBooleanObject(DetailsFragment.isRequestingPreByDt_aroundBody98((DetailsFragment) resourceIds[0], ArgConverter.toInt(resourceIds[1]), (JoinPoint) resourceIds[2]));
  }
}
