/*
 * Receives the sort chosen in the sort dialog. It shows the sort's name, posts it as event 20 for
 * this fantuan, and dismisses the dialog.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import com.cyvenor.event.EventMessage;
import com.cyvenor.ui.fantuan.entity.TopicSortBean;
import com.cyvenor.ui.fantuan.topic.SelectShowTypeDialog;

class FantuanStarHomepageFragment$15 implements SelectShowTypeDialog.SortSelectListener
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$15(FantuanStarHomepageFragment fantuanstarhomepagefragment) {
        this.this$0 = fantuanstarhomepagefragment;
    }

    @Override
    public void onSortSelected(TopicSortBean topicsortbean) {
        // The label and the dialog are each null-checked, so the event is still posted when either
        // is absent.
        if (this.this$0.mSortName != null)
            this.this$0.mSortName.setText(topicsortbean.sortName);
        // Event 20 carries the chosen sort bean, and its targetId is set to fantuanId.
        EventMessage eventmessage = new EventMessage(20);
        eventmessage.sortBean = topicsortbean;
        eventmessage.targetId = this.this$0.fantuanId;
        this.this$0.postEvent(eventmessage);
        if (this.this$0.sortDialog != null)
            this.this$0.sortDialog.dismiss();
    }
}
