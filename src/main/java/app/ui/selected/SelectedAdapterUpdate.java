package app.ui.selected;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.selected.adapter.SelectedAdapter;

import org.aspectj.lang.JoinPoint;

// Runs the original body of the advised adapter method with the captured arguments.
public class SelectedAdapterUpdate extends JoinPointInvoker {
    public SelectedAdapterUpdate(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // The os parameter is ignored; state holds the adapter, int and join point in that order,
        // and the body's result is returned.
        Object[] args = this.state;
        return SelectedAdapter.updateAroundBody((SelectedAdapter) args[0], ArgConverter.toInt(args[1]), (JoinPoint) args[2]);
    }
}
