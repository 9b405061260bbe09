/*
 * Defers a call to EffectAnimFileDownloadTask$1.onTaskEvent. run ignores its own argument array
 * and unpacks the receiver, a String, the download task and the join point from the state array
 * given to the constructor.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EffectAnimDownloadTaskEventInvoker extends AroundClosure {
	public EffectAnimDownloadTaskEventInvoker(Object[] identifier) {
		super(identifier);
	}

	@Override
	public Object run(Object[] paramList) {
		Object[] objArray = this.state;
		EffectAnimFileDownloadTask$1.onTaskEvent((EffectAnimFileDownloadTask$1) objArray[0], (String) objArray[1], (download.DownloadTask) objArray[2], (JoinPoint) objArray[3]);
		return null;
	}
}
