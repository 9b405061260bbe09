/*
 * Defers EffectAnimManager.removeDownloadInfo as an AspectJ around-closure. State slot 0 holds the
 * manager, slot 1 the download task and slot 2 the join point; run returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EffectAnimManagerRemoveDownloadInfoInvoker extends AroundClosure {
	public EffectAnimManagerRemoveDownloadInfoInvoker(Object[] identifier) {
		super(identifier);
	}

	@Override
	public Object run(Object[] paramList) {
		Object[] objArray = this.state;
		EffectAnimManager.removeDownloadInfo((EffectAnimManager) objArray[0], (download.DownloadTask) objArray[1], (JoinPoint) objArray[2]);
		return null;
	}
}
