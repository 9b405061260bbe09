/*
 * Unpacks five stored arguments into LibraryAdapter.bindItemWithPayloadsAndLoadMore and returns
 * null; invoke declares throws Throwable and catches nothing, so any failure of that call passes
 * straight to the caller.
 */
package inventory.aspect;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;
import com.cyvenor.widget.CommonViewHolder;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class LibraryAdapterListUpdater extends JoinPointInvoker {

  public LibraryAdapterListUpdater(Object[] args) {
    super(args);
  }

  // Calls the woven body with the stored holder, position, payloads and join point.
  @Override
  public Object invoke(Object[] args) throws Throwable {
    // The payloads slot is cast to a raw List, and slot 2 goes through ArgConverter.toInt.
    LibraryAdapter.bindItemWithPayloadsAndLoadMore((LibraryAdapter)this.args[0], (CommonViewHolder)this.args[1], ArgConverter.toInt(this.args[2]), (List)this.args[3], (JoinPoint)this.args[4]);
    return null;
  }
}
