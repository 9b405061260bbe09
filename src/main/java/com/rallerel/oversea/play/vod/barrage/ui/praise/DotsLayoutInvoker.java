/*
 * Wraps the layout body of DotsView for the aspect runtime: run unpacks the stored view, four
 * bounds and the join point, and calls layoutBody.
 */
package com.rallerel.oversea.play.vod.barrage.ui.praise;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * 切面闭包，转调 DotsView 的原方法体
 */
public class DotsLayoutInvoker extends JoinPointInvoker {

    public DotsLayoutInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArray = this.state;
        // Slots 1 to 4 hold boxed bounds, which ArgConverter.toInt turns into ints, and slot 5
        // holds the join point.
        DotsView.layoutBody((DotsView) objArray[0], ArgConverter.toInt(objArray[1]), ArgConverter.toInt(objArray[2]),
                ArgConverter.toInt(objArray[3]), ArgConverter.toInt(objArray[4]), (JoinPoint) objArray[5]);
        return null;
    }
}
