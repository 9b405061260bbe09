/*
 * Runs DetailsFragment.prepareVideoForPlayer_aroundBody32 with the values stored at construction
 * when invoke is called.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class PrepareVideoBody extends JoinPointInvoker {
  public PrepareVideoBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {

    // Index 0 must be the fragment and index 1 the JoinPoint, or the casts throw.
    DetailsFragment.prepareVideoForPlayer_aroundBody32((DetailsFragment) resourceIds[0], (JoinPoint) resourceIds[1]);
    return null;
  }
}
