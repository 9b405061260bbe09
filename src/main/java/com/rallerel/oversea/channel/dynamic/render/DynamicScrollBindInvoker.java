/*
 * Forwards six stored arguments to DynamicHorizontalScrollViewRender.renderScrollView when run,
 * returning null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import android.view.View;

import com.google.gson.JsonObject;

import app.dsl.card.CardClickListener;
import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DynamicScrollBindInvoker extends JoinPointInvoker {
    public DynamicScrollBindInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) throws Throwable {
        // The argument types follow rendWithData's order (view, data, click listener, int) with
        // the join point appended; slot 4 is unboxed by ArgConverter.toInt, and any Throwable from
        // the callee propagates.
        DynamicHorizontalScrollViewRender.renderScrollView((DynamicHorizontalScrollViewRender) this.args[0], (View) this.args[1], (JsonObject) this.args[2], (CardClickListener) this.args[3], ArgConverter.toInt(this.args[4]), (JoinPoint) this.args[5]);
        return null;
    }
}
