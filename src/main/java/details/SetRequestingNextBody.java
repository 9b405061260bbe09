/*
 * Runs DetailsFragment.setRequestingNextByDt_aroundBody96 with the values stored at construction
 * when invoke is called.
 */
package details;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class SetRequestingNextBody extends JoinPointInvoker {
  public SetRequestingNextBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // ArgConverter turns index 1 into an int and index 2 into a boolean before the call; index 3
    // is the JoinPoint.
    DetailsFragment.setRequestingNextByDt_aroundBody96((DetailsFragment) resourceIds[0], ArgConverter.toInt(resourceIds[1]), ArgConverter.toBoolean(resourceIds[2]), (JoinPoint) resourceIds[3]);
    return null;
  }
}
