package com.rallerel.oversea.play.details;

import com.rallerel.imgo.guide.model.GuidePage;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.showAudioGuide}: runs its body,
 * {@code showAudioGuide_aroundBody138}, with the state the woven method packs, in order: the
 * DetailsFragment, page, the join point.
 */
public class ShowAudioGuideInvoker extends AroundClosure {
    public ShowAudioGuideInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.showAudioGuide_aroundBody138((DetailsFragment) st[0], (GuidePage) st[1], (JoinPoint) st[2]);
        return null;
    }
}
