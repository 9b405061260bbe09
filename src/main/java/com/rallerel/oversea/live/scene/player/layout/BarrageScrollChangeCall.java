/*
 * Forwards a stored scroll-state event to InnerChatScrollChange.handleScrollStateChange. The int
 * state sits boxed in slot 2, so ArgConverter.toInt unboxes it before the call, while slots 0, 1
 * and 3 are plain casts.
 */
package com.rallerel.oversea.live.scene.player.layout;

import androidx.recyclerview.widget.RecyclerView;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageScrollChangeCall extends JoinPointInvoker {
	public BarrageScrollChangeCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveBarrageLayout.InnerChatScrollChange.handleScrollStateChange((LiveBarrageLayout.InnerChatScrollChange)argi[0], (RecyclerView)argi[1], ArgConverter.toInt(argi[2]), (JoinPoint)argi[3]);
		return null;
	}
}
