/*
 * Invokes RalnotixAudioListDialog.handleStart with the dialog at state index 0 and the JoinPoint
 * at index 1; run then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListHandleStartWrapper extends JoinPointInvoker{
    public AudioListHandleStartWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) {
		Object[] paramList = this.state;
        RalnotixAudioListDialog.handleStart((RalnotixAudioListDialog)paramList[0], (JoinPoint)paramList[1]);
		return null;
	}
}
