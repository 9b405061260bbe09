/*
 * Replays a stored call to ErlangLiveThemeAddManager$1.addViewToTrack with a chat entity, a lane
 * offset and the TrackDelayCallback through which a track re-arms its idle message.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

import org.aspectj.lang.JoinPoint;

import aspectinternal.ConvertUtils;
import aspectinternal.JoinPointInvoker;

public class AddManagerEntityInvocation extends JoinPointInvoker {

    public AddManagerEntityInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // state[0] is the ErlangLiveThemeAddManager$1 instance, not the manager itself; state[2]
        // must unbox to an int and state[4] holds the JoinPoint.
        ErlangLiveChatDataEntity chatDataEntity = (ErlangLiveChatDataEntity) state[1];
        int laneOffset = ConvertUtils.unboxInt(state[2]);
        ErlangLiveThemeDanmuTrack.TrackDelayCallback callback = (ErlangLiveThemeDanmuTrack.TrackDelayCallback) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        ErlangLiveThemeAddManager$1.addViewToTrack((ErlangLiveThemeAddManager$1) state[0], chatDataEntity, laneOffset, callback, joinPoint);
        return null;
    }
}
