/*
 * Calls doOnVipButtonClick with the stored layout, the clicked View and the JoinPoint. Exceptions
 * from that method propagate out of run.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutViewCall extends JoinPointInvoker {
	public TryLookLayoutViewCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveTryLookLayout.doOnVipButtonClick((LiveTryLookLayout)argi[0], (View)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
