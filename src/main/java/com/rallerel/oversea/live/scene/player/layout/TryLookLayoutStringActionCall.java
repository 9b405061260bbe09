/*
 * Widest invoker here, with six slots passed to doGotoPay: the layout, a String, an int from
 * ArgConverter.toInt on slot 2, the pay Action, a boolean from ArgConverter.toBoolean on slot 4,
 * and the JoinPoint.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutStringActionCall extends JoinPointInvoker {
	public TryLookLayoutStringActionCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveTryLookLayout.doGotoPay((LiveTryLookLayout)argi[0], (String)argi[1], ArgConverter.toInt(argi[2]), (LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action)argi[3], ArgConverter.toBoolean(argi[4]), (JoinPoint)argi[5]);
		return null;
	}
}
