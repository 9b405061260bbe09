/*
 * Defers EffectAnimManager.removeUnusedEffectFiles as an AspectJ around-closure. run reads the
 * manager and the join point from state, makes the call, and returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EffectAnimManagerRemoveUnusedEffectFilesInvoker extends AroundClosure {
	public EffectAnimManagerRemoveUnusedEffectFilesInvoker(Object[] identifier) {
		super(identifier);
	}

	@Override
	public Object run(Object[] paramList) throws Throwable {
		Object[] objArray = this.state;
		EffectAnimManager.removeUnusedEffectFiles((EffectAnimManager) objArray[0], (JoinPoint) objArray[1]);
		return null;
	}
}
