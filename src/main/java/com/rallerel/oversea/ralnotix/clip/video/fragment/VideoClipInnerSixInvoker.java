/*
 * Calls the static appendLobParams_aroundBody0 on VideoClipFragment.AnonymousClass6 with that
 * inner instance in slot 0, a raw Map in slot 1 and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.JoinPointInvoker;

import java.util.Map;

import org.aspectj.lang.JoinPoint;

public class VideoClipInnerSixInvoker extends JoinPointInvoker {

    public VideoClipInnerSixInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        VideoClipFragment.AnonymousClass6.appendLobParams_aroundBody0((VideoClipFragment.AnonymousClass6) this.args[0], (Map) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
