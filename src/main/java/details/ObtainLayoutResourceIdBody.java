/*
 * Runs DetailsFragment.obtainLayoutResourceId_aroundBody2 with the stored fragment and JoinPoint
 * and returns the resulting id.
 */
package details;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class ObtainLayoutResourceIdBody extends JoinPointInvoker {
  public ObtainLayoutResourceIdBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // The int result is boxed through ArgConverter.toIntObject so it fits invoke's Object return
    // type.
    return ArgConverter.toIntObject(DetailsFragment.obtainLayoutResourceId_aroundBody2((DetailsFragment) resourceIds[0], (JoinPoint) resourceIds[1]));
  }
}
