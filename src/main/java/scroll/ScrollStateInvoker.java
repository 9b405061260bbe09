/*
 * Replays a scroll-offset event by calling DynamicInnerOnScrollListener.onScrolledBody with
 * arguments unpacked from the args field.
 */
package scroll;

import androidx.recyclerview.widget.RecyclerView;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.listener.DynamicInnerOnScrollListener;

import org.aspectj.lang.JoinPoint;

public class ScrollStateInvoker extends JoinPointInvoker {
	public ScrollStateInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		// Five slots are needed: the listener, the RecyclerView, two ints unboxed through
		// ArgConverter, and the JoinPoint last; the result is always null.
		DynamicInnerOnScrollListener.onScrolledBody((DynamicInnerOnScrollListener) this.args[0], (RecyclerView) this.args[1], ArgConverter.unboxInt(this.args[2]), ArgConverter.unboxInt(this.args[3]), (JoinPoint) this.args[4]);
		return null;
	}
}
