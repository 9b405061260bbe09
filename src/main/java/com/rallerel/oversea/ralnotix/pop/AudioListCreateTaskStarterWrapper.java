/*
 * Runs RalnotixAudioListDialog.createTaskStarter on the dialog and JoinPoint stored in the
 * inherited state array, and returns its result to the caller.
 */
package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListCreateTaskStarterWrapper extends JoinPointInvoker{
    public AudioListCreateTaskStarterWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) {
		Object[] paramList = this.state;
        return RalnotixAudioListDialog.createTaskStarter((RalnotixAudioListDialog)paramList[0], (JoinPoint)paramList[1]);
	}
}
