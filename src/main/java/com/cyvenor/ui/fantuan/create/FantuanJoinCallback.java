/*
 * Adds fragment work after the join dialog's base handling for each button. Cancel reports event
 * 85. Confirm starts the join request for the stored bean and flag, then reports event 86 with the
 * bean's uid. A change to the notice option is saved to preferences inverted.
 */
package com.cyvenor.ui.fantuan.create;

import com.rallerel.imgo.util.PrefUtils;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;

class FantuanJoinCallback extends FantuanJoinDialog.FantuanJoinDialogCallback {

    final FantuanSelectFragment fragment;
    final FantuanFollowEntity.DataBean.ListBean bean;
    final boolean joinFlag;

    FantuanJoinCallback(FantuanSelectFragment fragment, FantuanJoinDialog dialog, FantuanFollowEntity.DataBean.ListBean bean, boolean joinFlag) {
        super(dialog);
        this.fragment = fragment;
        this.bean = bean;
        this.joinFlag = joinFlag;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        fragment.eventReportPos85();
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        fragment.requestJoinFantuan(bean, joinFlag);
        // bean.uid is read here, so confirm requires a non-null bean.
        fragment.eventReportPos86(bean.uid);
    }

    @Override
    public void onNoticeChanged(boolean b) {
        super.onNoticeChanged(b);
        // The negation of b is saved: b true stores false, and b false stores true.
        PrefUtils.putBoolean("is_join_fantuan_notice", !b);
    }
}
