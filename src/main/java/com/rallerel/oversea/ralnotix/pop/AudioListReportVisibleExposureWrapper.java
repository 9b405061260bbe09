/*
 * Calls RalnotixAudioListDialog.reportVisibleExposure using the dialog at state index 0 and the
 * JoinPoint at index 1; run returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListReportVisibleExposureWrapper extends JoinPointInvoker{
    public AudioListReportVisibleExposureWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) {
		Object[] paramList = this.state;
        RalnotixAudioListDialog.reportVisibleExposure((RalnotixAudioListDialog)paramList[0], (JoinPoint)paramList[1]);
		return null;
	}
}
