/*
 * Passes the stored VIP view, a single pay Component and the JoinPoint to doHandleComponent and
 * returns null. Exceptions propagate.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipViewComponentAltCall extends JoinPointInvoker {
	public VipViewComponentAltCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveVipView.doHandleComponent((LiveVipView)argi[0], (LiveSourceEntity.AuthInfo.PayInfo.Info.Component)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
