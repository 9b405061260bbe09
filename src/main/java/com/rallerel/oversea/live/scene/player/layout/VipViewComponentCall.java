/*
 * Casts slot 1 to a pay Component and converts slot 2 with ArgConverter.toBoolean, then calls
 * doApplyComponent with the view and the JoinPoint.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipViewComponentCall extends JoinPointInvoker {
	public VipViewComponentCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveVipView.doApplyComponent((LiveVipView)argi[0], (LiveSourceEntity.AuthInfo.PayInfo.Info.Component)argi[1], ArgConverter.toBoolean(argi[2]), (JoinPoint)argi[3]);
		return null;
	}
}
