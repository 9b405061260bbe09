/*
 * Runs DetailsFragment.onConfigurationChanged_aroundBody132 with the values stored at construction
 * when invoke is called.
 */
package details;

import android.content.res.Configuration;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class OnConfigurationChangedBody extends JoinPointInvoker {
  public OnConfigurationChangedBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {

    // The Configuration at index 1 is the Android resource configuration imported above, not
    // Hibernate's; index 2 is the JoinPoint.
    DetailsFragment.onConfigurationChanged_aroundBody132((DetailsFragment) resourceIds[0], (Configuration) resourceIds[1], (JoinPoint) resourceIds[2]);
    return null;
  }
}
