/*
 * Manages the views drawn over a video player. bindPlayer must run first, because most methods use
 * the controller and the container it sets up. A container FrameLayout inside the root layout
 * holds one transient view at a time (loading, error, VIP or free-trial), tracked as currentView
 * so the next show call can remove it. The pause view and version dialog sit directly in the root
 * layout and are toggled by visibility. Clicks on these views become ParamValue events that
 * sendEvent passes to the controller's dispatchMessage. onEvent in turn stores video data,
 * finishes VIP authentication and shows player errors.
 */
package com.velroZo.api.listener;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velroZo.api.layer.LayerCenter;
import com.velroZo.api.model.ErrorEvent;
import com.velroZo.api.view.FreeView;
import com.velroZo.api.view.InteractVipView;
import com.velroZo.api.view.StoryView;
import com.velroZo.api.view.VerticalPauseView;
import com.velroZo.api.view.VertionDialogView;
import com.velroZo.api.view.VipView;
import com.velroZo.bean.InterativeVideoData;
import com.velroZo.bean.SourceEntry;
import com.velroZo.bean.Vip;
import com.renvivel.interactive.ParamValue;
import com.renvivel.mgutil.ViewUtil;
import com.teltenix.R;

import java.lang.ref.WeakReference;

public class OverlayPresenter implements OverlayCallback {

    public static final int DEFAULT_LEVEL = 5;
    public static final String LAYER_TAG = "highcontrolerLayer";
    /**
     * Message code handled by PresenterHandler; release2 clears any pending ones.
     */
    private static final int MSG_HIDE_STORY = 80;
    private LayerCenter controller;
    private FrameLayout rootLayout;
    private FrameLayout container;
    private VertionDialogView versionDialog;
    private StoryView storyView;
    private VerticalPauseView pauseView;
    private FreeView freeView;
    private VipView vipView;
    private InteractVipView interactVipView;
    private View loadingView, errorView;
    private View notifyView;
    /**
     * Stays null until a get_interative_success event arrives, so poster loading and the
     * story-line button depend on that event coming first.
     */
    private InterativeVideoData videoData;
    /**
     * Last error passed to showError; reportPlayError sends it back as the feedback payload.
     */
    private ErrorEvent playError;
    /**
     * Built at field initialisation, so the no-arg Handler constructor binds it to the Looper of
     * the thread that constructs the presenter.
     */
    private PresenterHandler handler = new PresenterHandler(this);
    /**
     * Holds at most one of the loading, error, VIP or free views; removeCurrentView detaches it
     * before another is shown.
     */
    private View currentView;


    public OverlayPresenter() {
    }

    @Override
    public void bindPlayer(LayerCenter controller, FrameLayout rootLayout) {
        this.controller = controller;
        this.rootLayout = rootLayout;
        container = new FrameLayout(controller.activity);
        ViewUtil.addViewSafely(rootLayout, container);
        // Pause view and version dialog are added after the container, so the FrameLayout draws
        // them above every transient view.
        showPauseView(rootLayout);
        showVersionDialog(rootLayout);
    }


    private void createStoryView() {
        storyView = new StoryView(controller.activity);
        ViewUtil.addViewSafely(container, storyView);
        // The poster is loaded only if video data has already arrived; otherwise the story view
        // starts without a background.
        if (videoData != null && videoData.global != null) {
            storyView.loadBackground(videoData.global.poster);
        }
    }

    /**
     * 显示互动剧情
     */
    public void showStory(StoryView.StoryListener listener, boolean showSuccess) {
        // Created lazily; hideStoryView drops the reference, so the next call builds a fresh story
        // view.
        if (storyView == null) {
            createStoryView();
        }
        storyView.show(listener, showSuccess);
    }


    public boolean isVipViewShown() {
        return ViewUtil.isViewAttached(vipView);
    }

    public boolean isInteractVipShown() {
        return ViewUtil.isViewAttached(interactVipView);
    }

    public boolean isFreeViewShown() {
        return ViewUtil.isViewAttached(freeView);
    }

    public boolean isErrorViewShown() {
        return ViewUtil.isViewAttached(errorView);
    }

    public boolean isStoryViewShown() {
        return ViewUtil.isViewAttached(storyView);
    }

    public boolean isPauseViewShown() {
        return ViewUtil.isViewAttached(pauseView);
    }

    /**
     * Only loading, error and free views count here; VIP, story and pause views are not included.
     */
    public boolean isOverlayShown() {
        return ViewUtil.isViewAttached(loadingView) || ViewUtil.isViewAttached(errorView) || ViewUtil.isViewAttached(freeView);
    }

    public void removeCurrentView() {
        // If currentView is already detached, the field is left as is and the next show call
        // overwrites it.
        if (ViewUtil.isViewAttached(currentView)) {
            ViewUtil.removeViewSafely((ViewGroup) currentView.getParent(), currentView);
            currentView = null;
        }
    }

