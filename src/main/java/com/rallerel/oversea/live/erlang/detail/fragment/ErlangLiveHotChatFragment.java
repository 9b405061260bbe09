/*
 * Runs the portrait hot-chat area of a live room: the barrage list, an inline input bar that opens
 * a pop-up input dialog, like and share icons, a dynamic layout, a theme view and an optional
 * barrage background image. onCreate takes the activity-scoped view models first, because
 * onInitializeUI and the observers registered in onActivityCreated read from them. The host pushes
 * data in through public methods such as addWordNews, addTheme, callLiveConfig, callbackLiveSource
 * and update. SharedMessage events arrive through onChanged. Draft text is copied both ways
 * between the inline input view and the dialog, so either one holds the latest draft.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.nightmode.view.ThrottleExemptListener;
import com.rallerel.oversea.live.erlang.barrage.BarrageInputView;
import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputDialog;
import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;
import com.rallerel.oversea.live.erlang.barrage.theme.ErlangThemeConfigData;
import com.rallerel.oversea.live.erlang.detail.mvp.ErlangLiveHotChatPresenter;
import com.rallerel.oversea.live.erlang.detail.widget.ErlangLiveBarrageLayout;
import com.rallerel.oversea.live.erlang.dynamic.ErlangLiveBigGiftManager;
import com.rallerel.oversea.live.erlang.dynamic.ErlangLiveDynamicLayout;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils;
import com.rallerel.oversea.live.erlang.mission.bean.ErlangMissionEntity;
import com.rallerel.oversea.live.erlang.mission.viewmodel.ErlangMissionViewModel;
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel;
import com.rallerel.oversea.live.erlang.widget.ErlangLiveThemeView;
import com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.share.view.SharePortClassicDialog;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.erlang.widget.orientation.ScreenState;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.mgfp.beacon.BeaconListener2;

import provider.ShareProvider;
import app.device.DeviceUtils;
import app.util7.CollectionUtils;
import app.util7.Logger2;
import app.util7.ScreenUtil;
import com.rallerel.oversea.live.erlang.inter.ErlangCyveRaDraw;
import s8.R;
import chat.data.RoomData;
import app.beacon.SharedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Acts as the keyboard-visibility listener for the dialog's input view, which is registered in
 * showInputDialog. It also receives theme changes through update and SharedMessage events through
 * onChanged.
 */
public class ErlangLiveHotChatFragment extends ErlangBaseFragment implements ErlangLiveBarrageInputLayout.SoftInputListener, ErlangCyveRaDraw, BeaconListener2<SharedMessage> {

    public static final String KEY_ROOM_ID = "room_id";
    public static final String KEY_GET_TYPE = "get_type";
    public static final String KEY_GET_RESTORE = "get_restore";

    public static final int MAX_LIKE_ANIMATIONS = 6;
    public static final int CODE_SHARE_FLAGS = 0x1111;

    /**
     * Message id for the delayed background recheck. onScreenStateChange posts it and
     * onHandleMessage handles it.
     */
    public static final int MSG_CHECK_BARRAGE_BG = 1001;
    // View
    public FrameLayout barrageContainer;
    /**
     * Not inflated from the layout. It is built in onInitializeUI and then added to
     * barrageContainer.
     */
    public ErlangLiveBarrageLayout barrageLayout;
    // 打赏动效
    public FrameLayout bigGiftContainer;
    // 大图秀场
    public ErlangLiveThemeView themeView;
    public BarrageInputView barrageInputView;

    /**
     * Null until onCreate. It holds shared keyed values such as ERLANG_LIVE_CONFIG, ERLANG_TB_DATA
     * and ERLANG_ROOM_DATA, which this fragment reads with getValue2.
     */
    public ErlangLiveViewModel liveViewModel = null;
    public ErlangMissionViewModel missionViewModel = null;
    public ErlangLiveDynamicLayout dynamicLayout;
    public ImageView shareIcon;
    public ImageView likeIcon;
    public ErlangLikeLayout likeLayout;
    public ImageView verticalBgImage;

    // Data
    @Nullable
    public LiveConfigEntity liveConfig;
    @Nullable
    public ErlangLiveSourceEntity liveSource;
    @Nullable
    public ErlangStarListEntity.StarEntity actStar;

