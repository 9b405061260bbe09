/*
 * Mediates between the channel list fragment and its data and reporting models. The fragment calls
 * the request methods, which go to a ChannelListModel built with a ChannelListHandler bound to
 * this presenter, and handlerMessage routes each result, keyed by an integer code, back to the
 * SelectedFragment. Reporting calls go to a separate ChannelListReportModel. The presenter also
 * builds the intent for the channel management screen, decides whether to show the push alert
 * before checking app notifications, and makes a transparent-to-colour gradient.
 */
package com.cyvenor.ui.channel.list.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.mpdt.statistics.history.PlayHistoryReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelListEntity;
import com.cyvenor.personalcenter.main.me.model.LayerConfigEntity;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.channel.common.bean.SelectPlayRecordEntity;
import com.cyvenor.ui.channel.list.message.ChannelListHandler;
import com.cyvenor.ui.channel.list.message.ChannelMessage;
import com.cyvenor.ui.channel.list.model.ChannelListModel;
import com.cyvenor.ui.channel.list.model.ChannelListReportModel;
import com.cyvenor.ui.channel.selected.ChannelManageActivity;
import com.cyvenor.ui.channel.selected.SelectedFragment;

public class ChannelListPresenter {
    @NonNull
    private final ChannelListModel<ChannelListHandler> channelListModel;
    @NonNull
    private final ChannelListReportModel reportModel;
    /**
     * Target of every result dispatched by handlerMessage and of the notification check that
     * follows the push alert. It is package-visible rather than private.
     */
    @NonNull
    final SelectedFragment selectedFragment;

    public ChannelListPresenter(@NonNull Context context, @NonNull SelectedFragment selectedFragment) {
        // Assigned before the handler is built, so the presenter handed to ChannelListHandler
        // already holds its fragment.
        this.selectedFragment = selectedFragment;
        ChannelListHandler handler = new ChannelListHandler(this);
        channelListModel = new ChannelListModel<ChannelListHandler>(context, handler);
        reportModel = new ChannelListReportModel(context);
    }

    @WithTryCatchRuntime
    public void requestSearchRecommend(int currentTabIndex, String currentSearchHintText) {
        channelListModel.requestSearchRecommend(currentTabIndex, currentSearchHintText);
    }

    @WithTryCatchRuntime
    public void requestChannelList() {
        channelListModel.requestChannelList();
    }

    @WithTryCatchRuntime
    public void requestSelectPlayRecord() {
        channelListModel.requestSelectPlayRecord();
    }

    @WithTryCatchRuntime
    public void reportSelectPlayRecord(int actionType, int vid) {
        reportModel.reportSelectPlayRecord(actionType, vid);
    }

    @WithTryCatchRuntime
    public void requestLayerInfo() {
        channelListModel.requestLayerInfo();
    }

    /**
     * 检查导航数据差异
     */
    @WithTryCatchRuntime
    public boolean checkNavDataBySort(@Nullable ChannelListEntity cacheDatas, @Nullable ChannelListEntity newDatas) {
        return channelListModel.checkNavDataBySort(cacheDatas, newDatas);
    }

    /**
     * 上报浮层
     */
    @WithTryCatchRuntime
    public void reportLayerEvent(@Nullable LayerConfigEntity.DataBean.LayerBean layerdata, int position) {
        if (layerdata == null) {
            return;
        }
        String reportUrl = null;
        // Position picks the tracking list: 0 takes the first pv URL, 1 the first close URL and 2
        // the first click URL. Any other position, or an empty list, leaves reportUrl null and
        // nothing is sent. For example, position 2 with click = [u1, u2] reports only u1.
        switch (position) {
            case 0:
                if (!ListUtil.isEmpty(layerdata.pv)) {
                    reportUrl = layerdata.pv.get(0);
                }
                break;
            case 1:
                if (!ListUtil.isEmpty(layerdata.close)) {
                    reportUrl = layerdata.close.get(0);
                }
                break;
            case 2:
                if (!ListUtil.isEmpty(layerdata.click)) {
                    reportUrl = layerdata.click.get(0);
                }
                break;
        }
        if (!TextUtils.isEmpty(reportUrl)) {
            // Every layer event is sent with empty HttpParams and true as the third argument.
            reportModel.report(reportUrl, new HttpParams(), true);
            Logger2.log("jdoe101", "reportLayerEvent: " + reportUrl);
        }
    }

