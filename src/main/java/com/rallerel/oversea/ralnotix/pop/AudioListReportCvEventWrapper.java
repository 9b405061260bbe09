/*
 * Calls RalnotixAudioListDialog.reportCvEvent with the dialog and JoinPoint held in state slots 0
 * and 1, and returns null from run.
 */
package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListReportCvEventWrapper extends JoinPointInvoker{
    public AudioListReportCvEventWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) {
		Object[] paramList = this.state;
        RalnotixAudioListDialog.reportCvEvent((RalnotixAudioListDialog)paramList[0], (JoinPoint)paramList[1]);
		return null;
	}
}
