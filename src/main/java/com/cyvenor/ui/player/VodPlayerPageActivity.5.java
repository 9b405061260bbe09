/*
 * Shows the player page's overlay panels (reply comments, photo preview, download list, portrait
 * subtitles and ad web pages) by replacing the fragment in one of two containers,
 * flCommentContainer or flFloatContainer. Each show method records its panel in currentFragment so
 * that hideFloatFragment can later remove whatever was shown last. hideFragment is the single
 * removal path, and it resets comment-panel or download-report state depending on the fragment's
 * type. The download list reads infoRenderHolder, which onDownloadItemClicked stores first. The
 * activity also gates actions behind login and certification checks and forwards activity results
 * to its child fragments.
 */
package com.cyvenor.ui.player;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.h5.callback.H5Callback;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.PlayerSubtitleEntity;
import com.rallerel.player.control2.PlaylistView;
import com.rallerel.player.control2.VideoPlaylistPresenter;
import com.rallerel.player.info.pop.ReplyCommentFragment;
import com.rallerel.player.info.pop.SendCommentFragment;
import com.rallerel.player.info.render.VipEntryRender;
import com.rallerel.player.report.proxy.VodReportProxy;
import com.rallerel.player.utils.PlayerUtil;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.download.DownloadListFragment;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.player.detail.DetailListener;
import com.cyvenor.ui.player.detail.render.InfoRender;
import com.cyvenor.widget.magnifier.MagnifierPhotoFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements many listener and host interfaces so that child fragments and renders call back into
 * this activity, which owns the shared panel state below.
 */
@FrameDetectAnnotation(reportId = "40")
@Route(path = "/mgtv/VodPlayerPageActivity")
public class VodPlayerPageActivity extends BaseActivity implements VideoPlaylistPresenter, PlaylistView, VipEntryRender.Listener, DownloadListFragment.CloseListener, PlayerInfoFragment.PlayerInfoListener, VodPlayerPageHost, DetailListener, InfoRender.InfoRenderCallback {

    /**
     * Because this is an inner class, onCloseH5 hides whatever the enclosing activity's
     * webViewFragment field holds at call time, which is the most recently created ad web view.
     */
    public class H5CloseCallback extends H5Callback {

        WeakReference<VodPlayerPageActivity> activityRef;

        /**
         * Constructed in showAdWebView and handed to each new WebViewFragment as its close
         * callback.
         */
        private H5CloseCallback(VodPlayerPageActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCloseH5() {
            hideFragment(webViewFragment);
        }

    }

    /**
     * Static, so a single value is shared by every instance of this activity.
     */
    static RedPacketCallbacks.ActionListener redPacketConfig;

    public VodReportProxy reportProxy;

    @FieldMeta
    public PlayerFragment playerFragment;
    @FieldMeta
    public PlayerInfoFragment playerInfoFragment;

    @FieldMeta
    private String plId = "";

    /**
     * Passed as the last argument to showSendCommentFragment by the three-argument
     * popSendCommentFragment.
     */
    public boolean commentEnabled = false;

    /**
     * Receives activity results in onActivityResult whenever it is non-null.
     */
    SendCommentFragment cf;
    ReplyCommentFragment cmf;

    private DownloadListFragment downloadListFragment;
    private WebViewFragment webViewFragment;
    private PortraitSubtitleFragment portraitSubtitleFragment;
    private com.rallerel.player.touping.widget.DlnaDeviceFragment toupingWidget;

    CommonExceptionDialog overlayView;
    /**
     * The most recently shown panel in either container; hideFloatFragment removes it, and
     * hidePortraitSubtitleIfShown and showPortraitSubtitleFragment check its type.
     */
    private Fragment currentFragment;

    private String moduleId;

    /**
     * Forwarded to the ad web view under the key "screenOritention".
     */
    public int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    private ImageView coverImage;

    /**
     * Stored by onDownloadItemClicked; showDownloadListFragment builds its arguments from it and
     * does nothing while it is null.
     */
    private InfoRender.InfoRenderListener infoRenderHolder;

