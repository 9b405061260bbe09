package inventory.aspect;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.inventory.ui.adapter.SearchKeyAdapter;

import org.aspectj.lang.JoinPoint;

import java.util.List;

/**
 * Slot order is adapter, ViewHelper, position, key string, list, join point; invoke never reads
 * its own argument and always returns null.
 */
public class SearchKeyAdapterRefreshInvoker extends JoinPointInvoker {

  public SearchKeyAdapterRefreshInvoker(Object[] args) {
    super(args);
  }

  // Calls the woven body with the stored helper, position, key, list and join point.
  @Override
  public Object invoke(Object[] args) {
    SearchKeyAdapter.setUIImpl((SearchKeyAdapter)this.args[0], (ViewHelper)this.args[1], ArgConverter.toInt(this.args[2]), (String)this.args[3], (List)this.args[4], (JoinPoint)this.args[5]);
    return null;
  }
}
