/*
 * Replays applyShaderAroundBody on a NBGradientTextView. The width, height and apply flag come
 * from state slots 1 to 3 and are converted through ArgConverter. The JoinPoint comes from slot 4.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBGradientApplyShaderCall extends JoinPointInvoker {
    public NBGradientApplyShaderCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBGradientTextView v = (NBGradientTextView)this.state[0];
        int width = ArgConverter.toInt(this.state[1]);
        int height = ArgConverter.toInt(this.state[2]);
        boolean apply = ArgConverter.toBoolean(this.state[3]);
        JoinPoint jp = (JoinPoint)this.state[4];
        NBGradientTextView.applyShaderAroundBody(v, width, height, apply, jp);
        return null;
    }
}
