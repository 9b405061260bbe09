package com.cyvenor.ui.liveroom.main;

import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SceneLiveCommentClosure
        extends AroundClosure {
    public SceneLiveCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state holds the fragment, the comment, a boxed boolean unboxed through
        // Conversions.booleanValue, and then the join point.
        SceneLiveFragment.onComment((SceneLiveFragment) this.state[0], (CommentEntity.Data.Comment) this.state[1], Conversions.booleanValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
