/*
 * Replays a captured call to the static VerticalVideoAdapter.VideoMoreViewHolder.bindUIImpl,
 * passing the holder itself as the first argument.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.VerticalVideoAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VideoMoreBindInvoker extends JoinPointInvoker {

    public VideoMoreBindInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) {
        // Slot 1 is the position, unboxed to int through ArgConverter, and slot 2 is the join
        // point; null is returned.
        VerticalVideoAdapter.VideoMoreViewHolder.bindUIImpl((VerticalVideoAdapter.VideoMoreViewHolder) this.state[0],ArgConverter.unboxInt(this.state[1]),(JoinPoint) this.state[2]);
        return null;
    }
}
