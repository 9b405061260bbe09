package com.rallerel.oversea.live.scene.player;

import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel;

import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerFragmentPanelCall extends JoinPointInvoker {

    public LivePlayerFragmentPanelCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // the woven body reads its arguments from the captured state
        // Slot order is fixed as fragment, panel, join point; a reordered state array fails here
        // with ClassCastException.
        LivePlayerFragment.hideDlnaPanel((LivePlayerFragment) state[0], (DeviceListHorizontalPanel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
