package inventory.aspect;

import android.view.View;

import runtime.JoinPointInvoker;

import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;

import org.aspectj.lang.JoinPoint;

/**
 * Slot order is adapter, view, join point; invoke ignores its argument and always returns null.
 */
public class LibraryAdapterViewClickInvoker extends JoinPointInvoker {

  public LibraryAdapterViewClickInvoker(Object[] args) {
    super(args);
  }

  // Calls the woven body with the stored adapter, view and join point.
  @Override
  public Object invoke(Object[] args) {
    LibraryAdapter.setHeaderViewBody((LibraryAdapter)this.args[0], (View)this.args[1], (JoinPoint)this.args[2]);
    return null;
  }
}
