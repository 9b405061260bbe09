/*
 * Replays a captured call to the static GridNumberAdapter.GridViewHolder.bindUIImpl, passing the
 * holder itself as the first argument.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.GridNumberAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BindUIInvoker extends JoinPointInvoker {

    public BindUIInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) {
        // Slot 1 is the position, unboxed to int through ArgConverter; null is returned.
        GridNumberAdapter.GridViewHolder.bindUIImpl((GridNumberAdapter.GridViewHolder) this.state[0],ArgConverter.unboxInt(this.state[1]),(JoinPoint) this.state[2]);
        return null;
    }
}
