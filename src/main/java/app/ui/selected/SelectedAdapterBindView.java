package app.ui.selected;

import android.view.ViewGroup;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.selected.adapter.SelectedAdapter;

import org.aspectj.lang.JoinPoint;

// Runs the original body of the advised adapter method with the captured arguments.
public class SelectedAdapterBindView extends JoinPointInvoker {
    public SelectedAdapterBindView(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // The os parameter is ignored; state holds the adapter, ViewGroup, int, item and join
        // point in that order.
        Object[] args = this.state;
        SelectedAdapter.bindViewAroundBody((SelectedAdapter) args[0], (ViewGroup) args[1], ArgConverter.toInt(args[2]), args[3], (JoinPoint) args[4]);
        // The advised body returns nothing, so null is returned.
        return null;
    }
}
