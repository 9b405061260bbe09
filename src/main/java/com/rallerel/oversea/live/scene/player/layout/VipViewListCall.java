/*
 * Hands the stored VIP view, a raw List and the JoinPoint to doSetComponents. The List cast is
 * unchecked, so the types of its elements are not verified here.
 */
package com.rallerel.oversea.live.scene.player.layout;

import java.util.List;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipViewListCall extends JoinPointInvoker {
	public VipViewListCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveVipView.doSetComponents((LiveVipView)argi[0], (List)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
