/*
 * Replays a captured call to the static PlayerInfoAdapter.resolveLayoutId and returns its boxed
 * result.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ResolveLayoutIdInvoker extends JoinPointInvoker {

    public ResolveLayoutIdInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) {
        // The int argument in slot 1 is unboxed and the result is boxed, both through
        // ArgConverter.
        return ArgConverter.box(PlayerInfoAdapter.resolveLayoutId((PlayerInfoAdapter) this.state[0],ArgConverter.unboxInt(this.state[1]),(JoinPoint) this.state[2]));
    }
}
