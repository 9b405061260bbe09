/*
 * Runs the live-room hot-chat panel: it builds a barrage (scrolling chat) view in code inside a
 * bound container and drives a bound input bar beside it. The host pushes the live source, active
 * star and config through setter-style callbacks. Each is cached in a field and forwarded at once
 * when the input bar exists, and onInitializeData replays the cache for values that arrived before
 * the views were bound. Bus events are routed by type to the input bar or the barrage view. Each
 * time the panel becomes visible, it tries a one-time guide over the gift icon and shakes that
 * icon.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.guide.GuideManager;
import com.rallerel.imgo.guide.core.GuideController;
import com.rallerel.imgo.guide.core.GuideSession;
import com.rallerel.imgo.guide.listener.OnGuideViewListener;
import com.rallerel.imgo.guide.model.GuideBuilder;
import com.rallerel.imgo.guide.model.GuideConfig;
import com.rallerel.imgo.guide.model.HighLight;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.mgevent.bus.EventDispatcher;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.base.BaseFragment2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mvp.MvpView;
import com.cyvenor.ui.liveroom.event.LiveEvent;
import com.cyvenor.ui.liveroom.barrage.LiveBarrageInputLayout;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.player.layout.LiveBarrageLayout;

/**
 * 直播间-热聊
 */
public class LiveHotChatFragment extends BaseFragment2 implements MvpView {

    /**
     * Preference flag; once stored as true, showGuide never shows the guide again on this install.
     */
    private static final String SHOW_GUIDE_KEY = "live_hot_chat_show_guide"; // 引导页

    /**
     * The four bound views below are assigned by LiveHotChatFragment_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.live_barrage_layout)
    public FrameLayout mBarrageLayout;
    @BindView(R.id.layout_hotchat_inputview)
    public LiveBarrageInputLayout mLiveBarrageInputLayut;
    @BindView(R.id.img_liveroom_gift)
    public ImageView imgLiveRoomGift;
    @BindView(R.id.rl_liveroom_gift)
    public LinearLayout mRlGift;

    /**
     * Cached because the host may deliver it before the input bar is bound; onInitializeData then
     * applies it.
     */
    @Nullable
    private LiveSourceEntity liveSource;

    @Nullable
    private StarListEntity.StarEntity actStar;

    /**
     * Created in onInitializeUI, so the add methods check it for null and drop data that arrives
     * earlier.
     */
    private LiveBarrageLayout liveBarrageLayout;


    /**
     * Held so checkHiddenIcon can run both when the config arrives and again after views are
     * initialised, whichever comes last.
     */
    @Nullable
    private LiveConfigEntity liveConfig;

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        try {
            // Only on Android 10 (API 29) and above is fitsSystemWindows switched off on the
            // content root. A missing or mistyped view is caught and logged so the rest of setup
            // still runs.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
                RelativeLayout relativeLayout = contentView.findViewById(R.id.live_hot_chat_content);
                relativeLayout.setFitsSystemWindows(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the activity as the context when attached, otherwise the fragment's own context
        // field.
        liveBarrageLayout = new LiveBarrageLayout(getActivity() == null ? context : getActivity(), false);
        mBarrageLayout.addView(liveBarrageLayout.getView());
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Replays values the host set before the input bar existed.
        if (liveSource != null) {
            mLiveBarrageInputLayut.setSourceEntity(liveSource);
        }
        if (actStar != null) {
            mLiveBarrageInputLayut.setActStar(actStar);
        }
        // Covers a config that arrived before initialisation, when the input bar could not yet
        // receive it.
        checkHiddenIcon();
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLiveBarrageInputLayut != null) {
            mLiveBarrageInputLayut.destroyView();
        }
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_vertical_livehotchat;
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Runs on every change to visible: first the guide attempt, then a gift-icon shake with
        // the arguments 30, 3000 and 30000.
        if (visible) {
            showGuide();
            if (mLiveBarrageInputLayut != null) {
                mLiveBarrageInputLayut.shakeGiftIcon(30, 3 * 1000, 30 * 1000);
            }
        }
    }

    @Override
    public void onFragmentShown(boolean isFully) {
    }

    @WithTryCatchRuntime
    public void addWordNews(@Nullable LiveChatDataEntity wordNews) {
        if (liveBarrageLayout != null) {
            liveBarrageLayout.addNewWord(wordNews);
        }
    }

    @WithTryCatchRuntime
    public void addBigGift(@Nullable LiveChatDataEntity bigGift, @Nullable StarListEntity.StarEntity starEntity, @Nullable LiveGiftEntity giftEntity, boolean onlyOneStar) {
        if (liveBarrageLayout != null) {
            liveBarrageLayout.addBigGift(bigGift, starEntity, giftEntity, onlyOneStar);
        }
    }

