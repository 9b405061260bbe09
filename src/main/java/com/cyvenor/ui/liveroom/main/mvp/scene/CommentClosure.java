/*
 * Around-closure that unpacks a SceneLiveRoomPresenter$2 callback, a comment entry and the join
 * point from its state array, passes them to that callback's successBody, and returns null.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentClosure extends AroundClosure {


    public CommentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter$2.successBody((SceneLiveRoomPresenter$2) state[0], (CommentEntity.Data.Comment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
