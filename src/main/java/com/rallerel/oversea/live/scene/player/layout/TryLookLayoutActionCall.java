/*
 * Forwards five stored slots to doVipJump: the layout, the pay Action, the View, a flag that
 * ArgConverter.toBoolean converts from slot 3, and the JoinPoint. Any Throwable from the call
 * propagates.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutActionCall extends JoinPointInvoker {
	public TryLookLayoutActionCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveTryLookLayout.doVipJump((LiveTryLookLayout)argi[0], (LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action)argi[1], (View)argi[2], ArgConverter.toBoolean(argi[3]), (JoinPoint)argi[4]);
		return null;
	}
}
