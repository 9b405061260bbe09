package inventory.aspect;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import com.rallerel.oversea.inventory.ui.adapter.InventoryAdapter;

import org.aspectj.lang.JoinPoint;

/**
 * Uses this.args by fixed slot (adapter, position, join point) and ignores the array passed to
 * invoke.
 */
public class InventoryAdapterInvoker extends JoinPointInvoker {

  public InventoryAdapterInvoker(Object[] args) {
    super(args);
  }

  // Calls the woven body with the stored adapter, position and join point.
  @Override
  public Object invoke(Object[] args) {
    return InventoryAdapter.fragmentAt((InventoryAdapter)this.args[0], ArgConverter.toInt(this.args[1]), (JoinPoint)this.args[2]);
  }
}
