/*
 * Replays a captured call to the static PlayerInfoAdapter.applyNextPageData, rebuilding its
 * arguments from the inherited state array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

import java.util.List;

public class ApplyNextPageInvoker extends JoinPointInvoker {

    public ApplyNextPageInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) throws Throwable {
        // The list in slot 1 is cast to a raw List, so its element type is not checked here; slot
        // 2 is unboxed to int.
        PlayerInfoAdapter.applyNextPageData((PlayerInfoAdapter) this.state[0],(List) this.state[1],ArgConverter.unboxInt(this.state[2]),(JoinPoint) this.state[3]);
        return null;
    }
}
