/*
 * Replays RalnotixAudioListDialog.handleViewCreated from a four-slot state array holding, in
 * order, the dialog, View, Bundle and JoinPoint; run returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.os.Bundle;
import android.view.View;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListHandleViewCreatedWrapper extends JoinPointInvoker{
    public AudioListHandleViewCreatedWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) throws Throwable {
		Object[] paramList = this.state;
        // A wrong type in any slot fails its cast with ClassCastException before the call is made.
        RalnotixAudioListDialog.handleViewCreated((RalnotixAudioListDialog)paramList[0], (View)paramList[1], (Bundle)paramList[2], (JoinPoint)paramList[3]);
		return null;
	}
}
