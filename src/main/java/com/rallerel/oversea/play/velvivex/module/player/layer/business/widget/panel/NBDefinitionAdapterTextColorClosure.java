/*
 * Holds captured arguments in its state array and, when run by the aspect, calls
 * DefinitionAdapter.applyTextColor. The state is adapter, item, boxed int, TextView, join point;
 * ArgConverter unboxes index 2 back to an int.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.widget.TextView;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;
import app.model2.VideoSourcesItem;

import org.aspectj.lang.JoinPoint;

public class NBDefinitionAdapterTextColorClosure extends JoinPointInvoker {
    public NBDefinitionAdapterTextColorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object execute(Object[] runArgs) {
        Object[] state = this.args;
        NBDefinitionView.DefinitionAdapter.applyTextColor((NBDefinitionView.DefinitionAdapter) state[0], (VideoSourcesItem) state[1], ArgConverter.unboxInt(state[2]), (TextView) state[3], (JoinPoint) state[4]);
        return null;
    }
}
