/*
 * Calls RalnotixAudioListDialog.scrollToCurrentMusic with the dialog and JoinPoint from state
 * slots 0 and 1; run returns null and lets any Throwable propagate.
 */
package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListScrollToCurrentMusicWrapper extends JoinPointInvoker{
    public AudioListScrollToCurrentMusicWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) throws Throwable {
		Object[] paramList = this.state;
        RalnotixAudioListDialog.scrollToCurrentMusic((RalnotixAudioListDialog)paramList[0], (JoinPoint)paramList[1]);
		return null;
	}
}
