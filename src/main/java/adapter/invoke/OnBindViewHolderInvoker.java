/*
 * Replays a captured call to the static GridNumberAdapter.onBindViewHolderImpl, rebuilding the
 * adapter, holder, position and join point from the inherited state array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.GridNumberAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OnBindViewHolderInvoker extends JoinPointInvoker {

    public OnBindViewHolderInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) throws Throwable {
        // The position in slot 2 is unboxed to int; null is returned.
        GridNumberAdapter.onBindViewHolderImpl((GridNumberAdapter) this.state[0],(GridNumberAdapter.GridViewHolder) this.state[1],ArgConverter.unboxInt(this.state[2]),(JoinPoint) this.state[3]);
        return null;
    }
}
