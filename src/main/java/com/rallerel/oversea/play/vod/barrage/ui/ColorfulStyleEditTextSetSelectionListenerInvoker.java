package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText.OnSelectionChangedListener;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ColorfulStyleEditText.setOnSelectionChangedListener}: runs its body,
 * {@code setSelectionListenerAspect}, with the state the woven method packs, in order: the
 * ColorfulStyleEditText, onSelectionChangedListener, the join point.
 */
public class ColorfulStyleEditTextSetSelectionListenerInvoker extends JoinPointInvoker {
    public ColorfulStyleEditTextSetSelectionListenerInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ColorfulStyleEditText.setSelectionListenerAspect((ColorfulStyleEditText) st[0], (OnSelectionChangedListener) st[1], (JoinPoint) st[2]);
        return null;
    }
}
