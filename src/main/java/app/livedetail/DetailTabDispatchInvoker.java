/*
 * Replays a captured argument array into DetailTabProvider.updateSelection when run is called. The
 * state slots are, in order, the provider, a boxed int and the JoinPoint.
 */
package app.livedetail;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import com.rallerel.oversea.live.scene.detail.adapter.DetailTabProvider;

import org.aspectj.lang.JoinPoint;

public class DetailTabDispatchInvoker extends JoinPointInvoker {

    public DetailTabDispatchInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DetailTabProvider.updateSelection((DetailTabProvider) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        // run gives back null whatever updateSelection does.
        return null;
    }

}
