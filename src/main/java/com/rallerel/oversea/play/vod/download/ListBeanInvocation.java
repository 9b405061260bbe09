/*
 * Join-point closure for showBuyPopup. State index 0 is the fragment, index 1 is the ListBean,
 * index 2 is a boxed primitive unwrapped with ArgConverter.unbox, and index 3 is the JoinPoint.
 * run returns null.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;

import org.aspectj.lang.JoinPoint;

public class ListBeanInvocation extends JoinPointInvoker {
    public ListBeanInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment fragment = (FullScreenDownloadListFragment) state[0];
        DownloadListEntity.DataBean.ListBean listBean = (DownloadListEntity.DataBean.ListBean) state[1];
        FullScreenDownloadListFragment.showBuyPopup(fragment, listBean, ArgConverter.unbox(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
