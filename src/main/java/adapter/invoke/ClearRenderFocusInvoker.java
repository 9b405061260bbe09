/*
 * Replays a captured call to the static PlayerInfoAdapter.clearAllRenderFocus, which takes only
 * the adapter and the join point.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ClearRenderFocusInvoker extends JoinPointInvoker {

    public ClearRenderFocusInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) throws Throwable {
        // Any outcome of the call is not passed on, so invoke yields null.
        PlayerInfoAdapter.clearAllRenderFocus((PlayerInfoAdapter) this.state[0],(JoinPoint) this.state[1]);
        return null;
    }
}
