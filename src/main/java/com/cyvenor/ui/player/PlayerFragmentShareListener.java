/*
 * Opens the share flow for three kinds of content from the player controls: the film itself, a
 * screenshot and a screen recording. Each handler returns early when the activity, the fragment or
 * videoInfo is unavailable. It then builds a ShareInfo from videoInfo.shareInfo and the video ids
 * and hands it to MGShareActivity.goShare with a mode of 1, 2 or 5 and a ShareDialogCallback. The
 * callbacks tie the share dialog back to playback: film sharing hides the control layer on
 * dismiss, while screenshot and recording sharing resume play on dismiss and on the listed item
 * types.
 */
package com.cyvenor.ui.player;

import android.text.TextUtils;

import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.ControlLayer;
import com.cyvenor.common.share.FilmShareInfo;
import com.cyvenor.common.share.FilmShareManager;
import com.cyvenor.common.share.ShareDialogCallback;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.Screenshot;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.share.view.BaseShareDialog;

/**
 * 播放器的分享监听
 */

class PlayerFragmentShareListener implements ControlLayer.ShareListener {

    /**
     * Each handler reads this fragment's activity, videoInfo, controlLayer, playerLayer or
     * playerCenter at call time.
     */
    final PlayerFragment fragment;

    PlayerFragmentShareListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 分享按钮
     */
    @Override
    public void onShare() {

    }

    /**
     * 分享电影
     */
    @Override
    @WithTryCatchRuntime
    public void onFilmShare() {
        // Returns without sharing when there is no activity, the fragment is unavailable or no
        // video info is loaded.
        if (fragment.activity == null || fragment.isFragmentUnavailable() || fragment.videoInfo == null) {
            return;
        }

        // The global film share config picks the flow. A shareType of 2 uses the FilmShareDialog
        // path with mode 5. Anything else, including a null config, builds a full ShareInfo and
        // uses mode 1.
        FilmShareInfo mFilmShareInfo = FilmShareManager.getInstance().getFilmShareInfo();
        if (mFilmShareInfo != null && mFilmShareInfo.shareType == 2) {

            ShareInfo shareInfo = new ShareInfo();
            // The mini-app flag is true only when share_wx_video is exactly "1"; a null or empty
            // value gives false.
            shareInfo.setVideoShare(true)
                    .setAllow_share_to_mini_app(!TextUtils.isEmpty(fragment.videoInfo.shareInfo.share_wx_video)
                            && fragment.videoInfo.shareInfo.share_wx_video.equals("1"))
                    .setFrom(5)
                    .setNeedReportShareSuccess(true);
            // In this flow the extra info comes from the play center, whereas the other branch
            // uses the video id.
            shareInfo.setExtraInfo(fragment.playerLayer.playCenter.extraInfo);

            MGShareActivity.goShare(fragment.activity, shareInfo, 5, new ShareDialogCallback(fragment.activity) {
                @Override
                public BaseShareDialog createShareDialog() {
                    // The custom dialog gets the fragment's videoInfo as it is at the moment the
                    // callback creates the dialog.
                    com.cyvenor.widget.share.FilmShareDialog shareDialog = new com.cyvenor.widget.share.FilmShareDialog();
                    shareDialog.setVideoInfo(fragment.videoInfo);
                    return shareDialog;
                }

                @Override
                public void onDismiss(ShareInfo shareInfo) {
                    super.onDismiss(shareInfo);
                    // controlLayer may be null by the time the dialog closes, so it is checked
                    // before the controls are hidden.
                    if (fragment.controlLayer != null) {
                        fragment.controlLayer.hide();
                    }
                }

            });
        } else {
            String title = fragment.videoInfo.shareInfo.title;

            // Stays empty when the share info has no url; otherwise String.format builds it from
            // that url.
            String shareUrl = "";
            if (!TextUtils.isEmpty(fragment.videoInfo.shareInfo.url)) {
                shareUrl = String.format("", fragment.videoInfo.shareInfo.url, "");
            }

            // This eight-argument constructor also carries fstlvlId, which the screenshot and
            // recording handlers leave out.
            ShareInfo shareInfo = new ShareInfo(fragment.videoInfo.shareInfo.image, title, shareUrl, fragment.videoInfo.shareInfo.desc,
                    fragment.videoInfo.videoId, fragment.videoInfo.clipId, fragment.videoInfo.plId, fragment.videoInfo.fstlvlId);
            shareInfo.setTypeList(ShareTypes.getFilmShareTypes()).setNeedReport(true).setVideoShare(true)
                    .setFrom(5)
                    .setNeedReportShareSuccess(true)
                    .setAllow_share_to_mini_app(!TextUtils.isEmpty(fragment.videoInfo.shareInfo.share_wx_video)
                            && fragment.videoInfo.shareInfo.share_wx_video.equals("1"));
            shareInfo.setExtraInfo(fragment.videoInfo.videoId);
            // Any orientationType above 1 marks the share as vertical; 0 or 1 marks it horizontal.
            if (PlayerCenter.orientationType > 1) {//竖屏视频
                shareInfo.isVertical = true;//竖屏分享
            } else {
                shareInfo.isVertical = false;//横屏分享
            }
            // Uses mode 1 here, against mode 5 in the other branch; on dismiss the controls are
            // hidden in the same way.
            MGShareActivity.goShare(fragment.activity, shareInfo, 1, new ShareDialogCallback(fragment.activity) {
                @Override
                public void onDismiss(ShareInfo shareInfo) {
                    super.onDismiss(shareInfo);
                    if (fragment.controlLayer != null) {
                        fragment.controlLayer.hide();
                    }
                }
            });
        }
    }

