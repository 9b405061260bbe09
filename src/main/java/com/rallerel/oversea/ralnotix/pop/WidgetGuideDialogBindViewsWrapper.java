/*
 * Calls RalnotixWidgetGuideDialog.bindViews with the dialog at state index 0 and the JoinPoint at
 * index 1; run then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class WidgetGuideDialogBindViewsWrapper extends JoinPointInvoker{
    public WidgetGuideDialogBindViewsWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) {
		Object[] paramList = this.state;
        RalnotixWidgetGuideDialog.bindViews((RalnotixWidgetGuideDialog)paramList[0], (JoinPoint)paramList[1]);
		return null;
	}
}
