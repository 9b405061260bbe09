package com.rallerel.oversea.play.vod.download;

import android.os.Bundle;
import android.view.View;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class InitViewsAdvice extends a_2 {
    public InitViewsAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] args1 = this.a;
        FullScreenDownloadListFragment.initViews((FullScreenDownloadListFragment) args1[0], (View) args1[1], (Bundle) args1[2], (JoinPoint) args1[3]);
        return null;
    }
}
