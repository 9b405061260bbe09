/*
 * Replays a captured call to the static PlayerInfoAdapter.postCollect from the inherited state
 * array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PostCollectInvoker extends JoinPointInvoker {

    public PostCollectInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) {
        // Slot 1 is unboxed to boolean through ArgConverter and slot 2 is the join point; null is
        // returned.
        PlayerInfoAdapter.postCollect((PlayerInfoAdapter) this.state[0],ArgConverter.unboxBoolean(this.state[1]),(JoinPoint) this.state[2]);
        return null;
    }
}
