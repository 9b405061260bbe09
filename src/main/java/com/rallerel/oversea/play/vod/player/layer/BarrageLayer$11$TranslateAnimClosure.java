package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayerFeedbackListener.onTranslateAnim}: runs its body,
 * {@code onTranslateAnim_agroundBody6}, with the state the woven method packs, in order: the
 * BarrageLayerFeedbackListener, barrageFeedbackDialog, the join point.
 */
public class BarrageLayer$11$TranslateAnimClosure extends JoinPointInvoker {
    public BarrageLayer$11$TranslateAnimClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayerFeedbackListener.onTranslateAnim_agroundBody6((BarrageLayerFeedbackListener) st[0], (BarrageFeedbackDialog) st[1], (JoinPoint) st[2]);
        return null;
    }
}
