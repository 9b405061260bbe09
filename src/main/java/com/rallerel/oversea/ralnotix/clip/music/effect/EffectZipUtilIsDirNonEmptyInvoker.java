package com.rallerel.oversea.ralnotix.clip.music.effect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EffectZipUtilIsDirNonEmptyInvoker extends AroundClosure {
	public EffectZipUtilIsDirNonEmptyInvoker(Object[] identifier) {
		super(identifier);
	}

	@Override
	public Object run(Object[] paramList) {
		Object[] objArray = this.state;
		// Boxes the primitive result for run's Object return; checkDirValid unboxes it.
		return Conversions.booleanObject(EffectZipUtil.isDirNonEmpty((String) objArray[0], (JoinPoint) objArray[1]));
	}
}
