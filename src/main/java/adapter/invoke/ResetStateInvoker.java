/*
 * Replays a captured call to the static PlayerInfoAdapter.resetState using the adapter and join
 * point stored in the inherited state array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ResetStateInvoker extends JoinPointInvoker {

    public ResetStateInvoker(Object [] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
       PlayerInfoAdapter.resetState((PlayerInfoAdapter) this.state[0],(JoinPoint) this.state[1]);
       return null;
    }
}