    /**
     * Starts false and changes only in changeConfigChange. While it is true, a yelling event in
     * onChanged does not open the input dialog.
     */
    public boolean fullScreen;
    public View inputLayoutView;
    public SharePortClassicDialog shareDialog;


    public ImageView giftIcon;

    /**
     * Built lazily by the first showInputDialog call that has an activity, then reused for the
     * rest of the fragment's life.
     */
    public ErlangLiveBarrageInputDialog inputDialog;

    /**
     * Set by setCallback. It is told once, when the input dialog is first built.
     */
    public Callback barrageCallback;
    /**
     * tbOpen and tbImage are always set together in update. They decide whether
     * checkVerticalBarrageShowStatus shows the background image.
     */
    public boolean tbOpen;
    public ErlangCyveRaConfigBean.DataBean.ListImage tbImage;
    public View themeBgView;

    //荧光棒开关
    public boolean shoutSelected;

    /**
     * One callback instance is shared by the inline input view and the dialog's input view, so a
     * gift click or yelling toggle from either one reaches the same view-model calls.
     */
    public final ErlangLiveBarrageInputLayout.BarrageCallback barrageInputCallback = new ErlangLiveBarrageInputLayout.BarrageCallback() {

        @Override
        public void onGiftClick() {
            if (liveViewModel != null) {
                liveViewModel.reportClick("gift_props", null, true);
            }
        }

        @Override
        public void onYellingSwitch(boolean open) {
            if (liveViewModel != null) {
                // Saves the toggle under the same key that onActivityCreated observes through
                // onShoutSelectedChange.
                liveViewModel.saveValue("ERLANG_SHOUT_SELECTED", open);
            }
        }

        @Override
        public void setInputText(CharSequence sequence) {

        }

        @Override
        public void onPresenterMessage(ErlangLiveHotChatPresenter erlangLiveHotChatPresenter, String str) {
            ErlangLiveBarrageInputLayout.BarrageCallback.super.onPresenterMessage(erlangLiveHotChatPresenter, str);
        }

        @Override
        public void onTextUpdated(String str) {
            ErlangLiveBarrageInputLayout.BarrageCallback.super.onTextUpdated(str);
        }
    };

    public ErlangLiveHotChatFragment() {
    }

