/*
 * Runs HostCommentListAdapter.avatarBody with the adapter, ImageView and JoinPoint held in the
 * state array given to the constructor, and returns null.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HostCommentAvatarClosure extends AroundClosure {
    public HostCommentAvatarClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        HostCommentListAdapter.avatarBody((HostCommentListAdapter) state[0], (ImageView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
