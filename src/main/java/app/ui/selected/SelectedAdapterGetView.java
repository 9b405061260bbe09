package app.ui.selected;

import android.view.ViewGroup;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.selected.adapter.SelectedAdapter;

import org.aspectj.lang.JoinPoint;

// Runs the original body of the advised adapter method with the captured arguments.
public class SelectedAdapterGetView extends JoinPointInvoker {
    public SelectedAdapterGetView(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // The os parameter is ignored; state holds the adapter, ViewGroup, int and join point in
        // that order.
        Object[] args = state;
        // The int was captured as an object and is converted back before the body runs.
        return SelectedAdapter.getViewAroundBody((SelectedAdapter) args[0], (ViewGroup) args[1], ArgConverter.toInt(args[2]), (JoinPoint) args[3]);
    }
}
