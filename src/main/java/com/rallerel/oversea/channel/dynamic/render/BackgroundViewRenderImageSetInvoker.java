/*
 * Forwards six stored arguments to BackgroundViewRender.loadBlurMaskImage_aroundBody6 when run,
 * returning null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import com.rallerel.oversea.channel.dynamic.widget.BGChangeSeamlessImageView;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BackgroundViewRenderImageSetInvoker extends JoinPointInvoker {
    public BackgroundViewRenderImageSetInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) throws Throwable {
        // The three String slots, 2 through 4, are matched only by position; the declared
        // Throwable lets the callee's exceptions pass straight out.
        BackgroundViewRender.loadBlurMaskImage_aroundBody6((BackgroundViewRender) this.args[0], (BGChangeSeamlessImageView) this.args[1], (String) this.args[2], (String) this.args[3], (String) this.args[4], (JoinPoint) this.args[5]);
        return null;
    }
}
