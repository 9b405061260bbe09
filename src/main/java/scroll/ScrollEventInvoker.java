/*
 * Replays a scroll-state change by calling DynamicInnerOnScrollListener.onScrollStateChangedBody
 * with arguments unpacked from the args field.
 */
package scroll;

import androidx.recyclerview.widget.RecyclerView;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.listener.DynamicInnerOnScrollListener;

import org.aspectj.lang.JoinPoint;

public class ScrollEventInvoker extends JoinPointInvoker {
	public ScrollEventInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Slots 0 to 3 hold the listener, the RecyclerView, the state int and the JoinPoint; a
		// wrong type in any slot throws ClassCastException before the call.
		DynamicInnerOnScrollListener.onScrollStateChangedBody((DynamicInnerOnScrollListener) this.args[0], (RecyclerView) this.args[1], ArgConverter.unboxInt(this.args[2]), (JoinPoint) this.args[3]);
		return null;
	}
}
