package com.rallerel.oversea.ralnotix.clip.music.effect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.io.File;

public class EffectZipUtilExtractZipToInvoker extends AroundClosure {
	public EffectZipUtilExtractZipToInvoker(Object[] identifier) {
		super(identifier);
	}

	@Override
	public Object run(Object[] paramList) {
		Object[] objArray = this.state;
		// Boxes the primitive result because run must return an Object; unZipFile unboxes it
		// again.
		return Conversions.booleanObject(EffectZipUtil.extractZipTo((File) objArray[0], (File) objArray[1], (JoinPoint) objArray[2]));
	}
}
