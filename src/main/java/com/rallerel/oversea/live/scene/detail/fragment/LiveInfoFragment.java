/*
 * Shows an activity's info card (poster, name, start time or a live label, summary) above a
 * countdown and reminder view. The card is filled from the fragment arguments at setup and again
 * from each value LiveStorage delivers under "key_info". onInitializeUI reads the arguments, binds
 * views, registers the observer, then runs setCountDownData and setInfoData. Later values go
 * through liveInfoObserver into callbackLiveInfo, which reruns both. onDestroyView stops the
 * countdown and removes the observer, so the observer lives only as long as the view.
 * dynamicChangeThemeUi switches text colors between a white-on-image palette and the default theme
 * palette.
 */
package com.rallerel.oversea.live.scene.detail.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.rallerel.oversea.live.scene.main.mvp.scene.SceneLiveRoomView;
import com.rallerel.oversea.live.scene.widget.LiveOrderView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.mgfp.moonbox.Observer2;

import app.route2.PlayNavigator;
import app.core.AppContext;

import app.util7.ParseUtils;
import app.util7.ScreenUtil;
import app.util7.TimeUtil;

import app.scene.aspect.DateFormatUtils;

import live.scene.storage.LiveStorage;
import res.R;

/**
 * 直播主页-活动信息
 */
public class LiveInfoFragment extends RootFragment implements SceneLiveRoomView {
    /**
     * Views are bound in initViews and stay null until onInitializeUI runs, which is why
     * setCountDownData and onResume check orderView first.
     */
    public LiveOrderView orderView;
    public View posterShadowView;
    public MgFrescoImageView avatarImage;
    public TextView activityNameText;
    public TextView timeTitleText;
    public TextView timeText;
    public TextView liveBroadcastText;
    public TextView instrTitleText;
    public TextView instrText;

    /**
     * Starts from the arguments bundle and is replaced by each callbackLiveInfo, possibly with
     * null; null hides the order view and skips the info card.
     */
    @Nullable
    public LiveInfoEntity liveInfo = null;
    /**
     * Only ever set from the arguments, since updateLiveConfig is empty, so its hiddenIcons list
     * is fixed for this fragment.
     */
    @Nullable
    public LiveConfigEntity liveConfig = null;

    /**
     * The palette last applied by dynamicChangeThemeUi, used to skip calls that ask for the same
     * one.
     */
    public boolean hasBgImage = false;
    /**
     * When true, the order view is hidden after the countdown is set up, whatever the live info
     * says.
     */
    public boolean isEmptyTab = false;

    @Override
    public void callbackLiveInfo(@Nullable LiveInfoEntity liveInfo) {
        // Stored before the detach check, so the newest value is kept even when no views are
        // updated.
        this.liveInfo = liveInfo;
        if (isDetached()) {
            return;
        }
        setInfoData();
        setCountDownData();
    }

    @Nullable
    @Override
    public Activity getActivity3() {
        return getActivity();
    }

    /**
     * Left empty: star list, camera list, live source and config pushes do not change this
     * fragment's UI.
     */
    @Override
    public void callbackStarList(@Nullable StarListEntity starList) {

    }

    @Override
    public void callbackCameraList(@Nullable LiveCameraListEntity cameraList) {

    }

    @Override
    public void callbackLiveSource(LiveSourceEntity liveSource) {

    }

    @Override
    public void updateLiveConfig(@Nullable LiveConfigEntity liveConfig) {

    }

    /**
     * Same result as setInfoData when there is no info image.
     */
    public void hidePoster() {
        avatarImage.setVisibility(View.GONE);
        posterShadowView.setVisibility(View.GONE);
    }

