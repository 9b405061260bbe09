/*
 * Defers EffectAnimManager.applyConfig as an AspectJ around-closure. The state array holds the
 * manager, the config String and the join point, in that order, and run returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EffectAnimManagerApplyConfigInvoker extends AroundClosure {
	public EffectAnimManagerApplyConfigInvoker(Object[] identifier) {
		super(identifier);
	}

	@Override
	public Object run(Object[] paramList) {
		Object[] objArray = this.state;
		EffectAnimManager.applyConfig((EffectAnimManager) objArray[0], (String) objArray[1], (JoinPoint) objArray[2]);
		return null;
	}
}
