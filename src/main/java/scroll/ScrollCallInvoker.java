/*
 * Lets a JoinPointInvoker run DynamicInnerOnScrollListener.dispatchScrollBody with arguments
 * unpacked from its args field.
 */
package scroll;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.listener.DynamicInnerOnScrollListener;

import org.aspectj.lang.JoinPoint;

public class ScrollCallInvoker extends JoinPointInvoker {
	public ScrollCallInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Slot order is the listener, two ints unboxed by ArgConverter, then the JoinPoint; it
		// always returns null.
		DynamicInnerOnScrollListener.dispatchScrollBody((DynamicInnerOnScrollListener) this.args[0], ArgConverter.unboxInt(this.args[1]), ArgConverter.unboxInt(this.args[2]), (JoinPoint) this.args[3]);
		return null;
	}
}
