/*
 * Calls SearchKeyAdapter.getCountBody with the stored adapter and join point and returns its
 * result boxed by ArgConverter, so invoke can hand it back as an Object.
 */
package inventory.aspect;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.rallerel.oversea.inventory.ui.adapter.SearchKeyAdapter;

import org.aspectj.lang.JoinPoint;

public class SearchKeyAdapterCountInvoker extends JoinPointInvoker {

  public SearchKeyAdapterCountInvoker(Object[] args) {
    super(args);
  }

  // Calls the woven body and boxes its result.
  @Override
  public Object invoke(Object[] args) {
    return ArgConverter.box(SearchKeyAdapter.getCountBody((SearchKeyAdapter)this.args[0], (JoinPoint)this.args[1]));
  }
}