    private com.rallerel.imgo.net.NetworkObserver netCall;

    @WithTryCatchRuntime
    private void showReplyCommentFragment(String rootId, CommentEntity.Data.Comment replyInfo, int index) {
        // Called before every panel shown in this section except the photo preview.
        setPlaceHolderHeight();
        cmf = ReplyCommentFragment.newInstance(rootId, replyInfo, index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        // replace swaps out any reply or photo fragment already in the comment container, so only
        // one of them is present at a time.
        transaction.replace(com.rallerel.imgo.activity.R.id.flCommentContainer, cmf);
        transaction.commitAllowingStateLoss();
        currentFragment = cmf;
    }

    @WithTryCatchRuntime
    private void showCommentPicFragment(ArrayList<String> photoList, int index) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        MagnifierPhotoFragment magnifierPhotoFragment = MagnifierPhotoFragment.newInstance(photoList, index);
        // The listener captures this local instance, so closing the preview removes it even after
        // currentFragment has moved on to another panel.
        magnifierPhotoFragment.setOnCloseListener(new MagnifierPhotoFragment.OnCloseListener() {
            @Override
            public void onClose(ImageView view) {
                hideFragment(magnifierPhotoFragment);
            }
        });
        transaction.setCustomAnimations(com.rallerel.imgo.activity.R.anim.scale_center_to_edge,
                com.rallerel.imgo.activity.R.anim.scale_edge_to_center);
        transaction.replace(com.rallerel.imgo.activity.R.id.flCommentContainer, magnifierPhotoFragment);
        transaction.commitAllowingStateLoss();
        this.currentFragment = magnifierPhotoFragment;
    }

    @WithTryCatchRuntime
    final void hideFragment(Fragment fragment) {
        if (fragment != null) {

            // A detached or invisible fragment, or a finishing activity, makes the call a no-op
            // that leaves currentFragment untouched, so hiding an already removed panel is
            // harmless.
            if (!fragment.isDetached() && fragment.isVisible() && !this.isFinishing()) {
                // Closing a send or reply comment panel marks the comment panel as closed on the
                // info fragment and calls its showMgKid.
                if (fragment instanceof SendCommentFragment || fragment instanceof ReplyCommentFragment) {
                    if (playerInfoFragment != null) {
                        playerInfoFragment.commentPanelShowing = false;
                        playerInfoFragment.showMgKid();
                    }
                } else if (fragment instanceof DownloadListFragment) {
                    if (this.reportProxy != null) {
                        // Undoes the settings made in showDownloadListFragment, restoring the
                        // player's source id, or "40" when there is no player fragment.
                        this.reportProxy.setSourceId(this.playerFragment != null ? this.playerFragment.sourceId : "40");
                        this.reportProxy.setDownloadListShowing(false);
                    }
                    PlayerUtil.onFloatPanelClosed();
                }
                // The removal reuses the slide animations from the show path.
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
                // Cleared only when the removed fragment is the one currentFragment points at.
                if (currentFragment == fragment) {
                    currentFragment = null;
                }
            }
        }
    }

    @WithTryCatchRuntime
    public void hideFloatFragment() {
        // When no panel has been recorded, currentFragment is null and hideFragment does nothing.
        hideFragment(currentFragment);
    }

    @WithTryCatchRuntime
    public void popSendCommentFragment(String mvid, boolean needEmptySplash) {
        showSendCommentFragment(mvid, null, false, needEmptySplash);
    }

    @WithTryCatchRuntime
    public void popSendCommentFragment(String mvid, String mTipString, boolean needEmptySplash) {
        // Nothing is shown unless both the info fragment and its comment render exist; this
        // overload also passes a tip string.
        if (playerInfoFragment != null && playerInfoFragment.commentRender != null) {
            showSendCommentFragment(mvid, mTipString, needEmptySplash, commentEnabled);
        }
    }

