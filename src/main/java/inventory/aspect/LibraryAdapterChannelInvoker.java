/*
 * Runs LibraryAdapter.getItemTemplate on the stored adapter, ChannelLibraryBean and join point,
 * and returns its result boxed by ArgConverter to fit the Object return type.
 */
package inventory.aspect;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.rallerel.oversea.inventory.bean.ChannelLibraryBean;
import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;

import org.aspectj.lang.JoinPoint;

public class LibraryAdapterChannelInvoker extends JoinPointInvoker {

  public LibraryAdapterChannelInvoker(Object[] args) {
    super(args);
  }

  // Calls the woven body and boxes its result.
  @Override
  public Object invoke(Object[] args) {
    // Slots 0 to 2 of this.args must match these three casts in order.
    return ArgConverter.box(LibraryAdapter.getItemTemplate((LibraryAdapter)this.args[0], (ChannelLibraryBean)this.args[1], (JoinPoint)this.args[2]));
  }
}
