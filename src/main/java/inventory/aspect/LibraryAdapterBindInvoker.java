package inventory.aspect;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.rallerel.oversea.inventory.bean.ChannelLibraryBean;
import com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter;
import com.rallerel.imgo.widget.ViewHelper;

import org.aspectj.lang.JoinPoint;

import java.util.List;

/**
 * Slot order is adapter, ViewHelper, position, ChannelLibraryBean, list, join point; invoke never
 * reads its own argument and always returns null.
 */
public class LibraryAdapterBindInvoker extends JoinPointInvoker {

  public LibraryAdapterBindInvoker(Object[] args) {
    super(args);
  }

  // Calls the woven body with the stored helper, position, item, list and join point.
  @Override
  public Object invoke(Object[] args) {
    LibraryAdapter.onBindViewHolderBody((LibraryAdapter)this.args[0], (ViewHelper)this.args[1], ArgConverter.toInt(this.args[2]), (ChannelLibraryBean)this.args[3], (List)this.args[4], (JoinPoint)this.args[5]);
    return null;
  }
}
