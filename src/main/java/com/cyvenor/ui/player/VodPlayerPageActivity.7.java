/*
 * Hosts a video player and the detail lists below it, and keeps the two in step as the user
 * scrolls. Playlist callbacks pass straight through: paging requests go to playerInfoFragment, and
 * the pages that come back go to playerFragment. Scroll events from the lists move playerContainer
 * between its resting Y (placeHolderOffset) and a minimum Y from computeTopOffset. At the minimum,
 * a notice layer is shown over the player. The list-alignment methods run once at once and again
 * after a 500 ms delay on playerContainer2's queue. When screenOrientation is 2, the scroll
 * handling is skipped.
 */
package com.cyvenor.ui.player;

import android.content.pm.ActivityInfo;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.imgo.widget.CommonAlertDialog;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control2.PlaylistView;
import com.rallerel.player.control2.VideoPlaylistPresenter;
import com.rallerel.player.info.pop.SendCommentFragment;
import com.rallerel.player.info.render.VipEntryRender;
import com.rallerel.player.touping.widget.DlnaDeviceFragment;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.download.DownloadListFragment;
import com.cyvenor.ui.player.detail.DetailListener;
import com.cyvenor.ui.player.detail.comment.CommentListFragment;
import com.cyvenor.ui.player.detail.render.InfoRender;

import java.lang.ref.WeakReference;
import java.util.List;

