/*
 * Lets around advice run DownloadListFragment.handleDefinitionSelect with the captured arguments,
 * including the chosen DefinitionListBean; invoke always returns null.
 */
package com.rallerel.oversea.offline.ui;

import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;

/**
 * Closure that runs the woven body of {@link DownloadListFragment} for around advice.
 */
public class DownloadListDefinitionSelectInvoker extends aop.JoinPointInvoker {

    public DownloadListDefinitionSelectInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads this.args, not the invoke parameter. The slot order is fragment,
        // DefinitionListBean, JoinPoint, and a mismatch throws ClassCastException at the casts.
        Object arg0 = this.args[0];
        Object arg1 = this.args[1];
        Object arg2 = this.args[2];
        
        DownloadListFragment.handleDefinitionSelect((DownloadListFragment) arg0, (DownloadListEntity.DataBean.DefinitionListBean) arg1, (org.aspectj.lang.JoinPoint) arg2);
        return null;
    }
}
