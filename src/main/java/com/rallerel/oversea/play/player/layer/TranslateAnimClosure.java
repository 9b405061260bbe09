package com.rallerel.oversea.play.player.layer;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$11.onTranslateAnim}: runs its body, {@code ajc$inlineAcces
 * sMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onTranslateAnim}, with the state
 * the woven method packs, in order: the BarrageLayer$11, barrageFeedbackDialog, the join point.
 */
public class TranslateAnimClosure extends JoinPointInvoker {
    public TranslateAnimClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$11.ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onTranslateAnim((BarrageLayer$11) st[0], (BarrageFeedbackDialog) st[1], (JoinPoint) st[2]);
        return null;
    }
}
