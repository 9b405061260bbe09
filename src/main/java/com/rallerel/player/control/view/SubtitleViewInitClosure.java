package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubtitleViewInitClosure extends AroundClosure {
    public SubtitleViewInitClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The indexes match the packing in SubtitleView.initAdapter: the view, then the join
        // point. args is ignored.
        SubtitleView.updateSubtitleList((SubtitleView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
