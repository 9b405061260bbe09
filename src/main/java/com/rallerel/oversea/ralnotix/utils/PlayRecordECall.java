/*
 * Returns RalnotixPlayRecordHelper.buildMediaEntity applied to the constructor's array: helper
 * instance, RalnotixMediaItem, a flag unboxed by ArgConverter.toBoolean, and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.utils;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMediaItem;
import org.aspectj.lang.JoinPoint;

public class PlayRecordECall extends JoinPointInvoker {
    public PlayRecordECall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return RalnotixPlayRecordHelper.buildMediaEntity((RalnotixPlayRecordHelper) this.args[0], (RalnotixMediaItem) this.args[1], ArgConverter.toBoolean(this.args[2]), (JoinPoint) this.args[3]);
    }
}
