package inventory.aspect;

import runtime.JoinPointInvoker;

import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;

import org.aspectj.lang.JoinPoint;

/**
 * Slot order is adapter, string, join point; invoke ignores its argument and always returns null.
 */
public class LibraryAdapterKeyInvoker extends JoinPointInvoker {

  public LibraryAdapterKeyInvoker(Object[] args) {
    super(args);
  }

  // Calls the woven body with the stored adapter, string and join point.
  @Override
  public Object invoke(Object[] args) {
    LibraryAdapter.setImageTypeBody((LibraryAdapter)this.args[0], (String)this.args[1], (JoinPoint)this.args[2]);
    return null;
  }
}
