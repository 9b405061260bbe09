package app.recycler;

public class ErrorHandlerClosure extends b80.a_2 {

	/**
	 * The args parameter is ignored. The stored array a supplies the wrapper, the Throwable and
	 * the JoinPoint, in that order.
	 */
	@Override
	public Object f(Object[] args) {
		Object[] all = a;
		com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper.handleSendCustomError((com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper) all[0], (java.lang.Throwable) all[1], (org.aspectj.lang.JoinPoint) all[2]);
		return null;
	}

	public ErrorHandlerClosure(Object[] args) {
		super(args);
	}

}
