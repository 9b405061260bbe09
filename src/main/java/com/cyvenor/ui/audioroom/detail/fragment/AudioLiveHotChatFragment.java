/*
 * Hosts the chat area of an audio live room by embedding a barrage display view into a frame
 * container and driving a bound input bar. Host code pushes chat words, big gifts, the active
 * star, the live source and the live config through public setters. Each setter forwards to the
 * barrage view or the input bar when that view exists; the star, source and config are also kept
 * so onInitializeData can apply values that arrived early. Room events reaching onEventMessage are
 * sent by their code to the same two views. When the fragment becomes visible, it shows a
 * highlight guide around the gift icon the first time and records that in preferences so it is not
 * shown again.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.guide.Guide;
import com.rallerel.imgo.guide.core.GuideBuilder;
import com.rallerel.imgo.guide.core.GuideController;
import com.rallerel.imgo.guide.listener.OnLayoutInflatedListener;
import com.rallerel.imgo.guide.model.GuidePage;
import com.rallerel.imgo.guide.model.HighLight;
import com.rallerel.imgo.guide.model.HighLightOptions;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.util.PrefUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mvp.MvpView;
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.cyvenor.ui.audioroom.barrage.AudioLiveBarrageInputLayout;
import com.cyvenor.ui.audioroom.player.layout.AudioLiveBarrageLayout;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

/**
 * Class    : 直播间聊天
 */
public class AudioLiveHotChatFragment extends BaseFragment2 implements MvpView {
    /**
     * Preference key that marks the gift guide as already shown; showGuide reads it with a default
     * of false and writes true right after showing.
     */
    private static final String GUIDE_SHOWN_KEY = "live_hot_chat_show_guide";
    @BindView(R.id.live_barrage_layout)
    public FrameLayout mBarrageLayout;
    @BindView(R.id.layout_hotchat_inputview)
    public AudioLiveBarrageInputLayout mLiveBarrageInputLayut;
    @BindView(R.id.img_liveroom_gift)
    public ImageView imgLiveRoomGift;
    @BindView(R.id.rl_liveroom_gift)
    public LinearLayout mRlGift;
    /**
     * Cached so that a value passed before the views are bound can still be applied in
     * onInitializeData; stays null until callbackLiveSource supplies one.
     */
    @Nullable
    private LiveSourceEntity liveSource;
    @Nullable
    private LiveConfigEntity liveConfig;
    @Nullable
    private StarListEntity.StarEntity actStar;
    /**
     * Created in onInitializeUI; addWordNews and addBigGift check it for null, so items that
     * arrive before UI setup are dropped, not queued.
     */
    private AudioLiveBarrageLayout audioBarrageLayout;

    public void onStateChanged(final boolean hidden) {
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_audio_vertical_livehotchat;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Falls back to the fragment's stored context when no activity is attached, then places
        // the barrage view inside the bound frame container.
        audioBarrageLayout = new AudioLiveBarrageLayout(getActivity() == null ? mContext : getActivity(), false);
        mBarrageLayout.addView(audioBarrageLayout.getView());
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Replays values that the setters stored before the input bar was bound; a null source is
        // skipped, so the input bar keeps its current one.
        if (liveSource != null) {
            mLiveBarrageInputLayut.setLiveSource(liveSource);
        }
        if (actStar != null) {
            mLiveBarrageInputLayut.setActStar(actStar);
        }
        // The config may also have arrived early through callLiveConfig, so hidden icons are
        // applied here as well.
        checkHiddenIcon();

    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        super.onDestroyView();
        // The field can be null once the binding has been cleared, hence the check before the
        // input bar's own teardown.
        if (mLiveBarrageInputLayut != null) {
            mLiveBarrageInputLayut.destroyView();
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            // Runs on every change to visible, so the gift icon shake restarts each time;
            // showGuide itself limits the guide to one showing.
            showGuide();
            if (mLiveBarrageInputLayut != null) {
                mLiveBarrageInputLayut.shakeGiftIcon(30, 3000, 30 * 1000);
            }
        }
    }

    /**
     * 添加消息
     */
    @WithTryCatchRuntime
    public void addWordNews(@Nullable LiveChatDataEntity wordNews) {
        if (audioBarrageLayout != null) {
            audioBarrageLayout.addNewWord(wordNews);
        }
    }

    /**
     * 增加大礼物
     */
    @WithTryCatchRuntime
    public void addBigGift(@Nullable LiveChatDataEntity bigGift,
                           @Nullable StarListEntity.StarEntity starEntity,
                           @Nullable LiveGiftEntity giftEntity, boolean onlyOneStar) {
        if (audioBarrageLayout != null) {
            audioBarrageLayout.addBigGift(bigGift, starEntity, giftEntity, onlyOneStar);
        }
    }

