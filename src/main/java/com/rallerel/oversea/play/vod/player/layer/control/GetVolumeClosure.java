package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GetVolumeClosure extends JoinPointInvoker {
    public GetVolumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The int result is boxed for the Object return, so a volume of 7 comes back as Integer 7.
        return ArgConverter.boxInt(ControlLayer.getCurrentVolume((ControlLayer) state[0], (JoinPoint) state[1]));
    }
}