    /**
     * Held in a field so the same instance can be passed to removeObserver in
     * unregisterLiveInfoObserver.
     */
    public Observer2<LiveInfoEntity> liveInfoObserver = new Observer2<LiveInfoEntity>() {
        @Override
        public void onChanged(@Nullable LiveInfoEntity liveInfoEntity) {
            callbackLiveInfo(liveInfoEntity);
        }
    };

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_live_order;
    }

    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);

        // 获取传递参数
        Bundle bundle = getArguments();
        if (null != bundle) {
            // A missing key leaves the field null (or false for the tab flag), which the setup
            // methods treat as having no data.
            liveInfo = (LiveInfoEntity) bundle.getSerializable("bundle_live_info");
            liveConfig = (LiveConfigEntity) bundle.getSerializable("bundle_live_config");
            isEmptyTab = bundle.getBoolean("bundle_is_empty_tab", false);
        }

        // Views are bound before registering, so an update arriving through the observer finds
        // them set.
        initViews(contentView);
        registerLiveInfoObserver();

        setCountDownData();
        setInfoData();
    }

    public final void initViews(View contentView) {
        orderView = (LiveOrderView) contentView.findViewById(R.id.rlLiveOrder);
        posterShadowView = contentView.findViewById(R.id.iv_live_shadow);
        avatarImage = (MgFrescoImageView) contentView.findViewById(R.id.iv_live_order_avatar);
        activityNameText = (TextView) contentView.findViewById(R.id.tv_live_order_name);
        timeTitleText = (TextView) contentView.findViewById(R.id.tv_live_order_time_title);
        timeText = (TextView) contentView.findViewById(R.id.tv_live_order_time);
        liveBroadcastText = (TextView) contentView.findViewById(R.id.tv_living_broadcast);
        instrTitleText = (TextView) contentView.findViewById(R.id.tv_live_order_instr_title);
        instrText = (TextView) contentView.findViewById(R.id.tv_live_order_instr);
    }

    /**
     * 注册liveInfo观察
     */
    public final void registerLiveInfoObserver() {
        // The key must match the one used in unregisterLiveInfoObserver or the observer stays
        // registered.
        LiveStorage.observe("key_info", liveInfoObserver);
    }

    public final void unregisterLiveInfoObserver() {
        LiveStorage.removeObserver("key_info", liveInfoObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (orderView != null) {
            // Reloads the subscription state on each resume, so a reminder changed elsewhere is
            // shown on return.
            orderView.querySubscribe();
        }
    }

    @WithTryCatchRuntime
    private void setCountDownData() {
        // Missing info hides the order view; missing views mean setup has not run yet.
        if (liveInfo == null || orderView == null) {
            if (orderView != null) {
                orderView.hide();
            }
            return;
        }
        orderView.setLiveInfo(liveInfo);
        // The string beginTime only decides visibility; the countdown uses the separate
        // beginTimeStamp field.
        if (TextUtils.isEmpty(liveInfo.beginTime)) {
            if (orderView != null) {
                orderView.setVisibility(View.GONE);
            }
        } else {
            // A missing or unparsable stamp becomes 0.
            long beginTimeStamp = liveInfo.beginTimeStamp == null ? 0 : ParseUtils.parseLongOrDefault(liveInfo.beginTimeStamp, 0);
            long serverTimeStamp = liveInfo.servertime == null ? 0 : ParseUtils.parseLongOrDefault(liveInfo.servertime, 0);
            // If either stamp is 0 no countdown is possible, so the live activity is opened for
            // this activityId instead. Otherwise the countdown gets the difference, e.g. begin
            // 5000 and server 4400 give 600.
            if (beginTimeStamp == 0 || serverTimeStamp == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("ACTIVITY_ID", liveInfo.activityId);
                PlayNavigator.openLiveActivity(AppContext.getContext(), bundle);
            } else {
                orderView.show();
                orderView.setData(beginTimeStamp - serverTimeStamp);
            }
        }

        // These checks run after the countdown branch and override its show(); the loop stops at
        // the first "remind" entry.
        if (isEmptyTab) {
            orderView.hide();
        } else if (liveConfig != null && liveConfig.hiddenIcons != null) {
            for (String key : liveConfig.hiddenIcons) {
                if (TextUtils.equals(key, "remind")) {
                    orderView.hide();
                    break;
                }
            }
        }

        // Reached on every path past the first check, including when the view was just hidden.
        orderView.orderExposure();
    }

    @WithTryCatchRuntime
    private void setInfoData() {
        if (liveInfo == null || avatarImage == null) {
            return;
        }
        // servertime is scaled by 1000 before being compared with beginTime, e.g. "1700000000"
        // becomes 1700000000000; a null field becomes 0.
        long beginTime = liveInfo.beginTime == null ? 0 : DateFormatUtils.parseTimestamp(liveInfo.beginTime);
        long serverTime = liveInfo.servertime == null ? 0 : ParseUtils.parseLongOrDefault(liveInfo.servertime, 0) * 1000;
        // With no image the poster and its shadow are hidden; otherwise it loads with 4dp rounded
        // corners.
        if (TextUtils.isEmpty(liveInfo.getInfoImage())) {
            avatarImage.setVisibility(View.GONE);
            posterShadowView.setVisibility(View.GONE);
        } else {
            ImageRequestOptions options = ImageRequestOptions
                    .toBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .setRounded(true)
                    .withCornerRadius(ScreenUtil.toPixelsFromDp(mContext, 4f))
                    .build();
            ImageLoader.load(avatarImage, liveInfo.getInfoImage(), options, null);
        }
        activityNameText.setText(liveInfo.activityName);

        // A begin time of 0 or less leaves the time text as it was.
        if (beginTime > 0) {
            timeText.setText(TimeUtil.format(beginTime, TimeUtil.DEFAULT_FORMAT));
        }
        // getResources needs an attached context, so the summary is skipped when detached; an
        // empty summary falls back to the default text.
        if (getContext() != null) {
            String summary = TextUtils.isEmpty(liveInfo.summary) ? getResources().getString(R.string.live_info_default_instr) : liveInfo.summary;
            instrText.setText(summary);
        }
        // Once server time reaches the begin time, or there is none, the time row gives way to the
        // live label, e.g. begin 1000 and server 1000 show the label. No later call makes the time
        // row visible again.
        if (serverTime >= beginTime || beginTime == 0) {
            // 正在直播或者无开播时间，隐藏开播时间控件，显示标签
            timeTitleText.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            liveBroadcastText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Stopped before the view goes so the countdown does not keep running on a dead view.
        if (orderView != null) {
            orderView.stopCountDown();
        }
        unregisterLiveInfoObserver();
        super.onDestroyView();
    }


    /**
     * 有无封面处理UI
     */
    @WithTryCatchRuntime
    public void dynamicChangeThemeUi(boolean showInfoBackground) {
        // Because hasBgImage starts false, a first call with false changes nothing.
        if (liveInfo == null || hasBgImage == showInfoBackground) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Recorded only after the context check, so a call made while detached is retried in full
        // next time.
        hasBgImage = showInfoBackground;
        // The order view gets the new state first so its own text colors follow the same palette.
        orderView.setHasBgImage(hasBgImage);
        orderView.updateTextColors();
        // With a background image the texts use white at several opacities; without one they use
        // theme colors.
        if (hasBgImage) {
            final int textPrimaryColorFFF = context.getResources().getColor(R.color.color_FFFFFF);
            final int textPrimaryColorTransFFF_80 = context.getResources().getColor(R.color.color_FFFFFF_80);
            final int textPrimaryColorTransFFF_60 = context.getResources().getColor(R.color.color_FFFFFF_60);
            final int textPrimaryColorTransFFF_30 = context.getResources().getColor(R.color.color_FFFFFF_30);
            final int textPrimaryColorTransFFF_10 = context.getResources().getColor(R.color.color_FFFFFF_10);

            activityNameText.setTextColor(textPrimaryColorFFF);
            timeTitleText.setTextColor(textPrimaryColorTransFFF_30);
            timeText.setTextColor(textPrimaryColorTransFFF_60);
            liveBroadcastText.setTextColor(textPrimaryColorTransFFF_30);
            instrTitleText.setTextColor(textPrimaryColorTransFFF_80);
            instrText.setTextColor(textPrimaryColorTransFFF_60);
        } else {
            final int textPrimaryColor333 = context.getResources().getColor(R.color.skin_color_text_primary);
            final int textPrimaryColor222 = context.getResources().getColor(R.color.color_v60_text_minor);
            final int textPrimaryColor888 = context.getResources().getColor(R.color.mgtv_theme_color_888888);
            final int textPrimaryColor999 = context.getResources().getColor(R.color.mgtv_theme_color_EAEAEA);

            activityNameText.setTextColor(textPrimaryColor333);
            timeTitleText.setTextColor(textPrimaryColor888);
            timeText.setTextColor(textPrimaryColor888);
            liveBroadcastText.setTextColor(textPrimaryColor888);
            instrTitleText.setTextColor(textPrimaryColor333);
            instrText.setTextColor(textPrimaryColor888);
        }
    }

    public final View.OnClickListener tagClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Does nothing unless liveConfig was set from the arguments.
            if (liveConfig == null) {
                return;
            }
            Object object = v.getTag();
            if (object instanceof String) {
                TextUtils.isEmpty((String) object);
            }
        }
    };
}