    @WithTryCatchRuntime
    public void setActStar(@Nullable StarListEntity.StarEntity entity) {
        // Stored even when the input bar is not bound yet, so onInitializeData can apply it later.
        this.actStar = entity;
        if (mLiveBarrageInputLayut != null) {
            mLiveBarrageInputLayut.setActStar(entity);
        }
    }

    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSource) {
        // A null source is still cached, replacing the earlier one, but is never forwarded, so the
        // input bar keeps its last source.
        this.liveSource = liveSource;
        if (mLiveBarrageInputLayut != null && liveSource != null) {
            mLiveBarrageInputLayut.setSourceEntity(liveSource);
        }
    }

    @WithTryCatchRuntime
    public void callLiveConfig(@Nullable LiveConfigEntity liveConfigEntity) {
        this.liveConfig = liveConfigEntity;
        checkHiddenIcon();
    }

    @WithTryCatchRuntime
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        // Events that are not LiveEvent, and event types not listed, are ignored. Each case also
        // checks the payload's type, so a mismatched payload is dropped silently.
        if (event instanceof LiveEvent) {
            LiveEvent liveEvent = (LiveEvent) event;
            switch (liveEvent.getEventType()) {
                case 22:           //导入大喊
                    if (liveEvent.data instanceof Boolean) {
                        if (null != mLiveBarrageInputLayut) {
                            mLiveBarrageInputLayut.setYellingChecked((Boolean) liveEvent.data);
                        }
                    }
                    break;
                case 23: // 导入文本
                    if (liveEvent.data instanceof String) {
                        if (null != mLiveBarrageInputLayut) {
                            mLiveBarrageInputLayut.setInputText((String) liveEvent.data);
                        }
                    }
                    break;
                case 9: // 回复消息
                    if (liveEvent.data instanceof LiveChatDataEntity) {
                        if (null != mLiveBarrageInputLayut) {
                            mLiveBarrageInputLayut.chatReplay((LiveChatDataEntity) liveEvent.data);
                        }
                    }
                    break;
                // A Boolean payload is passed to the barrage view to show or hide its big-gift
                // display.
                case 7:
                    if ((liveEvent.data instanceof Boolean)) {
                        if (liveBarrageLayout != null) {
                            liveBarrageLayout.showBigGiftView((boolean) liveEvent.data);
                        }
                    }
                    break;
            }
        }
    }


    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        liveBarrageLayout.onConfigurationChanged(newConfig);
    }

    @WithTryCatchRuntime
    private void checkHiddenIcon() {
        // Forwards only when the config has a non-empty hiddenIcons collection; with a null config
        // or an empty list the input bar is left as it is.
        if (liveConfig != null && liveConfig.hiddenIcons != null && !liveConfig.hiddenIcons.isEmpty()) {
            if (mLiveBarrageInputLayut != null) {
                mLiveBarrageInputLayut.checkHiddenIcon(liveConfig);
            }
        }
    }


    @WithTryCatchRuntime
    private void showGuide() {
        // The highlight targets the gift icon inside this row, so no guide is built while the row
        // is hidden.
        if (mRlGift.getVisibility() != View.VISIBLE) {
            return;
        }

        // Reads false when the flag has never been written, so the guide is shown on the first
        // visible pass only.
        if (!PrefUtils.getBoolean(SHOW_GUIDE_KEY, false)) { //防止频繁弹出，值存在时不弹出
            GuideSession guide = GuideManager.with(context);
            GuideConfig guideConfig = new GuideConfig.Builder()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mLiveBarrageInputLayut != null) {
                                mLiveBarrageInputLayut.stopShakeAnimator();
                            }
                            v.setVisibility(View.GONE);
                            EventDispatcher.post(new LiveEvent(5));
                        }
                    }).build();

            // Highlights the gift icon with a circle, passing 10 and 18 to the highlight. The page
            // can be cancelled by a tap anywhere and has a dimmed background and its own layout.
            guide.setLabel("LiveHotChat").addGuidePage(GuideBuilder.newInstance().addHighLight(imgLiveRoomGift, HighLight.Shape.CIRCLE, 10, 18, guideConfig)
                    .setEverywhereCancelable(true)
                    .setBackgroundColor(getResources().getColor(com.teltenix.R.color.color_000000_80))
                    .setLayoutRes(R.layout.layout_liveroom_guide_hotchat)
                    .setOnGuideViewListener(new OnGuideViewListener() {
                        @Override
                        public void onLayoutInflated(View guideView, GuideController controller) {
                            // The guide layout's button posts the same LiveEvent(5) and then
                            // removes the guide. The null checks keep a layout without that
                            // button, or a missing controller, from failing.
                            Button button = guideView.findViewById(R.id.btHotChatGuideButton);
                            if (button != null) {
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventDispatcher.post(new LiveEvent(5));
                                        if (controller != null) {
                                            controller.remove();
                                        }
                                    }
                                });
                            }
                        }
                    })).setAlwaysShow(true);
            guide.show();
            // Written right after show(), so the flag is set however the guide is later dismissed,
            // and later visibility changes skip it.
            PrefUtils.putBoolean(SHOW_GUIDE_KEY, true);
        }
    }

}
