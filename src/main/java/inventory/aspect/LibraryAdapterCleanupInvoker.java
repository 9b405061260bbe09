package inventory.aspect;

import runtime.JoinPointInvoker;

import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;

import org.aspectj.lang.JoinPoint;

/**
 * Slot order is adapter then join point; invoke ignores its argument and always returns null.
 */
public class LibraryAdapterCleanupInvoker extends JoinPointInvoker {

  public LibraryAdapterCleanupInvoker(Object[] args) {
    super(args);
  }

  // Calls the woven body with the stored adapter and join point.
  @Override
  public Object invoke(Object[] args) {
    LibraryAdapter.releaseAdViewsBody((LibraryAdapter)this.args[0], (JoinPoint)this.args[1]);
    return null;
  }
}
