/*
 * Replays a captured call to the static PlayerInfoAdapter.applyCollect, rebuilding its arguments
 * from the inherited state array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ApplyCollectInvoker extends JoinPointInvoker {

    public ApplyCollectInvoker(Object [] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
       // Slot 1 goes through ArgConverter.unboxBoolean to reach the primitive boolean parameter;
       // slot 2 is the join point.
       PlayerInfoAdapter.applyCollect((PlayerInfoAdapter) this.state[0],ArgConverter.unboxBoolean(this.state[1]),(JoinPoint) this.state[2]);
       return null;
    }
}
