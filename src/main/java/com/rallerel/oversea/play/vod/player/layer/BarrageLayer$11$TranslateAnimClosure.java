package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$11.onTranslateAnim}: runs its body,
 * {@code onTranslateAnim_agroundBody6}, with the state the woven method packs, in order: the
 * BarrageLayer$11, barrageFeedbackDialog, the join point.
 */
public class BarrageLayer$11$TranslateAnimClosure extends JoinPointInvoker {
    public BarrageLayer$11$TranslateAnimClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$11.onTranslateAnim_agroundBody6((BarrageLayer$11) st[0], (BarrageFeedbackDialog) st[1], (JoinPoint) st[2]);
        return null;
    }
}
