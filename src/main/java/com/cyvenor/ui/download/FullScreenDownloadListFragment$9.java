/*
 * Button handler for the fragment's confirm dialog. The left button dismisses it. The right button
 * dismisses it, reports one fixed statistics click code with no device check, and then opens a web
 * page.
 */
package com.cyvenor.ui.download;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.cyvenor.personalcenter.vip.VipPageHelper;
import com.cyvenor.ui.browser.WebActivity;

class FullScreenDownloadListFragment$9 extends CommonDialog.DialogButtonListener {
    final String val$destc;
    final FullScreenDownloadListFragment this$0;
    final String val$title;

    FullScreenDownloadListFragment$9(FullScreenDownloadListFragment fragment, CommonDialog commonDialog, String title, String desc) {
        super(commonDialog);
        this.this$0 = fragment;
        this.val$title = title;
        this.val$destc = desc;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        DialogUtils.dismiss(this.this$0.confirmDialog);
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        DialogUtils.dismiss(this.this$0.confirmDialog);
        VipStatistics.reportClick("21081");
        // The page is built the same way as for FullScreenDownloadListFragment$8's right button,
        // using access$9000 with this handler's captured title and description.
        WebActivity.open(this.this$0.getActivity(),
                FullScreenDownloadListFragment.access$9000(this.this$0, VipPageHelper.getInstance(), this.val$title, this.val$destc));
    }
}
