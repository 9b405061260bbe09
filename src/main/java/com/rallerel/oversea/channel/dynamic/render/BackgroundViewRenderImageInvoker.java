/*
 * Forwards stored arguments to BackgroundViewRender.loadBlurImage_aroundBody8 when run and returns
 * null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import com.rallerel.oversea.channel.dynamic.widget.BGChangeSeamlessImageView;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BackgroundViewRenderImageInvoker extends JoinPointInvoker {
    public BackgroundViewRenderImageInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Slots 2 and 3 are both Strings taken purely by position, so the array order alone
        // decides which is which; nothing here checks them.
        BackgroundViewRender.loadBlurImage_aroundBody8((BackgroundViewRender) this.args[0], (BGChangeSeamlessImageView) this.args[1], (String) this.args[2], (String) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
