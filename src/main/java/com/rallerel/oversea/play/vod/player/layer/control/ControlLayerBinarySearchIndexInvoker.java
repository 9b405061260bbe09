/*
 * Runs ControlLayer.binarySearchIndex_aroundBody14 with the layer in slot 0, two ints converted
 * from slots 1 and 2 and the JoinPoint in slot 3, boxing the int result so invoke can return an
 * Object.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerBinarySearchIndexInvoker extends JoinPointInvoker {
    public ControlLayerBinarySearchIndexInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.boxInt(ControlLayer.binarySearchIndex_aroundBody14((ControlLayer) state[0], ArgConverter.toInt(state[1]), ArgConverter.toInt(state[2]), (JoinPoint) state[3]));
    }
}
