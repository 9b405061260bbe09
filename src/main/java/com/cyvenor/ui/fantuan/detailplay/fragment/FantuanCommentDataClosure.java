/*
 * Around-closure that replays the captured call to FantuanCommentFragment.handleCommentDataBody
 * when an aspect proceeds.
 */
package com.cyvenor.ui.fantuan.detailplay.fragment;

import com.rallerel.player.bean.CommentEntity;

import org.aspectj.b.a.e;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包：以评论数据参数调用FantuanCommentFragment的方法体
 */
public class FantuanCommentDataClosure extends AroundClosure {
    public FantuanCommentDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state slots are fixed as fragment, comment data, a value passed through e.h, and
        // join point. The run args are ignored.
        FantuanCommentFragment.handleCommentDataBody((FantuanCommentFragment) state[0], (CommentEntity.Data) state[1], e.h(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
