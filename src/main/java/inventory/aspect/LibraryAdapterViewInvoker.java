package inventory.aspect;

import android.view.ViewGroup;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;

import org.aspectj.lang.JoinPoint;

/**
 * Slots in this.args must stay adapter, parent, view type, join point; the array passed to invoke
 * is ignored.
 */
public class LibraryAdapterViewInvoker extends JoinPointInvoker {

  public LibraryAdapterViewInvoker(Object[] args) {
    super(args);
  }

  // Calls the woven body with the stored adapter, parent, view type and join point.
  @Override
  public Object invoke(Object[] args) {
    return LibraryAdapter.createHolderImpl((LibraryAdapter)this.args[0], (ViewGroup)this.args[1], ArgConverter.toInt(this.args[2]), (JoinPoint)this.args[3]);
  }
}
