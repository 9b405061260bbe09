/*
 * Resumes the static isLandscapeOrientation body and hands its boolean back through run as an
 * Object, since run cannot return a primitive.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.isLandscapeOrientation and boxes its result. */
public class BarrageDialogResultAdapter extends JoinPointInvoker {
    public BarrageDialogResultAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) {
        // Reads the dialog from slot 0 and the JoinPoint from slot 1, ignoring argArray.
        // ArgConverter.box then wraps the boolean, so a true result comes back as an object.
        boolean landscape = NBBarrageInputDialog.isLandscapeOrientation((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return ArgConverter.box(landscape);
    }
}
