package com.cyvenor.ui.fantuan.detailplay.fragment;

import com.rallerel.player.bean.CommentEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanCommentFragment.addCommentData}: runs its body,
 * {@code applyCommentData}, with the state the woven method packs, in order: the
 * FantuanCommentFragment, data, refresh, the join point.
 */
public class AddCommentDataClosure extends AroundClosure {
    public AddCommentDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanCommentFragment.applyCommentData((FantuanCommentFragment) st[0], (CommentEntity.Data) st[1], Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
