package com.cyvenor.ui.player;

import com.rallerel.player.touping.dataview.DLNALayer;
import com.rallerel.player.touping.widget.DlnaDeviceFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodPlayerPageActivity.showDLNAVerticalPanelFragment}: runs its body,
 * {@code showDLNAVerticalPanel}, with the state the woven method packs, in order: the
 * VodPlayerPageActivity, dlnaDeviceFragment, dLNALayer, the join point.
 */
public class VodPlayerActivityWidgetLayerCall extends AroundClosure {
    public VodPlayerActivityWidgetLayerCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodPlayerPageActivity.showDLNAVerticalPanel((VodPlayerPageActivity) st[0], (DlnaDeviceFragment) st[1], (DLNALayer) st[2], (JoinPoint) st[3]);
        return null;
    }
}
