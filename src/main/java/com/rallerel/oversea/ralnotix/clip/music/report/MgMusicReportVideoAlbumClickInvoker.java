/*
 * Replays MgMusicReport.sendVideoAlbumClick with the four strings and the JoinPoint held in its
 * state array, in that order, and returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 切面闭包：转调织入后的原方法体
public class MgMusicReportVideoAlbumClickInvoker extends AroundClosure {
    public MgMusicReportVideoAlbumClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] p = this.state;
        MgMusicReport.sendVideoAlbumClick((String) p[0], (String) p[1], (String) p[2], (String) p[3], (JoinPoint) p[4]);
        return null;
    }
}
