/*
 * Forwards stored arguments to DynamicHorizontalScrollViewRender$1.onCollectChecked when run,
 * returning null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import com.rallerel.oversea.play_api.CollectCheckNewEntity;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DynamicScrollCheckInvoker extends JoinPointInvoker {
    public DynamicScrollCheckInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Slot 0 is the DynamicHorizontalScrollViewRender$1 instance, slot 1 the
        // CollectCheckNewEntity, and slot 2 a boxed boolean unboxed by ArgConverter.toBoolean.
        DynamicHorizontalScrollViewRender$1.onCollectChecked((DynamicHorizontalScrollViewRender$1) this.args[0], (CollectCheckNewEntity) this.args[1], ArgConverter.toBoolean(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
