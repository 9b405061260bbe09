/*
 * Replays setListAroundBody on a NBFoldSpeedDialog. It passes two float speeds, the SpeedItem
 * list, a SpeedCallback and the JoinPoint, read in that order from state slots 1 to 5.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.external.data.response.SpeedItem;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class NBFoldSpeedSetListCall extends JoinPointInvoker {
    public NBFoldSpeedSetListCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFoldSpeedDialog v = (NBFoldSpeedDialog)this.state[0];
        float selected = ArgConverter.toFloat(this.state[1]);
        // Both speeds are floats. Swapping slots 1 and 2 would still convert cleanly but pass each
        // value in the other's role.
        float setDefaultSpeed = ArgConverter.toFloat(this.state[2]);
        List<SpeedItem> datas = (List<SpeedItem>)this.state[3];
        NBFoldSpeedDialog.SpeedCallback callback = (NBFoldSpeedDialog.SpeedCallback) this.state[4];
        JoinPoint fb = (JoinPoint)this.state[5];
        NBFoldSpeedDialog.setListAroundBody(v, selected, setDefaultSpeed, datas, callback, fb);
        return null;
    }
}
