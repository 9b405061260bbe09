/*
 * Opens a screen chosen by the jump type stored in the shared FoldScreenJumpHolder, reading that
 * screen's arguments from the holder's jumpExtras bundle. openByJumpType is the only public entry
 * point. Each private opener either starts its activity at once or reads the bundle and returns
 * quietly when it is null. The holder therefore has to be filled with both the type and the extras
 * before the call. Types without a case, such as 12 or 14 to 16, open nothing.
 */
package com.cyvenor.ui.fantuan.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.foldscreen.FoldScreenJumpHolder;
import com.rallerel.imgo.util.DeviceInfo;
import route.Router;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.fantuan.detail.FantuanDetailActivity;
import com.cyvenor.ui.fantuan.entity.VotingFeedBean;
import com.cyvenor.ui.fantuan.grade.FantuanMembersActivity;
import com.cyvenor.ui.fantuan.search.FantuanSearchActivity;
import com.cyvenor.ui.fantuan.square.activity.FantuanSquareActCenterActivity;
import com.cyvenor.ui.fantuan.square.activity.FantuanSquareStarActivity;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailActivity;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserFollowListActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.fantuan.vote.FantuanVoteDetailActivity;
import com.cyvenor.ui.fantuan.vote.RequestNewFantuanActivity;
import com.cyvenor.ui.me.newmessage.MessageCenterNewActivity;

import java.net.URLDecoder;

public class FantuanRouter {

    public static void openByJumpType(Context context) {
        // Example: a stored type of 6 reaches openTopicDetail, which needs KEY_HOT_TOPIC_ID and
        // KEY_HOT_TOPIC_TITLE in the extras.
        int type = FoldScreenJumpHolder.getInstance().jumpType;
        switch (type) {
            case 1:
                openSearch(context);
                break;
            case 2:
                openMessageCenter(context);
                break;
            case 3:
                openRankHots(context);
                break;
            case 4:
                openDetail(context);
                break;
            case 5:
                openTopicList(context);
                break;
            case 6:
                openTopicDetail(context);
                break;
            case 7:
                openSquareActCenter(context);
                break;
            case 8:
                openSquareStar(context);
                break;
            case 9:
                openUserHomepage(context);
                break;
            case 10:
                openVoteDetail(context);
                break;
            case 11:
                openRequestNew(context);
                break;
            case 13:
                openPublish(context);
                break;
            case 17:
                openUserFollowList(context);
                break;
            case 18:
                openMembers(context);
                break;
        }
    }

    private static void openDetail(Context context) {
        Bundle bundle = FoldScreenJumpHolder.getInstance().jumpExtras;
        // A null bundle cancels the jump; int keys that are absent read as 0 from Bundle.getInt.
        if (bundle == null) return;

        String mFantuanId = bundle.getString("extra_fantuan_id");
        String feedId = bundle.getString("extra_feed_id");
        int fromType = bundle.getInt("extra_from");
        int fromFeedType = bundle.getInt("extra_feed_type");
        // Note the argument order: the feed id comes before mFantuanId, and the feed type comes
        // before the from type.
        FantuanDetailActivity.start(context, feedId, mFantuanId, fromFeedType, fromType);
    }

    /**
     * 打开话题列表
     */
    private static void openTopicList(Context context) {
        Bundle bundle = FoldScreenJumpHolder.getInstance().jumpExtras;
        if (bundle == null) return;
        String mFantuanCardName = bundle.getString("KEY_FANTUAN_CARD_NAME");
        // Only the card name comes from the extras; the remaining arguments are fixed to null, 0
        // and true.
        FantuanTopicListActivity.startWithCardName(context, mFantuanCardName, null, 0, true);
    }

    /**
     * 打开 topic 详情
     */
    private static void openTopicDetail(Context context) {
        Bundle bundle = FoldScreenJumpHolder.getInstance().jumpExtras;
        if (bundle == null) return;

        String topicId = bundle.getString("KEY_HOT_TOPIC_ID");
        String topicTitle = bundle.getString("KEY_HOT_TOPIC_TITLE");
        FantuanTopicDetailActivity.startWithTopic(context, topicId, topicTitle);
    }

