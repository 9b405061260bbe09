/*
 * Listener for the feed's "more" dialog, bound to one recommend item and its adapter position. The
 * top, highlight, notice and delete-feed actions send operateFeed with operation types 2, 1, 3 and
 * 4, passing the dialog's value n2 through. Each of them also dismisses the dialog and, for the
 * values of n2 that map to an ID, sends a fantuan click event whose ID depends on action and
 * direction. Manage sends type 5 with no event, report opens the report-option dialog, delete
 * requests the deletion and posts event message 5, and cancel logs click 16.
 */
package com.cyvenor.ui.fantuan.detail;

import android.text.TextUtils;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.event.EventMessage;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;
import com.cyvenor.ui.fantuan.statistics.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;

class FantuanDetailFragment$17 implements FantuanMoreDialog.FeedDialogListener {
    final FantuanDetailFragment fragment;
    /**
     * Its feed supplies fantuanId, feedId and params to every action, so the feed and its fantuan
     * are dereferenced without null checks.
     */
    final FantuanRecommendItem item;
    /**
     * Adapter position of the item; it is only forwarded to the report dialog.
     */
    final int position;

    public void onTopClick(int n2) {
        // Operation type 2 carries n2; without a presenter, only the dismiss and event steps run.
        if (this.fragment.operationPresenter != null) {
            this.fragment.operationPresenter.operateFeed(this.item.feed.fantuan.fantuanId, this.item.feed.feedId, 2, n2);
        }
        // These toggles dismiss directly after a null check, whereas manage, report, delete and
        // cancel use DialogUtils.safeDismiss.
        if (this.fragment.feedMoreDialog != null) {
            this.fragment.feedMoreDialog.dismiss();
        }
        String s2 = null;
        // Only 1 and -1 map to an event ID; any other n2 sends the operation but logs nothing.
        if (n2 == 1) {
            s2 = "94";
        } else if (n2 == -1) {
            s2 = "106";
        }
        if (s2 != null) {
            // The local named item shadows the field, while this.item still means the captured
            // recommend item. Params are fpn and fpid from global config plus the feed's own
            // params, for example fpn=a&fpid=b&x=1, followed by any extras built from the event ID
            // and the bulletin-board flag.
            String item = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid + "&" + this.item.feed.params;
            String s3 = FantuanPlayerHelper.getInstance().buildParams(s2, this.item.feed, new String[] { String.valueOf(this.fragment.isBulletinBoard) });
            // Extras are appended only when non-empty, so no trailing "&" is added.
            if (!TextUtils.isEmpty(s3)) {
                item = item + "&" + s3;
            }
            EventClickData data = new EventClickData("fantuan", s2, item);
            BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
        }
    }

    public void onHighLightClick(int n2) {
        // Same pattern as onTopClick, using operation type 1 and its own pair of event IDs.
        if (this.fragment.operationPresenter != null) {
            this.fragment.operationPresenter.operateFeed(this.item.feed.fantuan.fantuanId, this.item.feed.feedId, 1, n2);
        }
        if (this.fragment.feedMoreDialog != null) {
            this.fragment.feedMoreDialog.dismiss();
        }
        String s2 = null;
        if (n2 == 1) {
            s2 = "95";
        } else if (n2 == -1) {
            s2 = "103";
        }
        if (s2 != null) {
            String item = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid + "&" + this.item.feed.params;
            String s3 = FantuanPlayerHelper.getInstance().buildParams(s2, this.item.feed, new String[] { String.valueOf(this.fragment.isBulletinBoard) });
            if (!TextUtils.isEmpty(s3)) {
                item = item + "&" + s3;
            }
            EventClickData data = new EventClickData("fantuan", s2, item);
            BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
        }
    }

    public void onSetNoticeClick(int n2) {
        // Operation type 3; the event ID again differs for 1 and -1.
        if (this.fragment.operationPresenter != null) {
            this.fragment.operationPresenter.operateFeed(this.item.feed.fantuan.fantuanId, this.item.feed.feedId, 3, n2);
        }
        if (this.fragment.feedMoreDialog != null) {
            this.fragment.feedMoreDialog.dismiss();
        }
        String s2 = null;
        if (n2 == 1) {
            s2 = "93";
        } else if (n2 == -1) {
            s2 = "105";
        }
        if (s2 != null) {
            String item = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid + "&" + this.item.feed.params;
            String s3 = FantuanPlayerHelper.getInstance().buildParams(s2, this.item.feed, new String[] { String.valueOf(this.fragment.isBulletinBoard) });
            if (!TextUtils.isEmpty(s3)) {
                item = item + "&" + s3;
            }
            EventClickData data = new EventClickData("fantuan", s2, item);
            BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
        }
    }

    public void onDeleteFeedClick(int n2) {
        if (this.fragment.operationPresenter != null) {
            this.fragment.operationPresenter.operateFeed(this.item.feed.fantuan.fantuanId, this.item.feed.feedId, 4, n2);
        }
        if (this.fragment.feedMoreDialog != null) {
            this.fragment.feedMoreDialog.dismiss();
        }
        String s2 = null;
        // Only n2 of 1 yields an event here; unlike the other toggles, -1 has no ID.
        if (n2 == 1) {
            s2 = "104";
        }
        if (s2 != null) {
            String item = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid + "&" + this.item.feed.params;
            String s3 = FantuanPlayerHelper.getInstance().buildParams(s2, this.item.feed, new String[] { String.valueOf(this.fragment.isBulletinBoard) });
            if (!TextUtils.isEmpty(s3)) {
                item = item + "&" + s3;
            }
            EventClickData data = new EventClickData("fantuan", s2, item);
            BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
        }
    }

    public void onManageClick(int n2) {
        // Dismisses before operating and sends type 5 without any click event.
        DialogUtils.safeDismiss(this.fragment.feedMoreDialog);
        if (this.fragment.operationPresenter != null) {
            this.fragment.operationPresenter.operateFeed(this.item.feed.fantuan.fantuanId, this.item.feed.feedId, 5, n2);
        }
    }

    public void onReportClick() {
        DialogUtils.safeDismiss(this.fragment.feedMoreDialog);
        // Opens the report options for this feed; the item's position goes along with the feedId.
        this.fragment.showReportOptionDialog(this.position, this.item.feed.feedId);
    }

    public void onDisinclineClick() {
        // Only closes the dialog; nothing is sent.
        DialogUtils.safeDismiss(this.fragment.feedMoreDialog);
    }

    public void onDeleteClick() {
        DialogUtils.safeDismiss(this.fragment.feedMoreDialog);
        // Event message 5, carrying the fragment's eventSource, is posted right after the delete
        // request starts, before its result is known.
        this.fragment.getDeleteFeed(this.item.feed.feedId);
        EventMessage message = new EventMessage(5);
        message.setData(this.fragment.eventSource);
        this.fragment.postEvent(message);
    }

    public void onCancelClick() {
        DialogUtils.safeDismiss(this.fragment.feedMoreDialog);
        // Cancel logs click 16 with only fpn and fpid, without the feed params.
        String item = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
        EventClickData data = new EventClickData("fantuan", "16", item);
        BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(data);
    }

    /**
     * Banned-words clicks are ignored.
     */
    public void onBannedWordsClick(int n2) {
    }

    FantuanDetailFragment$17(FantuanDetailFragment fantuanDetailFragment, FantuanRecommendItem fantuanRecommendItem, int n2) {
        this.fragment = fantuanDetailFragment;
        this.item = fantuanRecommendItem;
        this.position = n2;
    }
}
