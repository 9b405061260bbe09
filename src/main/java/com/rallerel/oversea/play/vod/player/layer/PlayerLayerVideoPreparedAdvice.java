package com.rallerel.oversea.play.vod.player.layer;

public class PlayerLayerVideoPreparedAdvice extends b80.a_2 {
	public PlayerLayerVideoPreparedAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// The args parameter is ignored; the layer and join point come from this.a.
		PlayerLayer.onVideoPrepared_aroundBody20((PlayerLayer) this.a[0], (org.aspectj.lang.JoinPoint) this.a[1]);
		return null;
	}
}
