/*
 * Listener for the report-option dialog, tied to one feedId. Picking a non-null option dismisses
 * the dialog, submits the report with that option's type, and logs click event 14 with the
 * option's position as name. A null option only dismisses the dialog. Cancel dismisses it and logs
 * click 16 with fpn and fpid only.
 */
package com.cyvenor.ui.fantuan.detail;

import android.text.TextUtils;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.ui.fantuan.FantuanReportDialog;
import com.cyvenor.ui.fantuan.statistics.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.entity.FantuanReportOptionEntity;

class FantuanDetailFragment$18 implements FantuanReportDialog.FeedReportListener {
    final FantuanDetailFragment fragment;
    final String feedId;

    public void onOptionClick(int position, FantuanReportOptionEntity.DataBean option) {
        DialogUtils.safeDismiss(this.fragment.reportDialog);
        if (option != null) {
            this.fragment.getReportFeed(this.feedId, option.type);
            String baseParams = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
            // The extras here come from the fragment's current feed, not from the feedId captured
            // at construction.
            String fantuanParam = FantuanPlayerHelper.getInstance().buildParams("14", this.fragment.feed, new String[] { String.valueOf(this.fragment.isBulletinBoard) });
            if (!TextUtils.isEmpty(fantuanParam)) {
                baseParams = baseParams + "&" + fantuanParam;
            }
            // For example, position 2 appends &name=2 after fpn, fpid and any extra params.
            EventClickData data = new EventClickData("fantuan", "14", baseParams + "&name=" + String.valueOf(position));
            BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
        }
    }

    public void onCancelClick() {
        DialogUtils.safeDismiss(this.fragment.reportDialog);
        String item = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
        EventClickData data = new EventClickData("fantuan", "16", item);
        BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
    }

    FantuanDetailFragment$18(FantuanDetailFragment fantuanDetailFragment, String s2) {
        this.fragment = fantuanDetailFragment;
        this.feedId = s2;
    }
}
