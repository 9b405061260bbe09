/*
 * AspectJ advice closure: proceed calls bindEpisode with args[0] as the fragment, args[1] as a
 * ListBean, args[2] unboxed by BoxingUtils and args[3] as the join point; its own parameter is
 * unused and it returns null.
 */
package com.rallerel.oversea.play.vod.download;

import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;
import aspect.BoxingUtils;

public class ListItemInvoker extends AdviceBase {
    public ListItemInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] arguments) {
        FullScreenDownloadListFragment.bindEpisode((FullScreenDownloadListFragment) args[0], (DownloadListEntity.DataBean.ListBean) args[1],BoxingUtils.unbox(args[2]),  (JoinPoint) args[3]);
        return null;
    }
}