    /**
     * 截屏分享
     *
     * @param screenshot
     */
    @Override
    @WithTryCatchRuntime
    public void onScreenshotShare(Screenshot screenshot) {
        // This handler also requires videoInfo.shareInfo, since every text field of the share
        // comes from it.
        if (fragment.activity == null || fragment.isFragmentUnavailable() || fragment.videoInfo == null || fragment.videoInfo.shareInfo == null) {
            return;
        }

        // Same url rule as film sharing: the url stays empty when the share info has none.
        String shareUrl = "";
        if (!TextUtils.isEmpty(fragment.videoInfo.shareInfo.url)) {
            shareUrl = String.format("", fragment.videoInfo.shareInfo.url, "");
        }
        ShareInfo info = new ShareInfo(fragment.videoInfo.shareInfo.image, fragment.videoInfo.shareInfo.title, shareUrl, fragment.videoInfo.shareInfo.desc, fragment.videoInfo.videoId, fragment.videoInfo.clipId, fragment.videoInfo.plId);
        // Marked as a screenshot with value "1" and the image share types; the recording handler
        // uses value "3" instead.
        info.setNeedReport(true).setIsScreenShot(true).setFrom(5).setScreenshot(screenshot);
        info.setTypeList(ShareTypes.getImageShareTypes()).setValue("1");

        // Mode 2 is also used by the recording handler.
        MGShareActivity.goShare(fragment.activity, info, 2, new ShareDialogCallback(fragment.activity) {
            @Override
            public void onItemClick(int type, ShareInfo shareInfo) {
                super.onItemClick(type, shareInfo);
                // Type 201 and the listed types 0, 1, 2, 3, 4, 7, 8, 13, 17 and 19 resume play.
                // Type 15 opens the comment editor instead. Any other type leaves play as it is
                // until the dialog is dismissed.
                if (type == 201) {
                    fragment.resumePlay();
                } else if (type == 15) {//横屏弹起编辑评论框
                    if (fragment.activity instanceof VodPlayerPageActivity) {

                        // The comment page opens only when there is a non-empty screenshot url;
                        // otherwise this click does nothing and play is not resumed.
                        if (shareInfo != null && shareInfo.mScreenshot != null && !TextUtils.isEmpty(shareInfo.mScreenshot.url)) {

                            // changeFullScreen runs before popSendCommentFragment, so the comment
                            // page opens after the screen mode switch.
                            fragment.playerCenter.changeFullScreen();//切换竖屏

                            ((VodPlayerPageActivity) fragment.activity).popSendCommentFragment(shareInfo.vid, shareInfo.mScreenshot.url, false);//弹起评论页面
                        }

                    }
                } else if (type == 1 || type == 0 || type == 3 || type == 4 || type == 2 || type == 13 || type == 7 || type == 8 || type == 17 || type == 19) {
                    // 这些类型点击后恢复播放
                    fragment.resumePlay();
                }
            }

            @Override
            public void onDismiss(ShareInfo shareInfo) {
                super.onDismiss(shareInfo);
                // Dismissal always resumes play, so a click that already resumed it leads to a
                // second resumePlay call.
                fragment.resumePlay();
            }
        });
    }

    /**
     * 屏幕录制分享
     *
     * @param path 本地文件路径
     */
    @Override
    @WithTryCatchRuntime
    public void onScreenRecorderShare(String path) {
        if (fragment.activity == null || fragment.isFragmentUnavailable() || fragment.videoInfo == null || fragment.videoInfo.shareInfo == null) {
            return;
        }

        // Unlike the other handlers, the url is passed through unformatted, so an empty or missing
        // url reaches ShareInfo as it is.
        ShareInfo info = new ShareInfo(fragment.videoInfo.shareInfo.image, fragment.videoInfo.shareInfo.title, fragment.videoInfo.shareInfo.url, fragment.videoInfo.shareInfo.desc, fragment.videoInfo.videoId, fragment.videoInfo.clipId, fragment.videoInfo.plId);
        // Marked as a GIF carrying the local file path, with value "3" and the image share types.
        info.setNeedReport(true).setFrom(5).setIsGif(true).setGifPath(path);
        info.setTypeList(ShareTypes.getImageShareTypes()).setValue("3");

        MGShareActivity.goShare(fragment.activity, info, 2, new ShareDialogCallback(fragment.activity) {
            @Override
            public void onItemClick(int type, ShareInfo shareInfo) {
                super.onItemClick(type, shareInfo);
                if (type == 201) {
                    fragment.resumePlay();
                } else if (type == 202) {
                    fragment.controlLayer.controlData.isLocked = true;
                    fragment.controlLayer.showScreenRecordView();
                } else if (type == 15) {//横屏弹起编辑评论框
                    if (fragment.activity instanceof VodPlayerPageActivity) {

                        // Here the comment page needs a non-empty screenShotGifUrl rather than a
                        // screenshot url.
                        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.screenShotGifUrl)) {

                            fragment.playerCenter.changeFullScreen();//切换竖屏

                            ((VodPlayerPageActivity) fragment.activity).popSendCommentFragment(shareInfo.vid, shareInfo.screenShotGifUrl, false);//弹起评论页面
                        }
                    }
                } else if (type == 1 || type == 0 || type == 3 || type == 4 || type == 2 || type == 13 || type == 7 || type == 8 || type == 17 || type == 19) {
                    // 这些类型点击后恢复播放
                    fragment.resumePlay();
                }
            }

            @Override
            public void onDismiss(ShareInfo shareInfo) {
                super.onDismiss(shareInfo);
                // As with screenshots, dismissal always resumes play.
                fragment.resumePlay();
            }
        });
    }
}
