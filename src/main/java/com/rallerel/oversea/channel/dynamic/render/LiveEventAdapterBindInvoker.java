/*
 * Forwards six stored arguments to LiveEventRender.LiveEventAdapter.bindItem when run, returning
 * null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.channel.dynamic.render.entity.DynamicLiveEventEntity;

import java.util.List;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveEventAdapterBindInvoker extends JoinPointInvoker {
    public LiveEventAdapterBindInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Slot 0 is the adapter, 1 the ViewHelper, 2 a boxed int unboxed by ArgConverter.toInt, 3
        // the item data, 4 a raw List and 5 the join point.
        LiveEventRender.LiveEventAdapter.bindItem((LiveEventRender.LiveEventAdapter) this.args[0], (ViewHelper) this.args[1], ArgConverter.toInt(this.args[2]), (DynamicLiveEventEntity.Data) this.args[3], (List) this.args[4], (JoinPoint) this.args[5]);
        return null;
    }
}
