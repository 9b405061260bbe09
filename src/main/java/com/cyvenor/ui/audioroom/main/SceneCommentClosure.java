/*
 * AspectJ around-closure that calls AudioSceneLiveFragment.doComment with the fragment, a comment
 * object, a flag and the JoinPoint.
 */
package com.cyvenor.ui.audioroom.main;

import com.rallerel.player.bean.CommentEntity;

public class SceneCommentClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SceneCommentClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        // Slot 2 holds a boxed Boolean, and Conversions.booleanValue unwraps it for the primitive
        // parameter.
        AudioSceneLiveFragment.doComment((AudioSceneLiveFragment) state[0], (CommentEntity.Data.Comment) state[1], org.aspectj.runtime.internal.Conversions.booleanValue(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