@Route(path = "/mgtv/VodPlayerPageActivity")
@FrameDetectAnnotation(reportId = "40")
public class VodPlayerPageActivity extends BaseActivity implements VideoPlaylistPresenter,//
        PlaylistView, VipEntryRender.Listener, DownloadListFragment.CloseListener, PlayerInfoFragment.InfoListener,//
        VodPlayerPageHost, DetailListener, InfoRender.RenderListener {

    private static final String TAG = "VodPlayerPageActivity";

    ViewPager viewPager;

    @FieldMeta
    String videoId = "";
    @FieldMeta
    String clipId = "";
    @FieldMeta
    private String plId = "";

    // 初始竖屏
    public int screenOrientation = 1;

    private LinearLayout playerContainer;// 播放器容器
    private FrameLayout playerContainer2;
    private FrameLayout floatContainer;
    private RelativeLayout topPlayLayout;// 顶播提示层
    private TextView playNotifyText;
    private ImageView topIcon;

    @FieldMeta
    public PlayerFragment playerFragment;

    /**
     * Written only by computeTopOffset, so read it after that method has run; it is either the
     * status bar height or 0.
     */
    private int placeHolderOffset; // 占位view偏移量，有无状态栏
    /**
     * Base of the minimum player Y in computeTopOffset; twice this value is the threshold for
     * dragging the player back down in updateTopPlayPosition.
     */
    private int contentHeight;

    @FieldMeta
    public PlayerInfoFragment playerInfoFragment;
    public boolean commentEnabled;
    @FieldMeta
    CommentListFragment commentListFragment;// 评论列表页面
    SendCommentFragment sendCommentFragment; // 评论对话框

    private WebViewFragment webViewFragment;// 内置H5页面
    private PortraitSubtitleFragment portraitSubtitleFragment;
    private DlnaDeviceFragment toupingWidget; // 投屏

    CommonExceptionDialog overlayView;

    private NetworkObserver netCall;
    private long commentId;

    /**
     * Part of a group of pass-through methods: each one forwards to the matching fragment and does
     * nothing while that fragment is null.
     */
    @Override
    @WithTryCatchRuntime
    public void updatePlayingData(CategoryBean categoryBean, PlayerVideoBean videoBean) {
        if (playerInfoFragment != null) {
            playerInfoFragment.updatePlayingData(categoryBean, videoBean);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void loadMoreSelection(int pn, boolean more) {
        if (playerInfoFragment != null) {
            playerInfoFragment.loadMoreSelection(pn, more);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void loadMoreFilm(boolean more) {
        if (playerInfoFragment != null) {
            playerInfoFragment.loadMoreFilm(more);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void selectionMoreData(List<PlayerVideoBean> items, int pn, boolean more) {
        if (playerFragment != null) {
            playerFragment.selectionMoreData(items, pn, more);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void filmNextData(List<PlayerVideoBean> items, boolean more) {
        if (playerFragment != null) {
            playerFragment.filmNextData(items, more);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void requestBannerAd() {
        if (playerInfoFragment != null) {
            playerInfoFragment.requestBannerAd();
        }
    }

    /**
     * Aligns the info list without the one-way guard (resetLayout false), so it may scroll either
     * up or down.
     */
    @Override
    @WithTryCatchRuntime
    public void infoScroll() {
        scrollInfoRvTimes(false);
    }

    @Override
    public void onLoginRequired() {
        playerFragment.releasePlayerCenter();
    }

    @Override
    @WithTryCatchRuntime
    public void scroll(LinearLayoutManagerWrapper lm, int dy) {
        // A zero delta or landscape mode leaves the player untouched; the current Y and the
        // minimum Y are handed to the fragment, which decides how far to move.
        if (isNotExist(playerFragment) || dy == 0 || screenOrientation == 2) return;
        float rawY = playerContainer.getY();
        int minY = computeTopOffset();
        playerFragment.scalePlayer(lm, rawY, minY, placeHolderOffset, dy);
    }

    /**
     * 向上滑动列表，细节位置调整
     */
    @WithTryCatchRuntime
    public void scrollInfoRv(boolean resetLayout) {
        if (playerInfoFragment == null //
                || playerInfoFragment.render == null //
                || playerInfoFragment.render.recyclerView == null //
                || playerInfoFragment.render.layoutManager == null) {
            return;
        }
        // Called for its side effect of refreshing placeHolderOffset, which the next lines
        // subtract.
        computeTopOffset();
        int playerHeight = playerContainer.getHeight();
        // Player's lower edge in list coordinates; for example Y 60, height 400 and offset 60 give
        // 400.
        int bottom = (int) playerContainer.getY() + playerHeight - placeHolderOffset;
        View top = playerInfoFragment.render.layoutManager.findViewByPosition(1);
        if (top != null) {
            playerInfoFragment.render.scrollPending = false;
            // With resetLayout the list only scrolls up, and only when item 1 sits below the
            // player edge; for example a top of 520 against a bottom of 400 scrolls by 120.
            // Without resetLayout the gap is closed in either direction.
            if (!resetLayout || top.getTop() > bottom) {
                playerInfoFragment.render.recyclerView.scrollBy(0, top.getTop() - bottom);
            }
            playerContainer2.post(new InfoListTopPlayRunnable(this, top, bottom));
        }
    }

    /**
     * 评论列表第二项对齐到播放器下沿
     */
    @WithTryCatchRuntime
    final void scrollCommentRv() {
        if (playerFragment == null //
                || commentListFragment == null //
                || commentListFragment.recyclerView == null //
                || commentListFragment.layoutManager == null) {
            return;
        }
        computeTopOffset();
        int playerHeight = playerContainer.getHeight();
        int bottom = (int) playerContainer.getY() + playerHeight - placeHolderOffset;
        View top = commentListFragment.layoutManager.findViewByPosition(1);
        if (top != null) {
            commentListFragment.scrollPending = false;
            // The gap is kept on the fragment, and only a positive gap (item below the player
            // edge) is scrolled away here.
            commentListFragment.scrollDelta = top.getTop() - bottom;
            if (commentListFragment.scrollDelta > 0) {
                commentListFragment.recyclerView.scrollBy(0, commentListFragment.scrollDelta);
            }
            playerContainer2.post(new CommentListTopPlayRunnable(this, top, bottom));
        }
    }

    /**
     * 同上，延时重试
     */
    @WithTryCatchRuntime
    final void scrollInfoRvTimes(boolean resetLayout) {
        scrollInfoRv(resetLayout);
        // The same flag travels with the delayed runnable, so both passes use the same alignment
        // rule.
        playerContainer2.postDelayed(new ScrollInfoRunnable(this, resetLayout), 500);
    }

    @WithTryCatchRuntime
    final void scrollCommentRvTimes() {
        scrollCommentRv();
        playerContainer2.postDelayed(new ScrollCommentRunnable(this), 500);
    }

    /**
     * 调整播放层位置
     *
     * @param lm   参照view
     * @param posY 播放层当前Y坐标
     * @param posH 播放层最小Y坐标
     * @param dy   偏移量
     */
    public void updateTopPlayPosition(View lm, float posY, int posH, int dy) {
        // Refreshes placeHolderOffset before it is compared with posY below.
        computeTopOffset();
        boolean isScroll = playerFragment.canScrollPlayer();

        // Moves only when starting from rest and scrolling up, when at the minimum and scrolling
        // down while lm's top is at least twice contentHeight, or when already between the two
        // bounds.
        boolean scroll = ((posY == placeHolderOffset && dy > 0)// 初始位置向上滑
                || (posY == posH && dy < 0 && lm != null && lm.getTop() >= contentHeight * 2)// 末位置向下滑
                || (posY < placeHolderOffset && posY > posH));

        if (isScroll && scroll) {
            // Subtracting dy follows the scroll; the clamp below keeps Y within [posH,
            // placeHolderOffset].
            playerContainer.setY(posY - dy);
            // 限定在最小位置与初始位置之间
            if (playerContainer.getY() < posH) {
                playerContainer.setY(posH);
            } else if (playerContainer.getY() > placeHolderOffset) {
                playerContainer.setY(placeHolderOffset);
            }
            playerFragment.updateTopPlayStatus(true);
        }

        if (playerContainer.getY() == posH) {
            if (!playerFragment.isFree()) {
                topPlayShow(true);
            } else {
                topPlayShow(false);
            }
            topPlayLayout.setVisibility(View.VISIBLE);
        } else if (playerContainer.getY() > posH) {
            topPlayLayout.setVisibility(View.GONE);
            // 偏移量少于5像素归零
            if (playerContainer.getY() >= placeHolderOffset - 5) {
                playerContainer.setY(placeHolderOffset);
            }
            if (playerContainer.getY() == placeHolderOffset) {
                playerFragment.updateTopPlayStatus(false);
            }
        }
    }

    /**
     * 直接更新播放器滚动状态
     *
     * @param isScroll 滑动状态
     */
    @WithTryCatchRuntime
    public void updateTopPlayStatusRightNow(boolean isScroll) {
        if (isNotExist(playerFragment) || screenOrientation == 2) {
            return;
        }

        // Jumps straight to one end instead of following a scroll delta; the placeholder height
        // and floatContainer layout are refreshed afterward to match the new position.
        int minY = computeTopOffset();
        if (isScroll) {
            playerContainer.setY(minY);
            topPlayLayout.setVisibility(View.VISIBLE);
        } else {
            topPlayLayout.setVisibility(View.GONE);
            playerContainer.setY(placeHolderOffset);
            // In play mode 2, returning to rest also switches the fragment back to portrait
            // half-screen.
            if (PlayerCenter.playMode == 2) {
                playerFragment.portraitVideoHalfScreen();
            }
        }
        setPlaceHolderHeight();
        floatContainer.requestLayout();
    }

    /**
     * Example: contentHeight 120, player height 400, and viewPager at y 60 equal to a status bar
     * of 60 give offset 60 and a result of 120 - 400 + 60 = -220. A viewPager at any other y makes
     * the offset 0.
     */
    private int computeTopOffset() {
        float y = viewPager.getY();
        int playerHeight = playerContainer2.getHeight();
        int topOffset = contentHeight;
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        // Exact float equality: the offset is kept only when the pager starts precisely at the
        // status bar height.
        placeHolderOffset = (y == statusBarHeight) ? statusBarHeight : 0;
        topOffset = topOffset - playerHeight + placeHolderOffset;
        return topOffset;
    }

    /**
     * 顶播模式下的流量消耗提示
     */
    @WithTryCatchRuntime
    private void topPlayShow(boolean isTopPlay) {
        if (isNotExist(playerFragment) || screenOrientation == 2) {
            return;
        }
        // An empty or "0" size falls back to the plain notice; otherwise the notice is built as
        // colored HTML with the size plus "M" highlighted in #FF4500.
        String size = playerFragment.playerLayer.sizeInfo.caculateSize();
        if (!isTopPlay || TextUtils.isEmpty(size) || "0".equals(size)) {
            playNotifyText.setText(getResources().getText(com.rallerel.player.R.string.player_play_direct));
        } else {
            playNotifyText.setText(Html.fromHtml(//
                    UrlUtils.colorText("#FFFFFF", getResources().getString(com.rallerel.player.R.string.player_play_direct))//
                            + UrlUtils.colorText("#FFFFFF", getResources().getString(com.rallerel.player.R.string.player_top_play_need))//
                            + UrlUtils.colorText("#FF4500", size + "M")// 增加流量消耗提示
                            + UrlUtils.colorText("#FFFFFF", getResources().getString(com.rallerel.player.R.string.player_top_play_flow))));
        }
    }

    @WithTryCatchRuntime
    @Override // 播放页相关feed信息流
    public void playFeed(PlayerVideoBean playing) {
        if (playerFragment == null || playerInfoFragment == null) {
            return;
        }
        if (screenOrientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 恢复竖屏
        }

        // Posted rather than run inline, so playback starts on a later main-thread pass, after any
        // orientation request above.
        playerContainer.post(new StartPlayFeedRunnable(this, playing));
    }

    // 支付配置
    @WithTryCatchRuntime
    private void getConfigInfo() {
        // The request carries no parameters; the response goes to PayConfigCallback, which holds
        // this activity.
        ImgoHttpParams params = new ImgoHttpParams();
        getRequester().setEnabled(true)//
                .request("https://mobile.api.example/user/payConfig", params,//
                        new PayConfigCallback(this)//
                );
    }

    @WithTryCatchRuntime
    final void getMangoPetInfo() {
        // Skipped when there is no requester or playMode is not 0; clip, playlist and video ids go
        // as cid, pid and vid.
        if (getRequester() == null) return;
        if (PlayerCenter.playMode != 0) return;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("cid", clipId);
        params.put("pid", plId);
        params.put("vid", videoId);
        getRequester().setEnabled(true)//
                .request("https://pet.bz.example/user/pet/getInfoByVideo", params,//
                        new PetInfoCallback(this)//
                );
    }

    /**
     * 弹出下载提示框
     */
    @WithTryCatchRuntime
    private void showVipDownloadDialog(String vid) {
        // The vid argument is used as the dialog's text; both buttons get listeners that hold this
        // activity and the dialog.
        final CommonAlertDialog dialog = new CommonAlertDialog(this);
        dialog.setContentText(vid);
        dialog.setLeftButton(com.rallerel.imgo.activity.R.string.cancel_str, new PurchaseDialogCancelListener(this, dialog));
        dialog.setRightButton(com.teltenix.R.string.ok_str, new PurchaseDialogConfirmListener(this, dialog));
    }

    /**
     * As a non-static inner class, it can call the enclosing activity's hideFragment on its
     * webViewFragment directly.
     */
    public class H5CloseCallback extends com.rallerel.imgo.h5.callback.H5Callback {// close web fragment

        WeakReference<VodPlayerPageActivity> activityRef;

        private H5CloseCallback(VodPlayerPageActivity activity) {
            activityRef = new WeakReference<>(activity);// 避免内存泄露，使用弱引用
        }

        @Override
        public void onCloseH5() {
            hideFragment(webViewFragment);
        }

    }
}
