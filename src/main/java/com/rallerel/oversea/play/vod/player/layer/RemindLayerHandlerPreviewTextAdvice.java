package com.rallerel.oversea.play.vod.player.layer;

public class RemindLayerHandlerPreviewTextAdvice extends b80.a_2 {
	public RemindLayerHandlerPreviewTextAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// The found text is returned directly as Object, with no conversion call.
		return RemindLayer.InternalHandler.findPreviewPlayingText((RemindLayer.InternalHandler) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
	}
}
