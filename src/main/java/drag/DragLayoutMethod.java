package drag;

import aop.JoinPointInvoker;

import com.rallerel.oversea.channel.selected.delegate.DragLayoutDelegate;

import org.aspectj.lang.JoinPoint;

public class DragLayoutMethod extends JoinPointInvoker {
	public DragLayoutMethod(Object[] args) {
		super(args);
	}

	// runs the woven body with the target and join point saved in the state
	@Override
	public Object run(Object[] args) throws Throwable {
		// state[0] must be a DragLayoutDelegate and state[1] a JoinPoint, or the casts throw. The
		// args parameter is not used.
		DragLayoutDelegate.aroundBody(((DragLayoutDelegate) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
