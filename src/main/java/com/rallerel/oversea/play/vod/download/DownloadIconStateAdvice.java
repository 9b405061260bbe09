/*
 * Packs a call to FullScreenDownloadListFragment.updateDownloadIconState into an AspectJ around
 * closure, and run replays it from the state array given at construction.
 */
package com.rallerel.oversea.play.vod.download;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.aspectj.runtime.internal.AroundClosure;

import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.RoundProgressBar;

import org.aspectj.lang.JoinPoint;

public class DownloadIconStateAdvice extends AroundClosure {
    public DownloadIconStateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        // The eight state slots must hold, in order, the fragment, an ImageView, a TextView, a
        // RelativeLayout, two RoundProgressBars, the DownloadItem and the join point, and any slot
        // of another type throws ClassCastException.
        FullScreenDownloadListFragment.updateDownloadIconState((FullScreenDownloadListFragment) args1[0], (ImageView) args1[1], (TextView) args1[2], (RelativeLayout) args1[3], (RoundProgressBar) args1[4], (RoundProgressBar) args1[5], (DownloadItem) args1[6], (JoinPoint) args1[7]);
        return null;
    }
}
