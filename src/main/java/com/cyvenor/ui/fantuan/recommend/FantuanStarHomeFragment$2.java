/*
 * Receives the sort chosen in SelectShowTypeDialog, shows its name, broadcasts it with the fan
 * group id as EventMessage 20, and closes the dialog.
 */
package com.cyvenor.ui.fantuan.recommend;

import com.cyvenor.event.EventMessage;
import com.cyvenor.ui.fantuan.entity.TopicSortBean;
import com.cyvenor.ui.fantuan.topic.SelectShowTypeDialog;

class FantuanStarHomeFragment$2 implements SelectShowTypeDialog.SortSelectListener {
    final /* synthetic */ FantuanStarHomeFragment fragment;

    FantuanStarHomeFragment$2(FantuanStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.cyvenor.ui.fantuan.topic.SelectShowTypeDialog.SortSelectListener
    public void onSortSelected(TopicSortBean sortBean) {
        // The label and the dialog are each optional; when one is null, that step is skipped but
        // the event is still sent.
        if (this.fragment.mSortName != null) {
            this.fragment.mSortName.setText(sortBean.sortName);
        }
        EventMessage message = new EventMessage(20);
        message.sortBean = sortBean;
        message.fantuanId = this.fragment.fantuanId;
        this.fragment.sendMessage(message);
        if (this.fragment.sortDialog != null) {
            this.fragment.sortDialog.dismiss();
        }
    }
}
