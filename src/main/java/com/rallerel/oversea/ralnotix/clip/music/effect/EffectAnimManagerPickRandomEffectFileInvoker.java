/*
 * Defers EffectAnimManager.pickRandomEffectFile as an AspectJ around-closure. run unpacks the
 * manager and the join point from state and returns the picked object unchanged.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EffectAnimManagerPickRandomEffectFileInvoker extends AroundClosure {
	public EffectAnimManagerPickRandomEffectFileInvoker(Object[] identifier) {
		super(identifier);
	}

	@Override
	public Object run(Object[] paramList) throws Throwable {
		Object[] objArray = this.state;
		return EffectAnimManager.pickRandomEffectFile((EffectAnimManager) objArray[0], (JoinPoint) objArray[1]);
	}
}
