/*
 * Around closure that calls PlayerLayerCastView.handleDLNAViewCreated with the cast view, the
 * DlnaPanel and the join point stored in state, so the aspect can run that handler.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.cling.cast.widget.DlnaPanel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayer2DlnaViewCreatedWrapper extends AroundClosure {
    public PlayerLayer2DlnaViewCreatedWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        PlayerLayerCastView.handleDLNAViewCreated((PlayerLayerCastView) state[0], (DlnaPanel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
