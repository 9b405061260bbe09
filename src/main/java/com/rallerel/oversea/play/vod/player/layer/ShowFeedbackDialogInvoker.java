/*
 * Calls BarrageLayer.showFeedbackDialogImpl with the layer, the MgtvDanmakusEntity.ItemInfo, the
 * android View and the JoinPoint, taken from state slots 0 to 3, and lets any Throwable propagate.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import android.view.View;
import org.aspectj.lang.JoinPoint;

public class ShowFeedbackDialogInvoker extends JoinPointInvoker {
	public ShowFeedbackDialogInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable {
		BarrageLayer.showFeedbackDialogImpl((BarrageLayer) state[0], (MgtvDanmakusEntity.ItemInfo) state[1], (View) state[2], (JoinPoint) state[3]);
		return null;
	}
}
