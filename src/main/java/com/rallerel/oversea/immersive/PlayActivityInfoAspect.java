/*
 * Runs queryDownloadInfoImpl with the activity, a feed data bean, a download data bean and the
 * join point from state slots 0 to 3. Because run must return an Object, it then wraps the
 * primitive boolean result with ArgConverter.booleanObject.
 */
package com.rallerel.oversea.immersive;

import com.rallerel.oversea.immersive.entity.FeedInfoEntity;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven download info body of {@link ImmersivePlayActivity} and boxes its boolean result.
 */
public class PlayActivityInfoAspect extends JoinPointInvoker {

    public PlayActivityInfoAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return ArgConverter.booleanObject(ImmersivePlayActivity.queryDownloadInfoImpl((ImmersivePlayActivity) state[0],
                (FeedInfoEntity.DataBean) state[1], (DownloadListEntity.DataBean) state[2], (JoinPoint) state[3]));
    }
}
