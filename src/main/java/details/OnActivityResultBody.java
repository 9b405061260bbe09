/*
 * Runs DetailsFragment.onActivityResult_aroundBody12 with the values stored at construction when
 * invoke is called.
 */
package details;

import android.content.Intent;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class OnActivityResultBody extends JoinPointInvoker {
  public OnActivityResultBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // Indexes 1 and 2 are converted to ints by ArgConverter, index 3 is the Intent and index 4 the
    // JoinPoint; returns null.
    DetailsFragment.onActivityResult_aroundBody12((DetailsFragment) resourceIds[0], ArgConverter.toInt(resourceIds[1]), ArgConverter.toInt(resourceIds[2]), (Intent) resourceIds[3], (JoinPoint) resourceIds[4]);
    return null;
  }
}
