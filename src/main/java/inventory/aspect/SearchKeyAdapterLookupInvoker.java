package inventory.aspect;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.rallerel.oversea.inventory.ui.adapter.SearchKeyAdapter;

import org.aspectj.lang.JoinPoint;

/**
 * Slot order is adapter, position, join point; the result is returned as is, without boxing.
 */
public class SearchKeyAdapterLookupInvoker extends JoinPointInvoker {

  public SearchKeyAdapterLookupInvoker(Object[] args) {
    super(args);
  }

  // Calls the woven body with the stored adapter, position and join point.
  @Override
  public Object invoke(Object[] args) {
    return SearchKeyAdapter.getItemDataBody((SearchKeyAdapter)this.args[0], ArgConverter.toInt(this.args[1]), (JoinPoint)this.args[2]);
  }
}
