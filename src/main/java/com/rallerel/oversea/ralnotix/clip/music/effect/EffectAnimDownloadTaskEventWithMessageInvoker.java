/*
 * Defers a call to EffectAnimFileDownloadTask$1.onTaskEventWithMessage. run ignores its arguments
 * and reads five state slots in order: the receiver, a String, the download task, the message
 * String and the join point.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EffectAnimDownloadTaskEventWithMessageInvoker extends AroundClosure {
	public EffectAnimDownloadTaskEventWithMessageInvoker(Object[] identifier) {
		super(identifier);
	}

	@Override
	public Object run(Object[] paramList) {
		Object[] objArray = this.state;
		EffectAnimFileDownloadTask$1.onTaskEventWithMessage((EffectAnimFileDownloadTask$1) objArray[0], (String) objArray[1], (download.DownloadTask) objArray[2], (String) objArray[3], (JoinPoint) objArray[4]);
		return null;
	}
}
