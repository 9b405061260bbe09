/*
 * Deferred image-cover callback for the try-catch aspect. run ignores its arguments and reads four
 * state slots in order: handler, loaded Bitmap, Glide Transition and JoinPoint. It then calls
 * DropToast$5.handleImageCover and returns null.
 */
package com.rallerel.player.control.view;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DropToastImageCoverClosure extends AroundClosure {

    public DropToastImageCoverClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object [] state = (Object[]) this.state;
        DropToast$5.handleImageCover((DropToast$5)state[0], (Bitmap) state[1], (Transition) state[2], (JoinPoint) state[3]);
        return null;
    }

}
