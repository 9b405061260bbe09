/*
 * Closure that passes the ImageTabViewHolder$1 instance, a Bitmap and the JoinPoint, read from
 * state in that order, to ImageTabViewHolder$1.doOnSuccess and returns null.
 */
package com.rallerel.oversea.channel.selected.view;

import android.graphics.Bitmap;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ImageTabViewHolderBitmapInvoker extends JoinPointInvoker
{
    public ImageTabViewHolderBitmapInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        ImageTabViewHolder$1.doOnSuccess((ImageTabViewHolder$1)this.state[0], (Bitmap)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
