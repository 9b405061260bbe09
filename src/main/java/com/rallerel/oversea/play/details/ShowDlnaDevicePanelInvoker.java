package com.rallerel.oversea.play.details;

import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.showDLNADevicePanel}: runs its body,
 * {@code showDLNADevicePanel_aroundBody112}, with the state the woven method packs, in order: the
 * DetailsFragment, fragment, the join point.
 */
public class ShowDlnaDevicePanelInvoker extends AroundClosure {
    public ShowDlnaDevicePanelInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.showDLNADevicePanel_aroundBody112((DetailsFragment) st[0], (DeviceListVerticalPanel) st[1], (JoinPoint) st[2]);
        return null;
    }
}
