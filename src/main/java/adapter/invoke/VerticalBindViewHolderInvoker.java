/*
 * Replays a captured call to the static VerticalVideoAdapter.onBindViewHolderImpl, rebuilding
 * adapter, holder, position and join point from the inherited state array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.VerticalVideoAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VerticalBindViewHolderInvoker extends JoinPointInvoker {

    public VerticalBindViewHolderInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) throws Throwable {
     // Slot 1 must be a VideoMoreViewHolder, and the position in slot 2 is unboxed to int through
     // ArgConverter.
     VerticalVideoAdapter.onBindViewHolderImpl((VerticalVideoAdapter) this.state[0],(VerticalVideoAdapter.VideoMoreViewHolder) this.state[1],ArgConverter.unboxInt(this.state[2]),(JoinPoint) this.state[3]);
     return null;
    }
}
