package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;

// 切面闭包：转调织入后的原方法体
public class MgMusicReportVideoAlbumClickInvoker extends b80.a_2 {
    public MgMusicReportVideoAlbumClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] objects) {
        // Expects four String slots followed by the JoinPoint at index 4. The objects argument is
        // unused.
        Object[] p = this.a;
        MgMusicReport.sendVideoAlbumClick((String) p[0], (String) p[1], (String) p[2], (String) p[3], (JoinPoint) p[4]);
        return null;
    }
}
