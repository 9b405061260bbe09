/*
 * Routes a stored call to DynamicInnerOnScrollListener.setScrollFlagBody through the
 * JoinPointInvoker interface.
 */
package scroll;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.listener.DynamicInnerOnScrollListener;

import org.aspectj.lang.JoinPoint;

public class ScrollEndInvoker extends JoinPointInvoker {
	public ScrollEndInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Three slots are expected: the listener, a boolean unboxed by ArgConverter, and the
		// JoinPoint last.
		DynamicInnerOnScrollListener.setScrollFlagBody((DynamicInnerOnScrollListener) this.args[0], ArgConverter.unboxBoolean(this.args[1]), (JoinPoint) this.args[2]);
		return null;
	}
}
