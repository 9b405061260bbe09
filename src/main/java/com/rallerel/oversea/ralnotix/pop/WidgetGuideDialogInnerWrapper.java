package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class WidgetGuideDialogInnerWrapper extends JoinPointInvoker{
    public WidgetGuideDialogInnerWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) {
		// Index 0 must be a RalnotixWidgetGuideDialog$2 instance and index 1 the join point.
		Object[] paramList = this.state;
        RalnotixWidgetGuideDialog$2.aroundBody((RalnotixWidgetGuideDialog$2)paramList[0], (JoinPoint)paramList[1]);
		return null;
	}
}
