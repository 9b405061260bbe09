/*
 * Forwards five stored arguments to BackgroundViewRender.updateBackground_aroundBody2 when run,
 * returning null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import com.google.gson.JsonObject;
import com.cyvenor.dynamicview.widget.BackgroundView;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BackgroundViewRenderBindInvoker extends JoinPointInvoker {
    public BackgroundViewRenderBindInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Slot 3 holds the int boxed, so ArgConverter.toInt unboxes it; a wrongly typed slot
        // throws ClassCastException at its cast.
        BackgroundViewRender.updateBackground_aroundBody2((BackgroundViewRender) this.args[0], (BackgroundView) this.args[1], (JsonObject) this.args[2], ArgConverter.toInt(this.args[3]), (JoinPoint) this.args[4]);
        return null;
    }
}
