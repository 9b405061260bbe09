/*
 * Replays a stored call to ErlangLiveThemeAddManager$1.tryAddNextChatData and returns its boolean
 * boxed, because invoke must return an Object.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import org.aspectj.lang.JoinPoint;

import aspectinternal.ConvertUtils;
import aspectinternal.JoinPointInvoker;

public class AddManagerValueInvocation extends JoinPointInvoker {

    public AddManagerValueInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // state[0] is the ErlangLiveThemeAddManager$1 instance, state[1] an int lane offset,
        // state[2] the TrackDelayCallback and state[3] the JoinPoint.
        int laneOffset = ConvertUtils.unboxInt(state[1]);
        boolean result;
        ErlangLiveThemeDanmuTrack.TrackDelayCallback callback = (ErlangLiveThemeDanmuTrack.TrackDelayCallback) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        result = ErlangLiveThemeAddManager$1.tryAddNextChatData((ErlangLiveThemeAddManager$1) state[0], laneOffset, callback, joinPoint);
        return ConvertUtils.boxBoolean(result);
    }
}
