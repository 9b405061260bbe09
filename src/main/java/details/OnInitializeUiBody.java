/*
 * Runs DetailsFragment.onInitializeUI_aroundBody6 with the values stored at construction when
 * invoke is called.
 */
package details;

import android.os.Bundle;
import android.view.View;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class OnInitializeUiBody extends JoinPointInvoker {
  public OnInitializeUiBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // Expects the fragment, the View, the Bundle and the JoinPoint at indexes 0 to 3, and returns
    // null.
    DetailsFragment.onInitializeUI_aroundBody6((DetailsFragment) resourceIds[0], (View) resourceIds[1], (Bundle) resourceIds[2], (JoinPoint) resourceIds[3]);
    return null;
  }
}
