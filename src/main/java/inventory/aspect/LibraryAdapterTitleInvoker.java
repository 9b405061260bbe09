/*
 * Runs LibraryAdapter.parseColorBody on the stored adapter, string, converted int and join point,
 * and returns its result boxed through ArgConverter.
 */
package inventory.aspect;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;

import org.aspectj.lang.JoinPoint;

public class LibraryAdapterTitleInvoker extends JoinPointInvoker {

  public LibraryAdapterTitleInvoker(Object[] args) {
    super(args);
  }

  // Calls the woven body and boxes its result.
  @Override
  public Object invoke(Object[] args) {
    // Slot order in this.args is adapter, string, int and join point.
    return ArgConverter.box(LibraryAdapter.parseColorBody((LibraryAdapter)this.args[0], (String)this.args[1], ArgConverter.toInt(this.args[2]), (JoinPoint)this.args[3]));
  }
}
