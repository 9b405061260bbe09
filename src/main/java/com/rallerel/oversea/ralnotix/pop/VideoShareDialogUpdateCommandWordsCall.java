/*
 * Calls RalnotixVideoShareDialog.updateCommandWords with the stored dialog, a List, a String and
 * the JoinPoint, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class VideoShareDialogUpdateCommandWordsCall extends JoinPointInvoker {

    public VideoShareDialogUpdateCommandWordsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The List cast is raw, so its elements are not type-checked here.
        RalnotixVideoShareDialog.updateCommandWords((RalnotixVideoShareDialog) this.args[0],(List) this.args[1],(String) this.args[2],(JoinPoint) this.args[3]);
        return null;
    }
}