    @WithTryCatchRuntime
    public void popReplyCommentFragment(String rootId, CommentEntity.Data.Comment replyInfo, int needEmptySplash) {
        showReplyCommentFragment(rootId, replyInfo, needEmptySplash);
    }

    // 弹出大图预览Fragment
    @WithTryCatchRuntime
    public void popCommentPicFragment(ArrayList<String> photoClick, int index) {
        showCommentPicFragment(photoClick, index);
    }

    @WithTryCatchRuntime
    public boolean checkAccountCertification() {
        // Returns true only when the user is logged in and certification is disabled, the user
        // info is null, or iscert equals 1. For example, a logged-in user with certification
        // enabled and iscert 0 sees the dialog and gets false.
        if (SessionManager.isLoggedInNow()) {
            if (ImgoLoginDataProvider.isCertificationEnabled() && (SessionManager.getInstance().getUserInfo() != null && SessionManager.getInstance().getUserInfo().iscert != 1)) { // 安全认证
                {
                    // Dismisses any earlier dialog before the field is overwritten, so the old
                    // dialog is not left showing without a reference.
                    DialogUtils.dismiss(overlayView);
                    overlayView = new CommonExceptionDialog(this);
                    overlayView.setTitle((CharSequence) getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                            .setTitle2(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                            .setBigTitle2(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                            .setOutsideTouchCancelable(true)
                            .setButtonListener(new CommonExceptionDialog.ButtonClickListener(overlayView) {
                                @Override
                                public void onRightButtonClicked() {
                                    // The right button closes the dialog without taking further
                                    // action.
                                    super.onRightButtonClicked();
                                    DialogUtils.dismiss(overlayView);
                                }
                            });
                    overlayView.showIfAlive();
                }
                return false;
            }
            return true;
        } else { // 未登录
            // When the user is not logged in, the login entry is opened with source 23 and the
            // caller receives false.
            LoginEntry.showLoginFrom(23);
            return false;
        }
    }

    // 显示下载清晰度列表
    @WithTryCatchRuntime
    private void showDownloadListFragment() {
        // Returns early when no render holder has been stored through onDownloadItemClicked.
        if (infoRenderHolder == null) {
            return;
        }
        setPlaceHolderHeight();
        Bundle args = new Bundle();
        args.putBoolean("extra_from_vod", true);
        args.putInt("extra_index", infoRenderHolder.index);
        args.putInt("extra_type", infoRenderHolder.type);
        args.putString("extra_videoid", infoRenderHolder.videoId);
        args.putString("extra_clipId", infoRenderHolder.clipId);
        args.putString("extra_plId", infoRenderHolder.plId);
        args.putString("extra_play_priority", infoRenderHolder.playPriority);
        args.putString("extra_fstlvlId", infoRenderHolder.fstlvlId);
        // The root id comes from clipId for type 1 and from plId for type 3; for any other type
        // the key is left out.
        if (infoRenderHolder.type == 1) {
            args.putString("extra_rootid", infoRenderHolder.clipId);
        } else if (infoRenderHolder.type == 3) {
            args.putString("extra_rootid", infoRenderHolder.plId);
        }

        downloadListFragment = new DownloadListFragment();
        // The grid layout is used only when displayStyle equals 2.
        downloadListFragment.useGridLayout = infoRenderHolder.displayStyle == 2;
        downloadListFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.replace(com.rallerel.imgo.activity.R.id.flFloatContainer, downloadListFragment);
        transaction.commitAllowingStateLoss();
        currentFragment = downloadListFragment;

        // Marks the list as showing and switches the source id to "60"; hideFragment reverses both
        // when the list is removed.
        if (this.reportProxy != null) {
            this.reportProxy.setDownloadListShowing(true);
            this.reportProxy.setSourceId("60");
        }

        ReportManager.getInstance().report("c_huancunliebiao", "v_play", null);
    }

    @Override
    @WithTryCatchRuntime
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to each child that can handle it and is currently non-null: the web
        // view, the player and the send-comment fragment.
        super.onActivityResult(requestCode, resultCode, data);
        MLog.i("00", "VodPlayerPageActivity", "onActivityResult");
        if (webViewFragment != null) {
            webViewFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (playerFragment != null) {
            playerFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (cf != null) {
            cf.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCloseDownloadList() {
        hideFragment(downloadListFragment);
    }

    @Override
    @WithTryCatchRuntime
    public void onDownloadItemClicked(InfoRender.InfoRenderListener renderHolder) {
        // The holder must be stored before handleInfoItemClick runs so that the download path can
        // read it.
        this.infoRenderHolder = renderHolder;
        handleInfoItemClick(1);
    }

    @Override
    @WithTryCatchRuntime
    public void onShareItemClicked() {
        handleInfoItemClick(2);
    }

    @Override
    @WithTryCatchRuntime
    public void onVipDialogShow(String s) {
        showVipDownloadDialog(s);
    }

    @WithTryCatchRuntime
    public void showPortraitSubtitleFragment(List<PlayerSubtitleEntity.TitleBean> subtitleList, int position) {
        // A null or empty subtitle list opens no panel.
        if (null == subtitleList || subtitleList.size() == 0) {
            return;
        }
        // Prevents a second subtitle panel from stacking on top of one that is already current.
        if (currentFragment instanceof PortraitSubtitleFragment) {
            return;
        }
        setPlaceHolderHeight();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        portraitSubtitleFragment = PortraitSubtitleFragment.getInstance(subtitleList, position);
        // A selection switches the subtitle on playerFragment, which must be non-null at that
        // point, and then closes the panel.
        portraitSubtitleFragment.setListener(subtitle -> onSubtitleSelected(subtitle));
        fragmentTransaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        fragmentTransaction.replace(com.rallerel.imgo.activity.R.id.flFloatContainer, portraitSubtitleFragment);
        fragmentTransaction.commitAllowingStateLoss();
        this.currentFragment = portraitSubtitleFragment;
    }

    private void onSubtitleSelected(PlayerSubtitleEntity.TitleBean subtitle) {
        playerFragment.switchSubtitle(subtitle);
        hidePortraitSubtitleIfShown();
    }

    public void hidePortraitSubtitleIfShown() {
        // Hides the panel only while it is still the current one; if another panel has replaced
        // it, nothing happens.
        if (this.currentFragment instanceof PortraitSubtitleFragment) {
            hideFloatFragment();
        }
    }

    @WithTryCatchRuntime
    public void showAdWebView(String url, AdWidgetInfoImp awayAppBindMiniGameModel) {
        // TextUtils.isEmpty also covers a null url, so both cases return before any fragment is
        // created.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        setPlaceHolderHeight();
        // A null model defaults to AWAY_APP_TYPE_YES.
        AwayAppType type = (null == awayAppBindMiniGameModel) ? AwayAppType.AWAY_APP_TYPE_YES : awayAppBindMiniGameModel.getAwayAppType();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("screenOritention", screenOrientation);
        bundle.putBoolean("isad", true);
        bundle.putBoolean("port_land_auto_resize", true);
        // The page is transparent exactly when the url contains "isBg=0"; for example,
        // "...?isBg=0" gives true and "...?isBg=1" gives false.
        bundle.putBoolean("webview_transparent", url.contains("isBg=0"));
        // The enum is passed by ordinal, so reordering AwayAppType changes the value the web view
        // receives.
        bundle.putInt("away_app_type", type.ordinal());
        webViewFragment.setArguments(bundle);
        webViewFragment.setCloseCallback(new H5CloseCallback(this));
        // Unlike the other panels, this transaction sets no custom animations.
        fragmentTransaction.replace(com.rallerel.imgo.activity.R.id.flFloatContainer, webViewFragment);
        fragmentTransaction.commitAllowingStateLoss();
        this.currentFragment = webViewFragment;
    }

}
