package app.recycler;

import org.aspectj.runtime.internal.AroundClosure;

public class ErrorHandlerClosure extends AroundClosure {

	/**
	 * The args parameter is ignored. The stored array state supplies the wrapper, the Throwable and
	 * the JoinPoint, in that order.
	 */
	@Override
	public Object run(Object[] args) {
		Object[] all = state;
		com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper.handleSendCustomError((com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper) all[0], (java.lang.Throwable) all[1], (org.aspectj.lang.JoinPoint) all[2]);
		return null;
	}

	public ErrorHandlerClosure(Object[] args) {
		super(args);
	}

}
