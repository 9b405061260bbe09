package com.cyvenor.ui.fantuan.detailplay.fragment;

import com.rallerel.player.bean.CommentEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanCommentFragment.showEditInput}: runs its body,
 * {@code performShowEditInput}, with the state the woven method packs, in order: the
 * FantuanCommentFragment, commentInfo, the join point.
 */
public class ShowEditInputClosure extends AroundClosure {
    public ShowEditInputClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanCommentFragment.performShowEditInput((FantuanCommentFragment) st[0], (CommentEntity.Data.Comment) st[1], (JoinPoint) st[2]);
        return null;
    }
}
