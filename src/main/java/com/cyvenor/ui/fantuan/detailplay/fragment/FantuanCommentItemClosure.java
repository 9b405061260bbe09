/*
 * Around-closure that replays the captured call to FantuanCommentFragment.handleCommentBody when
 * an aspect proceeds.
 */
package com.cyvenor.ui.fantuan.detailplay.fragment;

import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包：以评论参数调用FantuanCommentFragment的方法体
 */
public class FantuanCommentItemClosure extends AroundClosure {
    public FantuanCommentItemClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order must match whoever built the state array: fragment, comment, join point. The
        // run args are ignored and null is returned.
        FantuanCommentFragment.handleCommentBody((FantuanCommentFragment) state[0], (CommentEntity.Data.Comment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
