/*
 * Forwards a stored call to LiveBarrageLayout.enqueueWordNews, casting slot 0 to the layout, slot
 * 1 to the chat entity and slot 2 to the JoinPoint. The argv given to run goes unused.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayoutChatCall extends JoinPointInvoker {
	public BarrageLayoutChatCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveBarrageLayout.enqueueWordNews((LiveBarrageLayout)argi[0], (LiveChatDataEntity)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
