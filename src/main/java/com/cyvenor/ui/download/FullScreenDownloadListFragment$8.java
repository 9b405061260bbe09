/*
 * Button handler for the fragment's confirm dialog. The left button only dismisses the dialog. The
 * right button dismisses it, records a statistics click, and opens a web page built from the
 * captured title and description.
 */
package com.cyvenor.ui.download;

import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.cyvenor.personalcenter.vip.VipPageHelper;
import com.cyvenor.ui.browser.WebActivity;

class FullScreenDownloadListFragment$8 extends CommonDialog.DialogButtonListener {
    final String val$destc;
    final FullScreenDownloadListFragment this$0;
    final String val$title;

    FullScreenDownloadListFragment$8(FullScreenDownloadListFragment fragment, CommonDialog commonDialog, String title, String desc) {
        super(commonDialog);
        this.this$0 = fragment;
        this.val$title = title;
        this.val$destc = desc;
    }

    @Override
    public void onLeftButtonClicked() {
        // Each button calls the base handler before dismissing the fragment's confirmDialog.
        super.onLeftButtonClicked();
        DialogUtils.dismiss(this.this$0.confirmDialog);
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        DialogUtils.dismiss(this.this$0.confirmDialog);
        // Mobile builds report one click code and also set entry type 6. Other builds report a
        // different code and leave the entry type unchanged.
        if (DeviceUtil.isMobileVersion()) {
            VipStatistics.reportClick("80602");
            VipStatistics.setEntryType(6);
        } else {
            VipStatistics.reportClick("20602");
        }
        // The value given to WebActivity.open comes from access$9000, which receives the helper
        // instance plus the title and description captured at construction.
        WebActivity.open(this.this$0.getActivity(),
                FullScreenDownloadListFragment.access$9000(this.this$0, VipPageHelper.getInstance(), this.val$title, this.val$destc));
    }
}
