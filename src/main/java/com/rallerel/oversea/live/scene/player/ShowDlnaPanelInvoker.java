/*
 * Adapts LivePlayerFragment.showDlnaPanel to the aspect's JoinPointInvoker: run ignores its
 * argument, unpacks fragment, panel and join point from state positions 0 to 2 in the order the
 * fragment packs them, and returns null.
 */
package com.rallerel.oversea.live.scene.player;

import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel;

import org.aspectj.lang.JoinPoint;

public class ShowDlnaPanelInvoker extends JoinPointInvoker {

    public ShowDlnaPanelInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = state;
        LivePlayerFragment.showDlnaPanel((LivePlayerFragment) objs[0], (DeviceListHorizontalPanel) objs[1], (JoinPoint) objs[2]);
        return null;
    }

}
