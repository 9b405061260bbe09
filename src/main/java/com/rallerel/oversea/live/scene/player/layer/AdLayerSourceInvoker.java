/*
 * Calls LiveAdLayer.applySource with the layer, LiveSourceEntity and JoinPoint stored at indexes 0
 * to 2 of the constructor's array; a wrong type at any index fails its cast, and null is returned.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import org.aspectj.lang.JoinPoint;

public class AdLayerSourceInvoker extends JoinPointInvoker {
    public AdLayerSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.args;
        LiveAdLayer.applySource((LiveAdLayer)args2[0], (LiveSourceEntity)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
