/*
 * Forwards stored arguments to LiveEventRender.LiveEventAdapter.updateItem when run, returning
 * null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.channel.dynamic.render.entity.DynamicLiveEventEntity;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveEventAdapterUpdateInvoker extends JoinPointInvoker {
    public LiveEventAdapterUpdateInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Like the bind invoker but with no int or List slots: adapter, ViewHelper,
        // DynamicLiveEventEntity.Data, then the join point; the run parameter is ignored.
        LiveEventRender.LiveEventAdapter.updateItem((LiveEventRender.LiveEventAdapter) this.args[0], (ViewHelper) this.args[1], (DynamicLiveEventEntity.Data) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
