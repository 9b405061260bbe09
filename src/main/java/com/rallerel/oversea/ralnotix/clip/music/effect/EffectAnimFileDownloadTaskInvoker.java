/*
 * Defers EffectAnimFileDownloadTask.startDownload as an AspectJ around-closure. run takes the task
 * from state slot 0 and the join point from slot 1, ignores its own arguments, and returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EffectAnimFileDownloadTaskInvoker extends AroundClosure {
	public EffectAnimFileDownloadTaskInvoker(Object[] identifier) {
		super(identifier);
	}

	@Override
	public Object run(Object[] paramList) {
		Object[] objArray = this.state;
		EffectAnimFileDownloadTask.startDownload((EffectAnimFileDownloadTask) objArray[0], (JoinPoint) objArray[1]);
		return null;
	}
}
