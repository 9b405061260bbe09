/*
 * Runs DetailsFragment.handleAllTaskDone_aroundBody30 with the values stored at construction each
 * time invoke is called.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class HandleAllTaskDoneBody extends JoinPointInvoker {
  public HandleAllTaskDoneBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {

    // Index 0 must be the fragment and index 1 the JoinPoint, or the casts throw
    // ClassCastException.
    DetailsFragment.handleAllTaskDone_aroundBody30((DetailsFragment) resourceIds[0], (JoinPoint) resourceIds[1]);
    return null;
  }
}
