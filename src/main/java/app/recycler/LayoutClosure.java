package app.recycler;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

public class LayoutClosure extends AroundClosure {

	/**
	 * The args parameter is ignored. Slot 1 goes through Conversions.intValue before the call, and the result is
	 * always null.
	 */
	@Override
	public Object run(Object[] args) {
		Object[] all = state;
		com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper.invokeSuperOnScrollStateChanged((com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper) all[0], Conversions.intValue(all[1]), (org.aspectj.lang.JoinPoint) all[2]);
		return null;
	}

	public LayoutClosure(Object[] args) {
		super(args);
	}

}
