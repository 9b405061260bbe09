/*
 * Replays a captured call to the static VerticalVideoAdapter.setNextDataImpl with the adapter,
 * list and join point from the inherited state array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.VerticalVideoAdapter;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

import java.util.List;

public class VerticalSetNextDataInvoker extends JoinPointInvoker {

    public VerticalSetNextDataInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) {
        // The raw List cast does not check element types; null is returned.
        VerticalVideoAdapter.setNextDataImpl((VerticalVideoAdapter) this.state[0],(List) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
