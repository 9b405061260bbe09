/*
 * Replays a captured call to the static VerticalVideoAdapter.onCreateViewHolderImpl and returns
 * the holder it produces.
 */
package adapter.invoke;

import android.view.ViewGroup;

import com.rallerel.oversea.play.vod.details.ui.adapter.VerticalVideoAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VerticalCreateViewHolderInvoker extends JoinPointInvoker {

    public VerticalCreateViewHolderInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) {
        // Slot 1 is the parent ViewGroup and slot 2 the view type, unboxed to int. The result is
        // returned without ArgConverter.box.
        return VerticalVideoAdapter.onCreateViewHolderImpl((VerticalVideoAdapter) this.state[0],(ViewGroup) this.state[1],ArgConverter.unboxInt(this.state[2]),(JoinPoint) this.state[3]);
    }
}
