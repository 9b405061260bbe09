/*
 * Forwards six stored arguments to BackgroundViewRender.renderBackgroundView_aroundBody0 when run,
 * returning null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import android.view.View;

import com.google.gson.JsonObject;

import app.dsl.card.CardClickListener;
import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BackgroundViewRenderStyleInvoker extends JoinPointInvoker {
    public BackgroundViewRenderStyleInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // The slots follow the same order of types as rendWithData's parameters (view, data, click
        // listener, int), with the join point last; slot 4 is unboxed through ArgConverter.toInt.
        BackgroundViewRender.renderBackgroundView_aroundBody0((BackgroundViewRender) this.args[0], (View) this.args[1], (JsonObject) this.args[2], (CardClickListener) this
		.args[3], ArgConverter.toInt(this.args[4]), (JoinPoint) this.args[5]);
        return null;
    }
}
