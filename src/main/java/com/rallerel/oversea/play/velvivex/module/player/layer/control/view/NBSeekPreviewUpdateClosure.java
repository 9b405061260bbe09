/*
 * When run by the aspect, calls NBSeekPreviewWindow.updatePreview with window, path, point and pos
 * (the two ints unboxed) and the join point. These are the positions loadSuccess fills in its
 * state array.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.view;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBSeekPreviewUpdateClosure extends JoinPointInvoker {
    public NBSeekPreviewUpdateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object execute(Object[] runArgs) {
        Object[] state = this.args;
        NBSeekPreviewWindow.updatePreview((NBSeekPreviewWindow) state[0], (String) state[1], ArgConverter.unboxInt(state[2]), ArgConverter.unboxInt(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
