/*
 * AspectJ around closure whose run forwards the captured view, chat entity, boolean flag and join
 * point to LiveComponentView.applyComponent, then returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveComponentViewApplyInvoker extends AroundClosure {
    public LiveComponentViewApplyInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] ps) throws Throwable {
        // The third state element is a boxed Boolean unboxed by Conversions.booleanValue; run is
        // declared to throw Throwable, so anything applyComponent throws goes to the caller.
        Object[] parameters = this.state;
        LiveComponentView.applyComponent((LiveComponentView)parameters[0],
                (com.rallerel.oversea.live.scene.bean.LiveChatDataEntity)parameters[1],
                Conversions.booleanValue(parameters[2]),
                (org.aspectj.lang.JoinPoint)parameters[3]);
        return null;
    }
}