    /**
     * @param entity 明星实体
     */
    @WithTryCatchRuntime
    public void setActStar(@Nullable StarListEntity.StarEntity entity) {
        // Stored even when the input bar is not bound yet, for onInitializeData to pick up; unlike
        // callbackLiveSource, a null entity is also forwarded.
        actStar = entity;
        if (mLiveBarrageInputLayut != null) {
            mLiveBarrageInputLayut.setActStar(actStar);
        }
    }

    /**
     * 设置 LiveSource 之后，回调liveSource
     */
    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSource) {
        // The field is overwritten even with null, but only a non-null source is pushed to the
        // input bar.
        this.liveSource = liveSource;
        if (mLiveBarrageInputLayut != null && liveSource != null) {
            mLiveBarrageInputLayut.setLiveSource(liveSource);
        }
    }

    @WithTryCatchRuntime
    public void callLiveConfig(@Nullable LiveConfigEntity liveConfigEntity) {
        // A null config or an empty hiddenIcons list makes checkHiddenIcon do nothing, so this
        // call then leaves the input bar untouched.
        this.liveConfig = liveConfigEntity;
        checkHiddenIcon();
    }

    /**
     * 处理事件
     */
    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        // Events of other types are ignored. Each case also checks the payload type, so null or
        // wrongly typed data is skipped silently, and codes not listed do nothing.
        if (event instanceof AudioRoomEvent) {
            switch (event.getEventCode()) {
                case 7: //显示或隐藏大礼物
                    if (event.data instanceof Boolean) {
                        if (audioBarrageLayout != null) {
                            audioBarrageLayout.showBigGiftView((Boolean) event.data);
                        }
                    }
                    break;
                case 22: //设置是否选中喊话
                    if (event.data instanceof Boolean) {
                        if (mLiveBarrageInputLayut != null) {
                            mLiveBarrageInputLayut.setYellingChecked((Boolean) event.data);
                        }
                    }
                    break;
                case 23: //设置输入文案
                    if (event.data instanceof String) {
                        if (mLiveBarrageInputLayut != null) {
                            mLiveBarrageInputLayut.setInputText((String) event.data);
                        }
                    }
                    break;
                case 9:
                    if (event.data instanceof LiveChatDataEntity) {
                        if (mLiveBarrageInputLayut != null) {
                            mLiveBarrageInputLayut.chatReplay((LiveChatDataEntity) event.data);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        audioBarrageLayout.onConfigurationChanged(newConfig);
    }

    /**
     * 检查隐藏一些按钮
     */
    @WithTryCatchRuntime
    private void checkHiddenIcon() {
        // All four must hold: config present, hiddenIcons non-null and non-empty, and the input
        // bar bound.
        if (null != liveConfig && null != liveConfig.hiddenIcons && !liveConfig.hiddenIcons.isEmpty() && null != mLiveBarrageInputLayut) {
            mLiveBarrageInputLayut.checkHiddenIcon(liveConfig);
        }
    }

    @WithTryCatchRuntime
    private void showGuide() {
        // The preference is not written on this early return, so the guide is tried again the next
        // time the fragment becomes visible.
        if (mRlGift.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!PrefUtils.getBoolean(GUIDE_SHOWN_KEY, false)) {
            GuideBuilder guide = Guide.with(mContext);
            HighLightOptions options = new HighLightOptions.Builder()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != mLiveBarrageInputLayut)
                                mLiveBarrageInputLayut.stopShakeAnimator();
                            view.setVisibility(View.GONE);
                            EventBus.post(new AudioRoomEvent(5));
                        }
                    })
                    .build();

            // One page with a circular highlight on the gift icon, cancelable by tapping anywhere,
            // over a dimmed background, using its own layout for the guide content.
            guide.setLabel("LiveHotChat")
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(imgLiveRoomGift, HighLight.Shape.CIRCLE, 10, 18, options)
                            .setEverywhereCancelable(true)
                            .setBackgroundColor(getResources().getColor(com.teltenix.R.color.color_000000_80))
                            .setLayoutRes(R.layout.layout_audio_liveroom_guide_hotchat)
                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                @Override
                                public void onLayoutInflated(View view, final GuideController guideStep) {
                                    // The button in the inflated guide layout posts the same event
                                    // 5 and removes the guide; if the layout lacks that id, no
                                    // listener is attached.
                                    final Button button = (Button) view.findViewById(R.id.btHotChatGuideButton);
                                    if (button != null) {
                                        button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EventBus.post(new AudioRoomEvent(5));
                                                if (guideStep != null) {
                                                    guideStep.remove();
                                                }
                                            }
                                        });
                                    }
                                }
                            }))
                    .alwaysShow(true);
            guide.show();
            // Written straight after show(), whatever way the user later dismisses the guide, so
            // the guide appears at most once while this preference is kept.
            PrefUtils.putBoolean(GUIDE_SHOWN_KEY, true);
        }
    }
}
