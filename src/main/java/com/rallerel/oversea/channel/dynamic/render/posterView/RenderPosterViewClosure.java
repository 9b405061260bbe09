package com.rallerel.oversea.channel.dynamic.render.posterView;

import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into PosterStater.doRenderPosterView with the captured arguments.
public class RenderPosterViewClosure extends JoinPointInvoker {
    public RenderPosterViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] captured = this.state;
        // Slot 1 holds the MagicAnimationResult; doRenderPosterView returns nothing, so run always
        // returns null.
        PosterStater.doRenderPosterView((PosterStater) captured[0], (MagicAnimationResult) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
