/*
 * Calls RalnotixPlayRecordHelper.doSavePlayRecord with helper, RalnotixMessage, a boolean from
 * slot 2 and the JoinPoint; invoke declares Throwable, so its exceptions pass straight to the
 * caller.
 */
package com.rallerel.oversea.ralnotix.utils;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import player.message.RalnotixMessage;

public class PlayRecordJCall extends JoinPointInvoker {
    public PlayRecordJCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        RalnotixPlayRecordHelper.doSavePlayRecord((RalnotixPlayRecordHelper) this.args[0], (RalnotixMessage) this.args[1], ArgConverter.toBoolean(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
