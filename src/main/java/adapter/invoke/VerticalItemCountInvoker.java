/*
 * Replays a captured call to the static VerticalVideoAdapter.getItemCountImpl and returns its
 * result.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.VerticalVideoAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VerticalItemCountInvoker extends JoinPointInvoker {

    public VerticalItemCountInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) {
        // ArgConverter.box turns the count into the Object that invoke returns.
        return ArgConverter.box(VerticalVideoAdapter.getItemCountImpl((VerticalVideoAdapter) this.state[0],(JoinPoint) this.state[1]));
    }
}