    /**
     * 活动专区
     */
    private static void openSquareActCenter(Context context) {
        // Starts from the application context taken from AppContextHolder rather than from the
        // given context.
        FantuanSquareActCenterActivity.start(AppContextHolder.getContext());
    }

    /**
     * 明星专区
     */
    private static void openSquareStar(Context context) {
        FantuanSquareStarActivity.start(context);
    }

    /**
     * 用户主页
     */
    private static void openUserHomepage(Context context) {
        Bundle bundle = FoldScreenJumpHolder.getInstance().jumpExtras;
        if (bundle == null) return;
        // KEY_FROM falls back to null when it is absent, while a missing accountType reads as 0.
        FantuanUserHomepageActivity.start(context, bundle.getString("KEY_UUID"), bundle.getInt("accountType"), bundle.getString("KEY_FROM", null));
    }

    /**
     * 饭团投票详情
     */
    private static void openVoteDetail(Context context) {
        Bundle bundle = FoldScreenJumpHolder.getInstance().jumpExtras;
        if (bundle == null) return;
        // share_info must hold a VotingFeedBean.ShareInfo, because any other Serializable stored
        // there throws ClassCastException; a missing key passes null.
        FantuanVoteDetailActivity.start(context,(VotingFeedBean.ShareInfo) bundle.getSerializable("share_info"));
    }

    /**
     * 申请成立新饭团
     */
    private static void openRequestNew(Context context) {
        RequestNewFantuanActivity.start(context);
    }

    private static void openPublish(Context context) {
        Bundle bundle = FoldScreenJumpHolder.getInstance().jumpExtras;
        if (bundle == null) return;

        String fantuanId = bundle.getString("extra_fantuan_id");
        String name = bundle.getString("extra_name");
        // Routes by path rather than by class, with activity_type fixed at 48, and starts for a
        // result with request code 112; the context is cast to Activity, so a non-Activity context
        // throws ClassCastException.
        new Router.RouterBuilder().withPath("/mgtv/FantuanPublishActivity")
                .withInt("activity_type", 48)
                .withString("extra_fantuan_id", fantuanId)
                .withString("extra_name", name).build2().startForResult((Activity) context, 112);
    }

    /**
     * 关注列表
     */
    private static void openUserFollowList(Context context) {
        // Opens the follow list of the current device user by uuid and never reads the extras.
        FantuanUserFollowListActivity.start(context, DeviceInfo.getUuid());
    }

    private static void openMembers(Context context) {
        Bundle bundle = FoldScreenJumpHolder.getInstance().jumpExtras;
        if (bundle == null) return;
        String fantuanId = bundle.getString("members_fantuan_id");
        String fantuanName = bundle.getString("members_fantuan_name");
        // A null or empty name becomes an empty string; any other name is URL-decoded, so "a%20b"
        // or "a+b" is passed as "a b".
        FantuanMembersActivity.start(context, fantuanId, TextUtils.isEmpty(fantuanName) ? "" : URLDecoder.decode(fantuanName), null);
    }

    private static void openSearch(Context context) {
        Bundle bundle = FoldScreenJumpHolder.getInstance().jumpExtras;
        if (bundle == null) return;
        // The keyword is null when jump_search_keyword is absent.
        FantuanSearchActivity.start(context, bundle.getString("jump_search_keyword"));
    }

    private static void openMessageCenter(Context context) {
        // Opens the message center with a fixed argument of "1" and no extras.
        MessageCenterNewActivity.start(context, "1");
    }

    private static void openRankHots(Context context) {
        Bundle bundle = FoldScreenJumpHolder.getInstance().jumpExtras;
        if (bundle == null) return;
        // The string stored under this key is opened in WebActivity through the application
        // context; a missing key passes null.
        String rankHotsUrl = bundle.getString("https://app.hitv.com/fantuan/rank-hots.html");
        WebActivity.start(AppContextHolder.getContext(), rankHotsUrl);
    }
}
