/*
 * Defers EffectAnimFileUnZipOnlyTask.unzipFile as an AspectJ around-closure. run takes the task
 * from state slot 0 and the join point from slot 1, and returns null once the call completes.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EffectAnimFileUnZipOnlyTaskInvoker extends AroundClosure {
	public EffectAnimFileUnZipOnlyTaskInvoker(Object[] identifier) {
		super(identifier);
	}

	@Override
	public Object run(Object[] paramList) throws Throwable {
		Object[] objArray = this.state;
		EffectAnimFileUnZipOnlyTask.unzipFile((EffectAnimFileUnZipOnlyTask) objArray[0], (JoinPoint) objArray[1]);
		return null;
	}
}
