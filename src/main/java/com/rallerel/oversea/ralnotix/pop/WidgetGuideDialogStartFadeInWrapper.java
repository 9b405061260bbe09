/*
 * Calls RalnotixWidgetGuideDialog.startFadeIn using the dialog and JoinPoint stored in state slots
 * 0 and 1; run returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class WidgetGuideDialogStartFadeInWrapper extends JoinPointInvoker{
    public WidgetGuideDialogStartFadeInWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) {
		Object[] paramList = this.state;
        RalnotixWidgetGuideDialog.startFadeIn((RalnotixWidgetGuideDialog)paramList[0], (JoinPoint)paramList[1]);
		return null;
	}
}
