/*
 * Calls SceneLiveActivity.a2 with the activity from state[0], a LiveChatDataEntity from state[1]
 * and the JoinPoint from state[2], then returns null.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChatDataEntityInvoker extends JoinPointInvoker {

    public ChatDataEntityInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity.a2((SceneLiveActivity) state[0], (LiveChatDataEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