    /**
     * What this fragment tells its host: its input dialog was created.
     */
    public interface Callback {
        void onInputDialogCreated(ErlangLiveBarrageInputDialog inputDialog);
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_erlang_vertical_livehotchat;
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        try {
            // Above API level P the root stops fitting system windows. The cast sits inside a try,
            // so a layout without a RelativeLayout root only logs the error.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                ((RelativeLayout) contentView.findViewById(R.id.rl_root)).setFitsSystemWindows(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        barrageContainer = contentView.findViewById(R.id.live_barrage_layout);

        dynamicLayout = (ErlangLiveDynamicLayout) contentView.findViewById(R.id.live_dynamic);
        shareIcon = contentView.findViewById(R.id.img_share);

        likeIcon = contentView.findViewById(R.id.img_like);
        likeLayout = contentView.findViewById(R.id.like_anim_view);
        verticalBgImage = contentView.findViewById(R.id.bg_vertical_barrage);

        // Must come after likeIcon and likeLayout are found, because it sets their visibility and
        // binds images to them.
        checkShowLike();

        barrageInputView = contentView.findViewById(R.id.layout_hotchat_inputview);
        giftIcon = contentView.findViewById(R.id.img_liveroom_gift);

        bigGiftContainer = contentView.findViewById(R.id.vertical_big_gift_container);
        themeView = contentView.findViewById(R.id.live_theme);
        try {
            // Falls back to mActivity when the fragment returns no activity.
            barrageLayout = new ErlangLiveBarrageLayout(getActivity() == null ? mActivity : getActivity(), false, bigGiftContainer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        barrageContainer.addView(barrageLayout.getView());
        barrageInputView.setFullScreen(false);
        // The inline field takes no typing. Taps on it go to onChatInputClick, which opens the
        // dialog instead.
        barrageInputView.disableInput();
        //弹幕输入框的点击监听
        barrageInputView.getView().findViewById(R.id.edit_liveroom_input_hotchat).setOnClickListener(this::onChatInputClick);
        //弹幕设置监听
        barrageInputView.setCallbackListener(barrageInputCallback);
        // These two views must be set before checkScreentState runs, because it adjusts both of
        // their right margins.
        inputLayoutView = barrageInputView.getView().findViewById(R.id.edit_liveroom_input_hotchat);
        themeBgView = barrageInputView.getView().findViewById(R.id.theme_bg);

        setListener();
        //屏幕状态
        dynamicLayout.setNeededLand(isFullScreen());
        // Registers the dynamic layout with the singleton that tracks big-gift status.
        ErlangLiveBigGiftManager.getInstance().registerGiftStatus(dynamicLayout);
        checkScreentState();
        checkShowShare();

        // Applies any theme data already stored under ERLANG_TB_DATA at startup, in the same way
        // later theme changes arrive through update.
        updateThemeFromTb();
    }

    /**
     * Does nothing when no theme data has been stored yet.
     */
    public final void updateThemeFromTb() {
        ErlangThemeConfigData themeConfigData = (ErlangThemeConfigData) liveViewModel.getValue2("ERLANG_TB_DATA");
        if (themeConfigData != null) {
            update(themeConfigData.isOpened(), themeConfigData.getDirectionValue(), themeConfigData.getListImage());
        }
    }


    /**
     * Only HALF_STATE_FOLD gets the wide margin; every other state gets 7 dp converted to pixels.
     * For example, a 1080 px wide screen gives (int)(1080 × 0.22906403) = 247 px. Calling
     * setLayoutParams again makes the changed margins take effect.
     */
    @WithTryCatchRuntime
    private void checkScreentState() {
        // 根据屏幕状态调整输入框和主题背景的右边距
        if (inputLayoutView != null && themeBgView != null) {
            ScreenState currentState = liveViewModel.getScreenState();
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) inputLayoutView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams1 = (ViewGroup.MarginLayoutParams) themeBgView.getLayoutParams();
            int margin = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.22906403f);
            int smallMargin = ScreenUtil.dip2px(getContext(), 7f);

            if (currentState == ScreenState.HALF_STATE_FOLD) {
                marginParams.rightMargin = margin;
                marginParams1.rightMargin = margin;
            } else {
                marginParams.rightMargin = smallMargin;
                marginParams1.rightMargin = smallMargin;
            }

            inputLayoutView.setLayoutParams(marginParams);
            themeBgView.setLayoutParams(marginParams1);
        }
    }

