/*
 * Lets around advice proceed with Adjtext3Render$1.onFinalImageSet. run casts the five captured
 * state slots back to the target, string, image info, animatable and join point, makes the call,
 * and returns null.
 */
package com.cyvenor.ui.channel.common.render;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.ImageInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Adjtext3RenderClosure extends AroundClosure {
    public Adjtext3RenderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Adjtext3Render$1.onFinalImageSet((Adjtext3Render$1) state[0], (String) state[1], (ImageInfo) state[2], (Animatable) state[3], (JoinPoint) state[4]);
        return null;
    }
}
