/*
 * Replays a captured call to the static PlayerInfoAdapter.loadViewType and returns its boxed
 * result.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LoadViewTypeInvoker extends JoinPointInvoker {

    public LoadViewTypeInvoker(Object [] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 is unboxed to int on the way in, and the result is boxed on the way out, both
        // through ArgConverter.
        return ArgConverter.box(PlayerInfoAdapter.loadViewType((PlayerInfoAdapter) this.state[0],ArgConverter.unboxInt(this.state[1]),(JoinPoint) this.state[2]));
    }
}
