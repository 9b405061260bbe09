package com.rallerel.player.touping.dataview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DLNAController.notifyDLNAVolume}: runs its body,
 * {@code notifyDLNAVolumeBody}, with the state the woven method packs, in order: the
 * DLNAController, value, the join point.
 */
public class NotifyDlnaVolumeClosure extends AroundClosure {
    public NotifyDlnaVolumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DLNAController.notifyDLNAVolumeBody((DLNAController) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