    @WithTryCatchRuntime
    public void openChannelManageActivityForResult(@Nullable Fragment fragment, @Nullable ChannelListEntity channelListEntity, int requestCode) {
        // Nothing is launched without a fragment or channel data, since the entity is the only
        // extra the management screen is given.
        if (channelListEntity == null || channelListEntity.data == null || fragment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The entity is nested twice: it is serialized into a Bundle under bundle_data, and that
        // Bundle is put into the intent under the same key, so the receiver must unwrap both.
        bundle.putSerializable("bundle_data", channelListEntity);

        Intent intent = new Intent(fragment.getActivity(), ChannelManageActivity.class);
        intent.putExtra("bundle_data", bundle);
        // Started from the fragment, so the result returns to that fragment with requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 检查推送开关状态，需要时弹出推送提醒，否则检查应用通知
     */
    @WithTryCatchRuntime
    public void checkPushSwitchStateAlert(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        // The alert path runs if the device flag asks for it or the user is VIP. Otherwise, the
        // else branch checks app notifications directly and skips the alert.
        if (DeviceInfo.shouldShowPushAlert() || SessionManager.isVipNow()) {
            new PushAlertHelper.OnAlertListener() {
                @Override
                public void onAlertFinished() {
                    if (selectedFragment != null) {
                        selectedFragment.checkAppNotification();
                    }
                }
            };
            // VIP users get alert type 2 and others get 3. pushAlertListener is the callback
            // handed over for when the alert finishes.
            PushAlertHelper.getInstance().checkPushAlertDialogShow(activity,
                    SessionManager.isVipNow() ? 2 : 3,
                    "1",
                    "ch_channel",
                    pushAlertListener);
        } else {
            if (selectedFragment != null) {
                selectedFragment.checkAppNotification();
            }
        }
    }

    @WithTryCatchRuntime
    public PlayHistoryReporter getHPPlayRecordEvent() {
        return reportModel.getHPPlayRecordEvent();
    }

    /**
     * 创建shapeDrawable
     */
    @NonNull
    @WithTryCatchRuntime
    public GradientDrawable createShapeDrawable(@ColorInt int lastColor) {
        int with0 = lastColor;
        // 从透明过渡到 lastColor
        int[] colors = new int[]{0, with0};
        // Colour 0 is fully transparent in ARGB, so the gradient runs from bottom-left to
        // top-right. For lastColor 0xFFFF0000 it goes from clear to opaque red.
        return new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
    }

    @Nullable
    @WithTryCatchRuntime
    public ChannelListEntity getChannelListEntity() {
        return channelListModel.getChannelListEntity();
    }

    @WithTryCatchRuntime
    public void handlerMessage(int what, @Nullable ChannelMessage channelListMessage) {
        // Each code maps to one fragment callback, and unknown codes are ignored. Codes 2 to 4
        // forward a null message as null data, while code 1 does nothing without a message.
        switch (what) {
            case 1:
                if (null != channelListMessage) {
                    Object[] objs = (Object[]) channelListMessage.obj;
                    // Code 1 expects an Object[] holding a String and a String[]. An array of any
                    // other length is dropped.
                    if (objs.length == 2) {
                        selectedFragment.setSearchHotword((String) objs[0], (String[]) objs[1]);
                    }
                }
                break;
            case 2:
                // Every channel list delivered here passes true as the second argument.
                selectedFragment.setChannelList(null != channelListMessage ? (ChannelListEntity) channelListMessage.obj : null,true);
                break;
            case 3:
                selectedFragment.handlertSelectPlayRecord(null != channelListMessage ? (SelectPlayRecordEntity.PlayRecord) channelListMessage.obj : null);
                break;
            case 4:
                selectedFragment.setLayerInfo(null != channelListMessage ? (LayerConfigEntity) channelListMessage.obj : null);
                break;
        }
    }

    /**
     * Built as a field initializer, so it exists once construction finishes. It reads
     * selectedFragment only when the alert finishes.
     */
    private PushAlertHelper.OnAlertListener pushAlertListener = new PushAlertHelper.OnAlertListener() {
        @Override
        public void onAlertFinished() {
            if (selectedFragment != null) {
                selectedFragment.checkAppNotification();
            }
        }
    };
}
