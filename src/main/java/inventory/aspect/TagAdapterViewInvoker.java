/*
 * Forwards the stored adapter, position, view, parent ViewGroup and join point to
 * TagAdapter.getViewBody and returns its result as is.
 */
package inventory.aspect;

import android.view.View;
import android.view.ViewGroup;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.rallerel.oversea.inventory.ui.adapter.TagAdapter;

import org.aspectj.lang.JoinPoint;

public class TagAdapterViewInvoker extends JoinPointInvoker {

  public TagAdapterViewInvoker(Object[] args) {
    super(args);
  }

  // Calls the woven body with the stored position, views and join point.
  @Override
  public Object invoke(Object[] args) {
    // Slot order in this.args is adapter, int position, view, parent and join point.
    return TagAdapter.getViewBody((TagAdapter)this.args[0], ArgConverter.toInt(this.args[1]), (View)this.args[2], (ViewGroup)this.args[3], (JoinPoint)this.args[4]);
  }
}
