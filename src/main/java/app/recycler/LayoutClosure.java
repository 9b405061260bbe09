package app.recycler;

import b80.e_2;
import org.aspectj.runtime.internal.AroundClosure;

public class LayoutClosure extends AroundClosure {

	/**
	 * The args parameter is ignored. Slot 1 goes through e_2.l before the call, and the result is
	 * always null.
	 */
	@Override
	public Object run(Object[] args) {
		Object[] all = state;
		com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper.invokeSuperOnScrollStateChanged((com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper) all[0], e_2.l(all[1]), (org.aspectj.lang.JoinPoint) all[2]);
		return null;
	}

	public LayoutClosure(Object[] args) {
		super(args);
	}

}
