/*
 * Handles taps from the big-image description panel, where the type code picks the action. Type 0
 * only records a checked or unchecked state, 1 shares, 2 and 7 open the feed detail or a video, 3
 * toggles the like, 4 saves the image, 5 opens a topic and 6 opens a web page. Each action sets a
 * click code. After the switch, a single click event carries that code, the page ids and the
 * feed's feedId and fantuanId parameters.
 */
package com.cyvenor.ui.fantuan.mafnifierphoto;

import android.text.TextUtils;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.R;
import com.cyvenor.event.EventMessage;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.ui.browser.WebActivity;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.detail.FantuanDetailActivity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.mafnifierphoto.view.MagnifierPhontDescView;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailActivity;
import com.cyvenor.ui.login.compat.LoginEntry;

import route.Router.RouterBuilder;

class MagnifierComponentClickListener implements MagnifierPhontDescView.OnComponentItemClickListener
{
    /**
     * The activity that owns the panel; its package-private praiseHelper, descView, adjustNumber
     * and saveImage are used directly.
     */
    final FantuanMagnifierPhotoActivity activity;

    MagnifierComponentClickListener(FantuanMagnifierPhotoActivity activity) {
        this.activity = activity;
    }

    @WithTryCatchRuntime
    @Override
    public void onComponentItemClick(final int type, final FeedListBean feedListBean, final Object extra) {
        // Shared prefix of the report parameters: the current page id, then "&fpid=" with the
        // fpid, then "&mtype=6".
        final String baseParams = GlobalConfig3.getInstance().currentPageId + "&fpid=" + GlobalConfig3.getInstance().fpid + "&mtype=6";
        // 按点击类型处理，并记录对应的点击埋点参数
        String cp = "";
        // Types outside 0 to 7, and types 1 and 2 without a feed, leave cp empty; the event below
        // is still sent whenever a feed with params is present.
        switch (type) {
            case 0: {
                // extra must be a Boolean here; checked reports 122 and unchecked reports 123, and
                // nothing else happens.
                final boolean checked = (boolean) extra;
                cp = "122";
                if (!checked) {
                    cp = "123";
                    break;
                }
                break;
            }
            case 1: {
                if (feedListBean != null) {
                    cp = "12";
                    // Sharing needs state 1, and any other state shows a not-approved tip. Without
                    // share info or a fantuan, it stops silently.
                    if (feedListBean.state == 1) {
                        if (feedListBean.shareInfo != null && feedListBean.fantuan != null) {
                            final ShareInfo shareInfo = new ShareInfo(feedListBean.shareInfo.img, feedListBean.shareInfo.title, feedListBean.shareInfo.url, feedListBean.shareInfo.desc);
                            shareInfo.setReportFantuanPv(true).setTypeList(ShareTypes.getDefaultTypes());
                            if (feedListBean.type == 2) {
                                shareInfo.setVideoShare(true);
                            }
                            // The feed and fantuan ids are stored in static fields of
                            // BigDataReporter2 before the share screen opens.
                            BigDataReporter2.shareFeedId = feedListBean.feedId;
                            BigDataReporter2.shareFantuanId = feedListBean.fantuan.fantuanId;
                            shareInfo.setNeedReportShareSuccess(false);
                            MGShareActivity.goShare(activity, shareInfo, 0, NewShareHelper.getInstance().createShareDialog(activity));
                        }
                        break;
                    }
                    ToastUtil.show(R.string.video_share_audit_not_pass);
                }
                break;
            }
            case 2: {
                if (feedListBean != null) {
                    cp = "11";
                    // Replying needs state 1. A feed with a fantuan opens the feed detail with 9
                    // as the last argument. Otherwise, a source 2 feed with a comment opens the
                    // video player with that comment's video, clip and comment ids.
                    if (feedListBean.state != 1) {
                        ToastUtil.show(R.string.comment_not_pass_reply);
                        break;
                    }
                    if (feedListBean.fantuan != null) {
                        if (GlobalConfig3.getInstance().currentPageId == "7209" || GlobalConfig3.getInstance().currentPageId == "7208") {
                            GlobalConfig3.getInstance().pageExtra = "";
                        }
                        String fantuanId = "";
                        if (feedListBean.fantuan != null) {
                            fantuanId = feedListBean.fantuan.fantuanId;
                        }
                        FantuanDetailActivity.start(activity, feedListBean.feedId, fantuanId, feedListBean.type, 9);
                        break;
                    }
                    if (feedListBean.source == 2 && feedListBean.comment != null) {
                        new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity").withString("videoid", String.valueOf(feedListBean.comment.subjectId)).withString("plid", "").withString("clipid", String.valueOf(feedListBean.comment.cid)).withString("comment_id", feedListBean.comment.commentId).build().navigateFrom(activity);
                    }
                }
                break;
            }
            case 3: {
                cp = "10";
                // Liking needs a login; a guest is sent to login with 7201, and only the click is
                // reported.
                if (!UserManager.isLogin()) {
                    LoginEntry.showLoginFromPage(7201);
                    break;
                }
                if (feedListBean != null) {
                    if (feedListBean.state != 1) {
                        ToastUtil.show(R.string.like_price_not_pass);
                        break;
                    }
                    // The flag flips before the helper call. Only when setPraise returns true are
                    // the helper's set and the count changed; for example, praiseNum "3" becomes
                    // "4" on a like. The panel refresh, the EventMessage(1) dispatch and the click
                    // code follow either way. The code is 10 or 40, taken from the flipped flag.
                    feedListBean.mPraise = !feedListBean.mPraise;
                    String fantuanId2 = "";
                    if (feedListBean.fantuan != null) {
                        fantuanId2 = feedListBean.fantuan.fantuanId;
                    }
                    if (activity.praiseHelper.setPraise(feedListBean.mPraise, String.valueOf(feedListBean.feedId), fantuanId2)) {
                        if (feedListBean.mPraise) {
                            activity.praiseHelper.addPraise(feedListBean.feedId);
                        }
                        else {
                            activity.praiseHelper.removePraise(feedListBean.feedId);
                        }
                        feedListBean.praiseNum = activity.adjustNumber(feedListBean.praiseNum, feedListBean.mPraise);
                    }
                    activity.descView.refreshPraise();
                    final EventMessage eventMessage = new EventMessage(1);
                    eventMessage.setFeedId(feedListBean.feedId);
                    eventMessage.setPraised(feedListBean.mPraise);
                    activity.dispatchEvent(eventMessage);
                    cp = (feedListBean.mPraise ? "10" : "40");
                }
                break;
            }
            case 4: {
                cp = "124";
                activity.saveImage();
                break;
            }
            case 5: {
                if (extra != null) {
                    cp = "65";
                    // extra must be a ContentTopicBean; its id and title open the topic page.
                    final FeedListBean.ContentTopicBean contentTopicBean = (FeedListBean.ContentTopicBean) extra;
                    FantuanTopicDetailActivity.start(activity, contentTopicBean.topicId, contentTopicBean.title);
                }
                break;
            }
            case 6: {
                cp = "44";
                // extra is the URL string to open.
                WebActivity.open(activity, (String) extra);
                break;
            }
            case 7: {
                cp = "5";
                // Same routing as type 2 but with no state check, and 7 is passed as the last
                // detail argument.
                if (feedListBean != null) {
                    if (feedListBean.fantuan != null) {
                        if (GlobalConfig3.getInstance().currentPageId == "7209" || GlobalConfig3.getInstance().currentPageId == "7208") {
                            GlobalConfig3.getInstance().pageExtra = "";
                        }
                        String fantuanId3 = "";
                        if (feedListBean.fantuan != null) {
                            fantuanId3 = feedListBean.fantuan.fantuanId;
                        }
                        FantuanDetailActivity.start(activity, feedListBean.feedId, fantuanId3, feedListBean.type, type);
                        break;
                    }
                    if (feedListBean.source == 2 && feedListBean.comment != null) {
                        new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity").withString("videoid", String.valueOf(feedListBean.comment.subjectId)).withString("plid", "").withString("clipid", String.valueOf(feedListBean.comment.cid)).withString("comment_id", feedListBean.comment.commentId).build().navigateFrom(activity);
                    }
                }
                break;
            }
        }
        // Keeps only the param segments that contain feedId or fantuanId; for example,
        // "a=1&feedId=9&fantuanId=3" appends "&feedId=9&fantuanId=3" to baseParams. Without
        // params, no event is sent.
        if (feedListBean != null && !TextUtils.isEmpty(feedListBean.params)) {
            String feedParams = "";
            for (String param : feedListBean.params.split("&")) {
                if (!TextUtils.isEmpty(param) && (param.contains("feedId") || param.contains("fantuanId"))) {
                    feedParams = feedParams + "&" + param;
                }
            }
            BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(new EventClickData("fantuan", cp, baseParams + feedParams));
        }
    }
}
