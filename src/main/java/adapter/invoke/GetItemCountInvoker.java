/*
 * Replays a captured call to the static GridNumberAdapter.getItemCountImpl and returns its result.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.GridNumberAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class GetItemCountInvoker extends JoinPointInvoker {

    public GetItemCountInvoker(Object [] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // ArgConverter.box turns the count into the Object that invoke returns.
        return ArgConverter.box(GridNumberAdapter.getItemCountImpl((GridNumberAdapter) this.state[0],(JoinPoint) this.state[1]));
    }
}
