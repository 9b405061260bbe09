/*
 * Defers EffectAnimManager.isDirEmpty as an AspectJ around-closure. It reads the manager, the File
 * and the join point from state, and boxes the primitive boolean result with
 * Conversions.booleanObject because run must return an Object.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.io.File;

public class EffectAnimManagerIsDirEmptyInvoker extends AroundClosure {
	public EffectAnimManagerIsDirEmptyInvoker(Object[] identifier) {
		super(identifier);
	}

	@Override
	public Object run(Object[] paramList) {
		Object[] objArray = this.state;
		return Conversions.booleanObject(EffectAnimManager.isDirEmpty((EffectAnimManager) objArray[0], (File) objArray[1], (JoinPoint) objArray[2]));
	}
}
