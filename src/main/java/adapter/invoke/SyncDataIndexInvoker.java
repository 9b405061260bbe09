/*
 * Replays a captured call to the static PlayerInfoAdapter.syncDataIndex with the adapter, list and
 * join point from the inherited state array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

import java.util.List;

public class SyncDataIndexInvoker extends JoinPointInvoker {

    public SyncDataIndexInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) {
        // The raw List cast does not check element types; null is returned.
        PlayerInfoAdapter.syncDataIndex((PlayerInfoAdapter) this.state[0],(List) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