    /**
     * 隐藏某些功能
     */
    @WithTryCatchRuntime
    private void checkHiddenIcon() {
        if (liveConfig != null) {
            List<String> hiddenIcons = liveConfig.hiddenIcons;
            if (hiddenIcons != null && !hiddenIcons.isEmpty()) {
                if (barrageInputView != null) {
                    barrageInputView.checkHiddenIcon(liveConfig);
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void setBarragePrefixStyleAndMeet() {
        if (liveConfig != null) {
            List<LiveConfigEntity.TabsBean> tabs = liveConfig.tabs;
            if (tabs != null) {
                for (LiveConfigEntity.TabsBean tab : tabs) {
                    if (tab == null) {
                        continue;
                    }
                    if (TextUtils.equals(tab.key, "hotchat")) {
                        //真正消息气泡样式
                        if (barrageLayout != null) {
                            try {
                                barrageLayout.setBarragePrefixType(tab.barrageType);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void setListener() {
        // Must run after shareIcon and likeIcon are found in onInitializeUI.
        shareIcon.setOnClickListener(this::onShareClick);
        likeIcon.setOnClickListener((ThrottleExemptListener) this::onLikeClick);
    }

    @WithTryCatchRuntime
    public View getInputLayout() {
        return barrageInputView.getView();
    }

    @WithTryCatchRuntime
    public boolean onClickInputLayoutOutside() {
        if (barrageInputView == null) return false;
        if (!barrageInputView.isInputVisible()) {
            barrageInputView.immediatelyHideInputIme();
            return true;
        }
        return false;

    }

    /**
     * 软键盘变为可见
     */
    @WithTryCatchRuntime
    @Override
    public void onSoftInputVisible() {
        if (barrageLayout != null) {
            barrageLayout.dismissUnreadHint();
        }
    }

    /**
     * 软键盘变为隐藏
     */
    @WithTryCatchRuntime
    @Override
    public void onSoftInputGone() {
        hideInputDialog();
        if (barrageLayout != null) {
            barrageLayout.resumeUnreadHint();
        }
    }


    @WithTryCatchRuntime
    public void scrollBarrage(int scrollY) {
        if (barrageLayout != null) {
            barrageLayout.scrollByOffset(scrollY);
        }
    }


    /**
     * 点击出现弹框，输入弹幕
     *
     * @return 弹窗已在显示时返回 false
     */
    @WithTryCatchRuntime
    private boolean showInputDialog(@NonNull String chatStr) {
        FragmentActivity activity = getActivity();
        if (inputDialog == null && activity != null) {
            inputDialog = new ErlangLiveBarrageInputDialog(activity, "style_vertical");
            inputDialog.getInputView().setSoftInputVisibilityChangedListener(this);
            inputDialog.getInputView().setCallbackListener(barrageInputCallback);
            if (barrageCallback != null) {
                barrageCallback.onInputDialogCreated(inputDialog);
            }
        }
        if (inputDialog != null && inputDialog.getDialog().isShowing()) {
            return false;
        }
        if (inputDialog != null) {
            inputDialog.getDialog().setOnDismissListener(di -> {
                if (inputDialog != null) {
                    String inputText = inputDialog.getInputView().getInputText();
                    if (barrageInputView != null && inputText != null) {
                        barrageInputView.setInputText(inputText);
                    }
                }
            });
            // 展示弹幕发送页面
            inputDialog.show(liveConfig, liveSource, chatStr, actStar, barrageInputView.isChecked());
        }

        return true;
    }

    @WithTryCatchRuntime
    private void checkVerticalBarrageShowStatus() {
        if (tbOpen && tbImage != null) {
            String bgImg = tbImage.bgImg;
            ScreenState screenState = liveViewModel.getScreenState();
            if (TextUtils.isEmpty(bgImg)) {
                if (verticalBgImage != null) {
                    verticalBgImage.setVisibility(View.GONE);
                }
                return;
            }
            if (screenState != ScreenState.HALF_STATE && screenState != ScreenState.HALF_STATE_FOLD) {
                return;
            }
            if (verticalBgImage != null) {
                verticalBgImage.setVisibility(View.VISIBLE);
                // Clears any earlier Glide request on the view before loading the new URL, so an
                // older load does not finish after the new one.
                com.bumptech.glide.Glide.with(verticalBgImage).clear(verticalBgImage);
                ImageLoader.loadImage(verticalBgImage, bgImg);
                if (barrageLayout != null) {
                    try {
                        barrageLayout.forceUpdateWordNews(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (verticalBgImage != null) {
                verticalBgImage.setVisibility(View.GONE);
            }
        }
    }

    @WithTryCatchRuntime
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public String observerType() {
        return "hot_chat";
    }

    @WithTryCatchRuntime
    public void changeConfigChange(boolean isFull) {
        fullScreen = isFull;
        hideInputDialog();
        if (getContext() != null && !DeviceUtils.isTablet(getContext())) {
            //弹幕布局
            try {
                barrageLayout.changeConfigChange(fullScreen);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (dynamicLayout != null) {
            dynamicLayout.changeScreenState(fullScreen);
        }
        //弹幕输入框
        if (barrageInputView != null) {
            barrageInputView.changeScreenState(fullScreen);
        }
        // 平板
        if (getActivity() != null && DeviceUtils.isTablet(getActivity())) {
            if (themeView != null) {
                themeView.changeConfig();
            }
        }
        checkScreentState();
    }

    @WithTryCatchRuntime
    private void hideInputDialog() {
        if (inputDialog != null) {
            String inputText = inputDialog.getInputView().getInputText();
            if (barrageInputView != null && inputText != null) {
                barrageInputView.setInputText(inputText);
            }

            if (inputDialog.getDialog().isShowing()) {
                inputDialog.onDismiss();
            }
        }
    }

    @Override
    public boolean needNightModeChangeState() {
        return true;
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // 定时检测 弹幕背景
            case MSG_CHECK_BARRAGE_BG:
                Logger2.debug("barrage_bg", "检查是否显示弹幕背景");
                checkVerticalBarrageShowStatus();
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to the activity, so the values read through getValue2 are
        // shared with the host and any other fragment of that activity.
        liveViewModel = new ViewModelProvider(getActivity()).get(ErlangLiveViewModel.class);
        missionViewModel = new ViewModelProvider(getActivity()).get(ErlangMissionViewModel.class);

    }

    @Override
    @WithTryCatchRuntime
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //屏幕切换
        liveViewModel.observeData(this, "ERLANG_MAIN_CAMERA_STAND_CHANGE", true, this::onCameraStandChange);
        liveViewModel.observeData(this, "ERLANG_LIVE_SCREEN_STATE", true, this::onScreenStateChange);
        liveViewModel.observeData(this, "ERLANG_SHOUT_SELECTED", true, this::onShoutSelectedChange);
        missionViewModel.observeData(this, "ERLANG_MISSION_CHANGE_LIKE_ICON", false, this::onLikeIconChange);
    }

    public final Unit onCameraStandChange(String s) {
        handleCameraChange();
        return null;
    }

    public final Unit onScreenStateChange(ScreenState screenState) {
        // Removing the pending message before posting a new one means several screen-state changes
        // within 100 ms lead to a single background check.
        removeMessages(MSG_CHECK_BARRAGE_BG);
        sendMessageDelayed(MSG_CHECK_BARRAGE_BG, 100L);
        return null;
    }

    @Override
    @WithTryCatchRuntime
    public void update(boolean isOpen, int direction, ErlangCyveRaConfigBean.DataBean.ListImage tbData) {
        tbOpen = isOpen;
        tbImage = tbData;
        if (barrageInputView != null) {
            barrageInputView.updateTBState(isOpen, direction, tbData);
        }
        checkVerticalBarrageShowStatus();
    }

    public void onLiveStateChanged(boolean isPlaying) {

    }

    /**
     * 设置代理点击事件监听
     *
     * @param callback 播放器回调
     */
    @WithTryCatchRuntime
    public void setCallback(Callback callback) {
        this.barrageCallback = callback;
    }

    /**
     * Reports only on a real change. Because the field starts false, a first observed false
     * reports nothing and a first observed true reports once.
     */
    public final Unit onShoutSelectedChange(Boolean shoutSelected) {
        if (this.shoutSelected != shoutSelected) {
            this.shoutSelected = shoutSelected;
            reportSwitch(shoutSelected);
        }
        return null;
    }

    public final Unit onLikeIconChange(String taskId) {
        updateLikeIcon(taskId);
        return null;
    }

    @WithTryCatchRuntime
    private void handleCameraChange() {
        // 切换机位时清空弹幕和主题
        if (barrageLayout != null) {
            try {
                barrageLayout.cleanMsg();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (themeView != null) {
            themeView.hide();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedData) {
        super.onInitializeData(savedData);
        if (liveSource != null) {
            barrageInputView.callbackLiveSource(liveSource);
        }
        if (actStar != null) {
            barrageInputView.setActStar(actStar);
        }
        checkHiddenIcon();
        setBarragePrefixStyleAndMeet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        super.onDestroyView();
        if (barrageInputView != null) {
            barrageInputView.release();
        }
        if (barrageLayout != null) {
            barrageLayout.release2();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            if (barrageInputView != null) {
                // 摇晃礼物
                barrageInputView.shakeGiftIcon(30f, 5000, 30000);
            }
            checkVerticalBarrageShowStatus();
        }
    }

    @WithTryCatchRuntime
    public void addWordNews(@Nullable ErlangLiveChatDataEntity wordNews) {
        if (barrageLayout != null) {
            try {
                barrageLayout.addNewWord(wordNews);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @WithTryCatchRuntime
    public void addBigGift(@Nullable ErlangLiveChatDataEntity bigGift,
                           @Nullable ErlangStarListEntity.StarEntity starEntity,
                           @Nullable ErlangLiveGiftEntity giftEntity,
                           boolean onlyOneStar) {

    }


    @WithTryCatchRuntime
    public void switchCamera() {
        if (dynamicLayout != null) {
            dynamicLayout.switchCamera();
        }
    }

    @WithTryCatchRuntime
    public void setActStar(@Nullable ErlangStarListEntity.StarEntity entity) {
        this.actStar = entity;
        if (barrageInputView != null) {
            barrageInputView.setActStar(entity);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(SharedMessage erlangSharedMessage) {
        if (TextUtils.equals(erlangSharedMessage.mAction, "MSG_LIVE_YELLING_OPEN_STYLE")) {
            boolean b = erlangSharedMessage.mBooleanValue;
            if (barrageInputView != null) {
                barrageInputView.setYellingChecked(b);
            }
            if (inputDialog != null) {
                inputDialog.getInputView().setYellingChecked(b);
            }
            // 满足以下所有情况 弹出软键盘
            if (b && !isFullScreen()) {
                if (barrageInputView != null) {
                    String chatStr = barrageInputView.getInputText();
                    if (chatStr != null && !showInputDialog(chatStr)) {
                        if (inputDialog != null && inputDialog.getInputView().isInputVisible()) {
                            // 已弹出弹幕输入弹窗 不弹出输入法
                            inputDialog.getInputView().onBeforeShow();
                        }
                    }
                }
            }
        } else if (TextUtils.equals(erlangSharedMessage.mAction, "MSG_LIVE_SET_INPUT_TEXT")) {
            String inputText = erlangSharedMessage.mStringValue;
            if (barrageInputView != null) {
                barrageInputView.setInputText(inputText);
                if (inputDialog != null) {
                    inputDialog.getInputView().setInputText(inputText);
                }
            }

        }


    }

    public final void onLikeClick(View view) {
        // 动画
        likeLayout.onLikeClick();
        reportLikeClick();
        RoomData roomData = (RoomData) liveViewModel.getValue2("ERLANG_ROOM_DATA");
        if (roomData != null) {
            missionViewModel.reportLikeDelay(roomData.getActivityIdAlias(), roomData.getCameraIdAlias());
        }

    }

    /**
     * A null draft skips the dialog, but the click is still reported.
     */
    public final void onChatInputClick(View view) {
        String chatStr = barrageInputView.getInputText();
        if (chatStr != null) {
            showInputDialog(chatStr);
        }
        reportInputClick();

    }

    public final void onShareClick(View view) {
        reportShareClick();
        showShareDialog();
    }


    @WithTryCatchRuntime
    private void showShareDialog() {
        LiveConfigEntity liveConfigEntity = (LiveConfigEntity) liveViewModel.getValue2("ERLANG_LIVE_CONFIG");
        if (liveConfigEntity != null && liveConfigEntity.share != null) {
            LiveConfigEntity.ShareBean shareBean = liveConfigEntity.share;

            if (TextUtils.isEmpty(shareBean.img)) {
                shareBean.img = ErlangSceneLiveUtils.getUriStrFromDrawableResId(mContext, R.drawable.erl_share_ic_launcher);
            }
            ShareInfo shareInfo = new ShareInfo(shareBean.img, shareBean.title, shareBean.url, shareBean.desc);
            shareInfo.setValue("4");
            shareInfo.setTypeList(getShareList(liveConfig));
            ShareProvider shareProvider = (ShareProvider) ARouter.getInstance().build("/share/provider").navigation();
            shareProvider.goShare(getActivity(), shareInfo, 8, null);
        }
    }

    @WithTryCatchRuntime
    public static int[] getShareList(LiveConfigEntity liveConfigEntity) {
        if (liveConfigEntity == null || liveConfigEntity.share == null || liveConfigEntity.share.platforms_intel == null) {
            return new int[]{4, 1, 0, 8, 2, 3};
        }
        List<Integer> list = new ArrayList<>();
        List<LiveConfigEntity.ShareBean.Platform> platforms = liveConfigEntity.share.platforms_intel;
        for (int i = 0; i < platforms.size(); i++) {
            LiveConfigEntity.ShareBean.Platform platform = platforms.get(i);
            if (platform == null || TextUtils.isEmpty(platform.code)) {
                continue;
            }
            switch (platform.code) {
                case "cl":
                    list.add(3);
                    break;
                case "wx":
                    list.add(0);
                    break;
                case "pyq":
                    list.add(1);
                    break;
                case "wb":
                    list.add(2);
                    break;
                case "ins":
                    list.add(8);
                    break;
                case "fb":
                    list.add(4);
                    break;
                default:
                    break;
            }
        }
        if (CollectionUtils.isEmpty(list)) {
            return new int[]{4, 8, 1, 0, 2, 3};
        }
        int[] result = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    @WithTryCatchRuntime
    public void hideShareDialog() {
        if (shareDialog != null) {
            shareDialog.close();
        }
    }

    @WithTryCatchRuntime
    private void reportInputClick() {
        if (liveViewModel != null) {
            liveViewModel.reportClick("chat_input_box", null, true);
        }
    }

    @WithTryCatchRuntime
    private void reportLikeClick() {
        if (liveViewModel != null) {
            liveViewModel.reportClick("like_icon", null, true);
        }
    }

    @WithTryCatchRuntime
    private void reportShareClick() {
        if (liveViewModel != null) {
            liveViewModel.reportClick("share_icon", null, true);
        }
    }

    @WithTryCatchRuntime
    private void checkShowShare() {
        LiveConfigEntity liveConfigEntity = (LiveConfigEntity) liveViewModel.getValue2("ERLANG_LIVE_CONFIG");
        if (liveConfigEntity != null && liveConfigEntity.hiddenIcons != null && !liveConfigEntity.hiddenIcons.isEmpty()) {
            // 关闭分享设置
            for (String s : liveConfigEntity.hiddenIcons) {
                if (TextUtils.equals(s, "share")) {
                    shareIcon.setVisibility(View.GONE);
                    return;
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void checkShowLike() {
        LiveConfigEntity liveConfigEntity = (LiveConfigEntity) liveViewModel.getValue2("ERLANG_LIVE_CONFIG");
        if (liveConfigEntity != null && liveConfigEntity._showLike) {
            likeIcon.setVisibility(View.VISIBLE);
            likeLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(likeIcon, liveConfigEntity._likeImg, R.drawable.icon_erlang_detail_like);
            likeLayout.bindImgList(liveConfigEntity._likeList, true);
        } else {
            likeIcon.setVisibility(View.GONE);
            likeLayout.setVisibility(View.GONE);
        }

    }

    @WithTryCatchRuntime
    private void updateLikeIcon(String taskId) {
        if (likeIcon == null) {
            return;
        }
        LiveConfigEntity liveConfigEntity = (LiveConfigEntity) liveViewModel.getValue2("ERLANG_LIVE_CONFIG");
        boolean showLike = liveConfigEntity != null && liveConfigEntity._showLike;
        if (showLike) {
            ErlangMissionEntity missionListEntity = (ErlangMissionEntity) missionViewModel.getValue2("ERLANG_MISSION_LIST");
            if (missionListEntity == null || missionListEntity.list == null || missionListEntity.list.isEmpty()) return;
            String iconForId = missionListEntity.getLikeIconByTaskId(taskId);
            List<String> likeList = missionListEntity.getLikeAnimListByTaskId(taskId);

            if (!TextUtils.isEmpty(iconForId)) {
                ImageLoader.load(likeIcon, iconForId, R.drawable.icon_erlang_detail_like);
            }

            if (likeList != null && !likeList.isEmpty()) {
                likeLayout.bindImgList(likeList, false);
            }
        }
    }


    @WithTryCatchRuntime
    public void addTheme(ErlangLiveChatDataEntity theme) {
        if (themeView != null) {
            themeView.show(theme);
        }
    }

    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable ErlangLiveSourceEntity source) {
        this.liveSource = source;

        if (barrageInputView != null && source != null) {
            barrageInputView.callbackLiveSource(source);
        }
    }

    public void onBarrageStateChanged(boolean isPlaying, int currentPercent) {

    }

    @WithTryCatchRuntime
    public void callLiveConfig(@Nullable LiveConfigEntity liveConfigEntity) {
        liveConfig = liveConfigEntity;

        checkHiddenIcon();

        setBarragePrefixStyleAndMeet();
    }

    @WithTryCatchRuntime
    private void reportSwitch(boolean isChecked) {
        if (liveViewModel != null) {
            Map<String, String> map = new HashMap<>();
            map.put("status", isChecked ? "1" : "0");
            liveViewModel.reportClick("shout_icon", map, true);
        }
    }

}