    public void showLoadingView() {
        removeCurrentView();
        // Inflated once and reused; with a null parent, the layout_* attributes of the layout's
        // root are not applied.
        if (loadingView == null) {
            loadingView = LayoutInflater.from(container.getContext()).inflate(R.layout.mginteract_layout_player_loading_view, null, false);
            loadingView.findViewById(R.id.mgmi_backImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendEvent(new ParamValue("click_back_button"), null, null);
                }
            });
        }
        ViewUtil.addViewSafely(container, loadingView);
        currentView = loadingView;
    }

    /**
     * 添加版本对话框，默认隐藏
     */
    public void showVersionDialog(FrameLayout layout) {
        // Created once and attached hidden; showVersionMessage later makes it visible.
        if (versionDialog == null) {
            versionDialog = new VertionDialogView(controller.activity, controller);
        }
        ViewUtil.addViewSafely(layout, versionDialog);
        ViewUtil.setVisibilitySafely(versionDialog, View.GONE);
    }

    public void showVersionMessage(String result) {
        if (versionDialog != null) {
            versionDialog.setVisibility(View.VISIBLE);
        }
        // The pause view is hidden so it does not show alongside the version message.
        hidePauseView();
        versionDialog.loadBackground(result);
    }

    /**
     * 判断版本对话框是否显示
     */
    public boolean isVersionDialogShown() {
        // Checks attachment only, so it returns true as soon as bindPlayer has added the dialog,
        // whatever its visibility.
        return ViewUtil.isViewAttached(versionDialog);
    }


    /**
     * 显示vip对话框
     */
    public void showVipView(SourceEntry sourceEntry) {
        removeCurrentView();
        // Unlike the loading and free views, a new VIP view is built on every call.
        vipView = new VipView(controller.activity, controller);
        ViewUtil.addViewSafely(container, vipView);
        vipView.bind(sourceEntry);
        currentView = vipView;
    }

    /**
     * 显示分支互动的vip对话框
     */
    public void showInteractVip(InteractVipView.InteractVipType type, Vip button, String branchId) {
        removeCurrentView();
        // showWithVip adds this view to the container itself, and it is not stored as currentView,
        // so removeCurrentView leaves it in place; handleInteractVipAction detaches it.
        interactVipView = new InteractVipView(controller.activity);
        interactVipView.showWithVip(type, container, new InteractVipView.InteractVipListener() {
            @Override
            public void onClose() {
                // Closing sends a back event, and asks for a restart only when the controller
                // reports the video ready.
                controller.dispatchMessage(new ParamValue("click_back_button"), null, null);
                if (controller.isVideoReady()) {
                    sendEvent(new ParamValue("msg_restart_play"), null, null);
                }
            }
        }, controller, button, branchId);
    }

    public void handleInteractVipAction() {
        // Called after VIP authentication succeeds: the state recorded in the view picks the next
        // step, and the first matching check wins. The view is then detached and cleared, so a
        // repeated success event does nothing.
        if (interactVipView != null && controller != null && ViewUtil.isViewAttached(interactVipView)) {
            if (interactVipView.isSwitchVideo()) {
                controller.dispatchMessage(new ParamValue("continue_play"), null, null);
            } else if (interactVipView.isSwitchBranch()) {
                // switch_branch is sent only when the view holds a non-empty branch id.
                if (!TextUtils.isEmpty(interactVipView.getBranchId())) {
                    controller.dispatchMessage(new ParamValue("switch_branch", 0, interactVipView.getBranchId()), null, null);
                }
            } else if (interactVipView.isPopVideo()) {
                controller.dismissOverlay();
            } else if (interactVipView.isPopStoryLine()) {
                controller.showStoryView();
            } else if (interactVipView.isBackButtonClick()) {
                controller.resumeVideo();
            }
            ViewUtil.removeViewSafely((ViewGroup) interactVipView.getParent(), interactVipView);
            interactVipView = null;
        }
    }

    /**
     * 免费试看view
     */
    public void showFreeView(Activity activity, FreeView.FreeViewListener listener) {
        removeCurrentView();
        if (freeView == null) {
            // Reused across calls; it is configured with the listener before it is attached.
            freeView = new FreeView(activity, controller);
        }
        freeView.showFree(activity, listener);
        ViewUtil.addViewSafely(container, freeView);
        currentView = freeView;
    }

    public void updateStory(String interactUrl, String interactTitle) {
        // Does nothing until showStory has created the story view.
        if (storyView != null) {
            storyView.loadPage(interactUrl, interactTitle);
        }
    }


    public void showError(ErrorEvent errorResult) {
        // The story and current views are cleared before the null check, so showError(null) just
        // empties the overlay and stores null.
        hideStoryView();
        removeCurrentView();
        playError = errorResult;
        if (playError == null) {
            return;
        }
        // Inflated once; its buttons go back, report the stored error, or ask the controller to
        // play again.
        if (errorView == null) {
            errorView = LayoutInflater.from(container.getContext()).inflate(R.layout.mginteract_layout_player_error_view, null, false);
            errorView.findViewById(R.id.mgmi_backImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendEvent(new ParamValue("click_back_button"), null, null);
                }
            });
            errorView.findViewById(R.id.tvButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportPlayError();
                }
            });
            errorView.findViewById(R.id.tvRetry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryPlay();
                }
            });
        }
        ViewUtil.addViewSafely(container, errorView);
        currentView = errorView;
    }


    private void reportPlayError() {
        // Sends the error last passed to showError as the feedback payload.
        sendEvent(new ParamValue("feedback_play_error", playError), null, null);
    }

    private void retryPlay() {
        controller.playVideo();
    }

    public void onInteractPlay() {

    }

    private void showPauseView(FrameLayout layout) {
        if (pauseView == null) {
            pauseView = new VerticalPauseView(controller.activity, controller);
        }
        ViewUtil.addViewSafely(layout, pauseView);
        // The pause view stays attached either way; it is hidden while the player is active and
        // shown otherwise.
        if (controller.isPlayerActive()) {
            hidePauseView();
        } else {
            updatePauseView();
        }
    }

    private void updatePauseView() {
        ViewUtil.setVisibilitySafely(pauseView, View.VISIBLE);
        // The story-line button appears only outside interact mode and when
        // controlPanel.storyLineButton.show equals 1; a null anywhere in that chain hides it.
        if (!controller.isInteractMode() && videoData != null
                && videoData.controlPanel != null
                && videoData.controlPanel.storyLineButton != null
                && videoData.controlPanel.storyLineButton.show == 1) {
            pauseView.showStory();
        } else {
            pauseView.hideStory();
        }
    }


    private void hidePauseView() {
        ViewUtil.setVisibilitySafely(pauseView, View.GONE);
    }

    public void hideStoryView() {
        // Unlike releaseStoryView, this acts only when the view is attached and calls hide before
        // releasing the WebView.
        if (ViewUtil.isViewAttached(storyView)) {
            storyView.hide();
            storyView.releaseWebView();
            storyView = null;
        }
    }


    @Override
    public void onMessage(Message message) {

    }

    @Override
    public void onEvent(String strMeg, ParamValue param, ActionCallback callback) {
        // Dispatches on the event name; any other name is ignored.
        switch (param.name) {
            case "get_interative_success":
                // A non-null objectValue must be an InterativeVideoData, or this cast throws
                // ClassCastException.
                videoData = param.objectValue != null ? (InterativeVideoData) param.objectValue : null;
                if (videoData != null && pauseView != null && videoData.global != null && !TextUtils.isEmpty(videoData.global.poster)) {
                    pauseView.loadBackground(videoData.global.poster);
                }
                break;
            case "msg_vip_authen_success":
                handleInteractVipAction();
                break;
            case "player_error":
                if (param != null && param.objectValue != null) {
                    if (param.objectValue instanceof ErrorEvent) {
                        playError = (ErrorEvent) param.objectValue;
                        // An error of type 2 is shown only while the video is running; for
                        // example, type 2 with a stopped video is stored but not displayed, while
                        // type 1 is always shown.
                        if (playError.errorType == 2) {
                            if (controller != null && controller.isVideoRunning()) {
                                showError(playError);
                            }
                        } else {
                            showError(playError);
                        }
                    }
                }
                break;

            case "msg_interact_play":
                onInteractPlay();
                break;

            default:
                break;
        }
    }


    @Override
    public void onPlayProgress(int progress) {

    }


    @Override
    public void release2() {
        // Pending hide messages are cancelled and the story WebView released before the root
        // layout is detached from its parent.
        handler.removeMessages(MSG_HIDE_STORY);
        releaseStoryView();

        if (rootLayout != null) {
            ViewUtil.removeViewSafely((ViewGroup) rootLayout.getParent(), rootLayout);
            rootLayout = null;
        }
    }


    @Override
    public void onOrientationChanged(int orientation) {
        // 90 and 270 are treated as landscape and hide the pause view; every other value, 0 and
        // 180 included, refreshes it.
        if (orientation == 90 || orientation == 270) {
            hidePauseView();
        } else {
            updatePauseView();
        }
    }


    @Override
    public void onResume() {
        // Forwards to the story view only while it is attached.
        if (ViewUtil.isViewAttached(storyView)) {
            storyView.switchBackground();
        }
    }


    @Override
    public void onPause2() {
        if (ViewUtil.isViewAttached(storyView)) {
            storyView.switchForeground();
        }
    }


    @Override
    public void destroy() {
        // Destroying performs the same teardown as release2.
        release2();
    }


    /**
     * 释放story view
     */
    private void releaseStoryView() {
        if (storyView != null) {
            storyView.releaseWebView();
            storyView = null;
        }

    }

    @Override
    public void sendEvent(ParamValue action, String jsonUrl, ActionCallback callback) {
        // Before bindPlayer sets the controller, events are dropped without notice.
        if (controller != null) {
            controller.dispatchMessage(action, jsonUrl, callback);
        }
    }

    private void onHideMessage() {

    }

    public static class PresenterHandler extends Handler {

        public WeakReference<OverlayPresenter> presenter;

        public PresenterHandler(OverlayPresenter presenter) {
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The weak reference lets the presenter be collected; once it is, incoming messages
            // are ignored.
            if (presenter != null && presenter.get() != null) {
                OverlayPresenter presenter = this.presenter.get();
                switch (msg.what) {

                    case MSG_HIDE_STORY:
                        presenter.onHideMessage();
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
