/*
 * Calls LibraryAdapter.onBindViewHolderBody with arguments unpacked from the array given to the
 * superclass, then returns null after the call.
 */
package inventory.aspect;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;
import com.cyvenor.widget.CommonViewHolder;

import org.aspectj.lang.JoinPoint;

public class LibraryAdapterBindInvoker extends JoinPointInvoker {

  public LibraryAdapterBindInvoker(Object[] args) {
    super(args);
  }

  // Calls the woven body with the stored holder, position and join point.
  @Override
  public Object invoke(Object[] args) {
    // Slots of this.args run adapter, holder, position and join point; the position slot goes
    // through ArgConverter.toInt before the call.
    LibraryAdapter.onBindViewHolderBody((LibraryAdapter)this.args[0], (CommonViewHolder)this.args[1], ArgConverter.toInt(this.args[2]), (JoinPoint)this.args[3]);
    return null;
  }
}
