/*
 * Closure for the aspect runtime: it takes the fragment, the chat entity and the join point from
 * the state array and passes them to SceneLiveDetailFragment.forwardWordNews, always returning
 * null.
 */
package com.rallerel.oversea.live.scene.detail;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentChatInvoker extends JoinPointInvoker {

    public DetailFragmentChatInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        SceneLiveDetailFragment fragment = (SceneLiveDetailFragment) state[0];
        LiveChatDataEntity entity = (LiveChatDataEntity) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        SceneLiveDetailFragment.forwardWordNews(fragment, entity, joinPoint);
        return null;
    }

}
