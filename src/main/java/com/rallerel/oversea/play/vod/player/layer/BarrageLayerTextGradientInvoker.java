/*
 * Calls BarrageLayer.applyTextGradient with five state entries in order: the BarrageLayer, a
 * TextView, a TextColor, a String and the JoinPoint; run then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.widget.TextView;

import com.rallerel.oversea.lansaza.barrage.TextColor;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerTextGradientInvoker extends JoinPointInvoker {

    public BarrageLayerTextGradientInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        // A null TextColor or String entry casts without error and is passed on as null.
        BarrageLayer.applyTextGradient((BarrageLayer)this.state[0], (android.widget.TextView)this.state[1], (TextColor)this.state[2], (java.lang.String)this.state[3], (JoinPoint)this.state[4]);
        return null;
    }

}
