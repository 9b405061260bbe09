/*
 * Connects the share cover holder to its layout: bind looks up twenty required views by id and
 * casts each one to the type of its holder field, and unbind sets the same twenty fields back to
 * null. The fields cover a title bar, a domestic share row, an overseas share row, the containers
 * of those two rows, and a next-play panel with a poster, a title, a close button, a progress bar
 * and a text tip.
 */
package com.cyvenor.ui.videoclips.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class VideoClipsCoverView$CoverShareHolder$$ViewBinder<T extends VideoClipsCoverView.CoverShareHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If any id is missing from the inflated layout, findRequiredView fails with the quoted field
   * description. All twenty ids must therefore exist in the share layout, even though the cover
   * view shows only one of the two share rows at a time.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The failed and no-network holders also bind this back-arrow id. Each binder searches only
    // inside the view it is given, so the shared id does not clash.
    target.imgBack = finder.castView((View) finder.findRequiredView(
        source, R.id.ivFullscreenBack, "field 'imgBack'"), R.id.ivFullscreenBack, "field 'imgBack'");
    target.tvtitle = finder.castView((View) finder.findRequiredView(
        source, R.id.tv_video_title, "field 'tvtitle'"), R.id.tv_video_title, "field 'tvtitle'");
    target.llShareReplay = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_share_replay, "field 'llShareReplay'"), R.id.ll_share_replay, "field 'llShareReplay'");
    target.llShareWeChat = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_share_wechat, "field 'llShareWeChat'"), R.id.ll_share_wechat, "field 'llShareWeChat'");
    target.llShareFriends = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_share_friends, "field 'llShareFriends'"), R.id.ll_share_friends, "field 'llShareFriends'");
    target.llShareQQ = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_share_qq, "field 'llShareQQ'"), R.id.ll_share_qq, "field 'llShareQQ'");
    target.llShareWebo = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_share_weibo, "field 'llShareWebo'"), R.id.ll_share_weibo, "field 'llShareWebo'");
    target.llShareReplyAbord = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_share_replay_abord, "field 'llShareReplyAbord'"), R.id.ll_share_replay_abord, "field 'llShareReplyAbord'");
    target.llShareFacebook = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_share_facebook, "field 'llShareFacebook'"), R.id.ll_share_facebook, "field 'llShareFacebook'");
    target.llShareTwitter = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_share_twitter, "field 'llShareTwitter'"), R.id.ll_share_twitter, "field 'llShareTwitter'");
    target.llShareWeChatAbord = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_share_wechat_abord, "field 'llShareWeChatAbord'"), R.id.ll_share_wechat_abord, "field 'llShareWeChatAbord'");
    target.llShareWeiboAbord = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_share_weibo_abord, "field 'llShareWeiboAbord'"), R.id.ll_share_weibo_abord, "field 'llShareWeiboAbord'");
    target.llShare = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_share, "field 'llShare'"), R.id.ll_share, "field 'llShare'");
    target.llShareAbord = finder.castView((View) finder.findRequiredView(
        source, R.id.ll_share_abord, "field 'llShareAbord'"), R.id.ll_share_abord, "field 'llShareAbord'");
    // The cover view shows or hides the next-play panel, its progress bar and the tip text
    // depending on whether it is in full screen and whether a next clip exists.
    target.rl_detail_play_next = finder.castView((View) finder.findRequiredView(
        source, R.id.rl_detail_next_play, "field 'rl_detail_play_next'"), R.id.rl_detail_next_play, "field 'rl_detail_play_next'");
    target.detai_image = finder.castView((View) finder.findRequiredView(
        source, R.id.share_image, "field 'detai_image'"), R.id.share_image, "field 'detai_image'");
    // tv_title holds the next clip's title. The current clip's title goes into tvtitle, which is
    // bound from tv_video_title.
    target.tv_title = finder.castView((View) finder.findRequiredView(
        source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.detail_close = finder.castView((View) finder.findRequiredView(
        source, R.id.detail_close, "field 'detail_close'"), R.id.detail_close, "field 'detail_close'");
    // The cover view gives this progress bar a maximum of 3000 and advances it on each countdown
    // handler tick.
    target.mProgressBar = finder.castView((View) finder.findRequiredView(
        source, R.id.progress, "field 'mProgressBar'"), R.id.progress, "field 'mProgressBar'");
    target.txtTipsPlayNext = finder.castView((View) finder.findRequiredView(
        source, R.id.txt_tips_play_next, "field 'txtTipsPlayNext'"), R.id.txt_tips_play_next, "field 'txtTipsPlayNext'");
  }

  /**
   * Clearing every field lets the holder let go of its views; a holder used after unbind finds all
   * twenty fields null.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvtitle = null;
    target.llShareReplay = null;
    target.llShareWeChat = null;
    target.llShareFriends = null;
    target.llShareQQ = null;
    target.llShareWebo = null;
    target.llShareReplyAbord = null;
    target.llShareFacebook = null;
    target.llShareTwitter = null;
    target.llShareWeChatAbord = null;
    target.llShareWeiboAbord = null;
    target.llShare = null;
    target.llShareAbord = null;
    target.rl_detail_play_next = null;
    target.detai_image = null;
    target.tv_title = null;
    target.detail_close = null;
    target.mProgressBar = null;
    target.txtTipsPlayNext = null;
  }
}
