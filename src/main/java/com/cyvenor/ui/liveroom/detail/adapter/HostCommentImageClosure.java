/*
 * Invokes HostCommentListAdapter.imageBody on the adapter, ImageView and JoinPoint stored in
 * state, and hands its result back as an Object to whoever calls run.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HostCommentImageClosure extends AroundClosure {
    public HostCommentImageClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        // Boxes the primitive result of the woven method.
        return Conversions.a(HostCommentListAdapter.imageBody((HostCommentListAdapter) state[0], (ImageView) state[1], (JoinPoint) state[2]));
    }
}
