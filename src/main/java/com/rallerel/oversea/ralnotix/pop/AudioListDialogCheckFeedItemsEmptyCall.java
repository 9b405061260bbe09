/*
 * Calls RalnotixAudioListDialog.checkFeedItemsEmpty on the stored dialog and JoinPoint, and
 * returns its result as an Object.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogCheckFeedItemsEmptyCall extends JoinPointInvoker {

    public AudioListDialogCheckFeedItemsEmptyCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The result goes through ArgConverter.toObject so that it fits run's Object return type.
        return ArgConverter.toObject(RalnotixAudioListDialog.checkFeedItemsEmpty((RalnotixAudioListDialog) this.args[0],(JoinPoint) this.args[1]));
    }
}
