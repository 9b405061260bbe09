/*
 * Runs DetailsFragment.findPlayingVideo_aroundBody34 with the values stored at construction each
 * time invoke is called.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class FindPlayingVideoBody extends JoinPointInvoker {
  public FindPlayingVideoBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {

    // Index 0 must be the fragment and index 1 the JoinPoint, or the casts throw
    // ClassCastException.
    DetailsFragment.findPlayingVideo_aroundBody34((DetailsFragment) resourceIds[0], (JoinPoint) resourceIds[1]);
    return null;
  }
}
