/*
 * Shows a live event's pre-start panel: its name, start time, description, a reservation and
 * countdown view, and a row of share buttons. onInitializeUI reads the serialized info and config
 * from the arguments, binds the views, then fills the countdown, the info text, the share row and
 * the skin colours, in that order. The host can push new data later through callbackLiveInfo and
 * updateSingleTab, which redraw the same views. Every render method reads the shared fields
 * liveInfo, liveConfig and emptyTab. Share taps all go through one listener, which reads the
 * platform code from the tapped view's tag.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.live.erlang.compat.ErlangLiveEntry;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils;
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController;
import com.rallerel.oversea.live.erlang.widget.ErlangLiveOrderView;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;

import app.core.AppContext;

import java.util.ArrayList;
import java.util.List;

import app.log4.LogController;

import app.beacon.SharedMessage;

import res.R;

import provider.ShareProvider;

import app.feed2.ViewUtils2;

import app.util7.ColorUtils2;
import app.util7.ParseUtils;
import app.util7.TimeUtil;
import app.util7.ToastUtils;

public class ErlangLiveInfoFragment extends RootFragment {

    public ErlangLiveOrderView orderView;
    public View shadowView;
    public MgFrescoImageView avatarView;
    public TextView nameView;
    public TextView timeTitleView;
    public TextView timeView;
    public TextView broadcastView;
    public View shareTitleView;
    public HorizontalScrollView shareScrollView;
    public LinearLayout shareGallery;
    public View friendsLeftView;
    public TextView friendsTitleView;
    public View friendsRightView;
    public TextView instrTitleView;
    public TextView instrView;
    /**
     * Message channel to the hosting activity. It is set only when getActivity() is non-null in
     * onInitializeUI, so the reload callback checks it for null before posting.
     */
    public BeaconSender<SharedMessage> beaconHolder;
    @Nullable
    public ErlangLiveInfoEntity liveInfo = null;
    @Nullable
    public LiveConfigEntity liveConfig = null;
    /**
     * Last background state passed to orderView. dynamicChangeThemeUi compares against it to skip
     * repeated refreshes for the same state.
     */
    public boolean hasBgImage = false;
    /**
     * When true, setCountDownData hides the order view and configShareView hides the whole share
     * row.
     */
    public boolean emptyTab = false;
    @Nullable
    public ErlangLiveSourceEntity sourceEntity;

    /**
     * Share items currently in shareGallery, keyed by their localized label. configShareView uses
     * the map to remove the previous items before it inflates new ones.
     */
    public ArrayMap<String, ShareItemHolder> shareHolders = new ArrayMap<>();

    /**
     * The tag read here is the platform code that ShareItemHolder stored on the click area.
     * Nothing happens until liveConfig is set, and an empty code is ignored.
     */
    public final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        @WithTryCatchRuntime
        public void onClick(View view) {
            if (liveConfig == null) {
                return;
            }
            if (view.getTag() instanceof String) {
                String code = (String) view.getTag();
                if(TextUtils.isEmpty(code)){
                    return;
                }
                // The copy-link item is handled locally instead of through the share provider.
                // success stays 1 unless the clipboard call throws, in which case it becomes 0.
                // Two click events are then sent: one with an empty extra value and one carrying
                // that flag.
                if ("copyLink".equals(code)) {
                    int success = 1;
                    try {
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText(null, liveConfig.share.url);
                        cmb.setPrimaryClip(clipData);
                        ToastUtils.showBottomResourceToast(R.string.share_copy_link_success);
                    }catch (Throwable e){
                        success = 0;
                        e.printStackTrace();
                        ToastUtils.showBottomResourceToast(R.string.share_copy_link_failed);
                    }
                    EventClickData itemClick = new EventClickData("share", "8","");
                    ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(itemClick);

                    EventClickData itemClickData = new EventClickData("share", "8", String.valueOf(success));
                    ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(itemClickData);
                    return;
                }
                // A missing share image is replaced by the URI of the bundled launcher drawable.
                // The value is written back into liveConfig.share, so later taps reuse it without
                // resolving it again.
                if (liveConfig.share != null) {
                    if (TextUtils.isEmpty(liveConfig.share.img)) {
                        liveConfig.share.img = ErlangSceneLiveUtils.getUriStrFromDrawableResId(
                                getFragmentContext(), R.drawable.erl_share_ic_launcher);
                    }
                }
                ShareInfo info = new ShareInfo(liveConfig.share.img
                        , liveConfig.share.title
                        , liveConfig.share.url
                        , liveConfig.share.desc);
                info.setValue("4");
                ((ShareProvider) ARouter.getInstance().build("/share/provider")
                        .navigation())
                        .goShareWithSource(getFragmentActivity(), info, code, null);
            }
        }
    };

    /**
     * Returns the inherited mContext field rather than calling getContext(), so the listener and
     * configShareView use the same context reference.
     */
    private Context getFragmentContext() {
        return mContext;
    }

    private Activity getFragmentActivity() {
        return mActivity;
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_erlang_live_order;
    }

    /**
     * The countdown is stopped before super tears the view down, so the timer does not keep
     * ticking against views that are gone.
     */
    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        if (orderView != null) {
            orderView.stopCountDown();
        }
        super.onDestroyView();
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            liveInfo = (ErlangLiveInfoEntity) args.getSerializable("bundle_live_info");
            liveConfig = (LiveConfigEntity) args.getSerializable("bundle_live_config");
            emptyTab = args.getBoolean("bundle_is_empty_tab", false);
        }
        if (getActivity() != null) {
            beaconHolder = BeaconDispatcher.get(getActivity(), SharedMessage.class);
        }
        initViews(contentView);
        setCountDownData();
        setInfoData();
        configShareView();
        changeTxtColor();
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        // Re-queries the subscription state on every resume, so a reservation made elsewhere shows
        // up when the user returns.
        super.onResume();
        if (orderView != null) {
            orderView.requestSubscribeQuery();
        }
    }

    @WithTryCatchRuntime
    private void initViews(View contentView) {
        orderView = contentView.findViewById(R.id.rlLiveOrder);
        shadowView = contentView.findViewById(R.id.iv_live_shadow);
        avatarView = contentView.findViewById(R.id.iv_live_order_avatar);
        nameView = contentView.findViewById(R.id.tv_live_order_name);
        timeTitleView = contentView.findViewById(R.id.tv_live_order_time_title);
        timeView = contentView.findViewById(R.id.tv_live_order_time);
        broadcastView = contentView.findViewById(R.id.tv_living_broadcast);
        shareTitleView = contentView.findViewById(R.id.ll_live_order_share_title);
        shareScrollView = contentView.findViewById(R.id.ll_live_order_share_layout);
        shareGallery = contentView.findViewById(R.id.ll_live_order_share_gallery);
        friendsLeftView = contentView.findViewById(R.id.live_order_share_to_friends_left);
        friendsTitleView = contentView.findViewById(R.id.live_order_share_to_friends);
        friendsRightView = contentView.findViewById(R.id.live_order_share_to_friends_right);
        instrTitleView = contentView.findViewById(R.id.tv_live_order_instr_title);
        instrView = contentView.findViewById(R.id.tv_live_order_instr);
        orderView.setOrderCallback(new ErlangLiveOrderView.OrderCallback() {
            @Override
            public void onReload() {
                // Ask the hosting page to refresh the live detail.
                if (beaconHolder != null) {
                    beaconHolder.post(BeaconBuilder.create(SharedMessage.class, "MSG_REFRESH_DETAIL").build());
                }
            }
        });
    }

    /**
     * The field is updated before the detach check, so the new value is kept even when nothing is
     * redrawn. A null value makes setInfoData return early and setCountDownData hide the order
     * view.
     */
    @WithTryCatchRuntime
    public void callbackLiveInfo(@Nullable ErlangLiveInfoEntity liveInfoEntity) {
        this.liveInfo = liveInfoEntity;
        if (isDetached()) {
            return;
        }
        setInfoData();
        setCountDownData();
    }

    public void callbackLiveSource(ErlangLiveSourceEntity source) {
        this.sourceEntity = source;
    }

    /**
     * The empty-tab flag affects both the order view and the share row, so unlike callbackLiveInfo
     * this method also rebuilds the share row.
     */
    @WithTryCatchRuntime
    public void updateSingleTab(boolean isEmptyTab) {
        this.emptyTab = isEmptyTab;
        if (isDetached()) {
            return;
        }
        setInfoData();
        setCountDownData();
        configShareView();
    }

    @WithTryCatchRuntime
    private void setInfoData() {
        if (liveInfo == null) {
            return;
        }

        if (avatarView == null) {
            return;
        }
        long beginTime = liveInfo.beginTimeStamp == null ? 0 :
                ParseUtils.parseLongOrDefault(liveInfo.beginTimeStamp, 0) * 1000;

        long sysTime = liveInfo.servertime == null ? 0 :
                ParseUtils.parseLongOrDefault(liveInfo.servertime, 0) * 1000;

        // The avatar and its shadow are hidden on every call, whatever the data says.
        avatarView.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);

        nameView.setText(liveInfo.activityName);

        if(beginTime > 0){
          timeView.setText(TimeUtil.formatTime(beginTime));
        }
        if (getContext() != null) {
            instrView.setText(TextUtils.isEmpty(liveInfo.summary)
                    ? getResources().getString(R.string.erlang_live_info_default_instr) :
                    liveInfo.summary);
        }
        // If the server time has reached the start, or no start time is known, the time row is
        // swapped for the broadcasting label. For example, a begin time of 1000 s and a server
        // time of 1200 s counts as already live. This branch only hides the time row; it never
        // shows it again.
        if (sysTime >= beginTime || beginTime==0) {
            timeTitleView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            broadcastView.setVisibility(View.VISIBLE);
        }
    }

    @WithTryCatchRuntime
    private void setCountDownData() {
        if (liveInfo == null) {
            if (orderView != null) {
                orderView.hide();
            }
            return;
        }

        if (orderView == null || liveInfo == null) {
            return;
        }
        orderView.setLiveInfo(liveInfo);

        // An empty begin timestamp hides the order view. setVisibilityIfChanged avoids a redundant
        // visibility update.
        if (TextUtils.isEmpty(liveInfo.beginTimeStamp)) {
            ViewUtils2.setVisibilityIfChanged(orderView, View.GONE);
        } else {
            long beginTime = liveInfo.beginTimeStamp == null ? 0 :
                    ParseUtils.parseLongOrDefault(liveInfo.beginTimeStamp, 0);
            long serverTime = liveInfo.servertime == null ? 0 :
                    ParseUtils.parseLongOrDefault(liveInfo.servertime, 0);
            LogController.logDebug("170", "LiveOrderView",
                    "setCountDownData beginTime : " + beginTime + " , serverTime : " + serverTime + " , systemTime" +
                            System.currentTimeMillis());
            // Without both timestamps no countdown can run, so the live scene is opened directly.
            if (beginTime == 0 || serverTime == 0) {
                ErlangLiveEntry.startSceneLive(AppContext.getContext(), liveInfo.activityId,"");
            } else {
                long offset = beginTime - serverTime;
                orderView.show();
                orderView.setData(offset);
            }
        }
        // These hide rules run after the view may have been shown above, so an empty tab or a
        // "remind" entry in hiddenIcons always wins. orderExposure is still called in every path
        // that gets past the null checks.
        if (emptyTab) {
            orderView.hide();
        } else if (liveConfig != null && liveConfig.hiddenIcons != null) {
            for (String hiddenIcon : liveConfig.hiddenIcons) {
                if (TextUtils.equals(hiddenIcon, "remind")) {
                    orderView.hide();
                    break;
                }
            }
        }
        orderView.orderExposure();
    }

    @WithTryCatchRuntime
    private void configShareView() {
        if (emptyTab) {
            hideShareView();
            return;
        }
        if (liveConfig != null && liveConfig.hiddenIcons != null && !liveConfig.hiddenIcons.isEmpty()) {
            for (String hiddenIcon : liveConfig.hiddenIcons) {
                if (TextUtils.equals(hiddenIcon, "share")) {
                    hideShareView();
                    return;
                }
            }
        }
        if (liveConfig == null || liveConfig.share == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        List<LiveConfigEntity.ShareBean.Platform> platforms = liveConfig.share.platforms_intel;
        if (platforms == null || platforms.isEmpty()) {
            platforms = createDefaultPlatforms();
        }
        // The old item views are removed from the gallery and the map is cleared before
        // rebuilding. Without this, every call would append a second set of buttons.
        for (ShareItemHolder oldHolder : shareHolders.values()) {
            if (shareGallery != null && oldHolder != null) {
                shareGallery.removeView(oldHolder.itemView);
            }
        }
        shareHolders.clear();
        for (int i = 0; i < platforms.size(); i++) {
            LiveConfigEntity.ShareBean.Platform platform = platforms.get(i);
            if (platform == null) {
                continue;
            }
            // The item is inflated with attachToRoot false, so it gets the gallery's layout params
            // but is added only when its code is recognised. An item with an unrecognised code is
            // inflated and then dropped.
            View shareView = inflater.inflate(R.layout.item_erlang_live_share_item, shareGallery, false);
            if (shareView != null) {
                TextView mTextView = shareView.findViewById(R.id.tv_live_share_name);
                if (mContext != null) {
                    // When the skin has an intro colour, the label uses its 30%-alpha variant. If
                    // that string does not parse, it falls back to 30% white.
                    if (ErlangLiveSkinController.getInstance().isSkinEnabled()) {
                        if (!TextUtils.isEmpty(ErlangLiveSkinController.getInstance().getIntroColor())) {
                            if (mTextView != null) {
                                mTextView.setTextColor(ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getIntroColorAlpha30(),
                                        ContextCompat.getColor(mContext,R.color.color_FFFFFF_30)));
                            }
                        }
                    }
                }
            }
            // The tag given to each holder is the code the listener later passes to the share
            // provider. It differs from the config code, for example "fb" becomes "facebook". Only
            // "copyLink" is intercepted locally.
            switch (platform.code) {
                case "fb":
                    ShareItemHolder fb = new ShareItemHolder(shareView, "facebook");
                    fb.setShareResource(R.drawable.icon_share_facebook, R.string.share_facebook);
                    fb.setOnClick(shareClickListener);
                    shareHolders.put(getString(R.string.share_facebook), fb);
                    shareGallery.addView(shareView);
                    break;
                case "pyq":
                    ShareItemHolder pyq = new ShareItemHolder(shareView, "moments");
                    pyq.setShareResource(R.drawable.icon_share_circle_friend, R.string.share_friends);
                    pyq.setOnClick(shareClickListener);
                    shareHolders.put(getString(R.string.share_friends), pyq);
                    shareGallery.addView(shareView);
                    break;
                case "wx":
                    ShareItemHolder wx = new ShareItemHolder(shareView, "wechat");
                    wx.setShareResource(R.drawable.icon_share_wechat, R.string.share_wechat);
                    wx.setOnClick(shareClickListener);
                    shareHolders.put(getString(R.string.share_wechat), wx);
                    shareGallery.addView(shareView);
                    break;
                case "wb":
                    ShareItemHolder wb = new ShareItemHolder(shareView, "weibo");
                    wb.setShareResource(R.drawable.icon_share_weibo, R.string.share_weibo);
                    wb.setOnClick(shareClickListener);
                    shareHolders.put(getString(R.string.share_weibo), wb);
                    shareGallery.addView(shareView);
                    break;
                case "cl":
                    ShareItemHolder cl = new ShareItemHolder(shareView, "copyLink");
                    cl.setShareResource(R.drawable.icon_share_copy_link, R.string.share_copy_link);
                    cl.setOnClick(shareClickListener);
                    shareHolders.put(getString(R.string.share_copy_link), cl);
                    shareGallery.addView(shareView);
                    break;
                case "ins":
                    ShareItemHolder ins = new ShareItemHolder(shareView, "ins");
                    ins.setShareResource(R.drawable.icon_share_ins, R.string.share_instagram);
                    ins.setOnClick(shareClickListener);
                    shareHolders.put(getString(R.string.share_instagram), ins);
                    shareGallery.addView(shareView);
                    break;
            }
        }
    }

    @WithTryCatchRuntime
    public void dynamicChangeThemeUi(boolean showInfoBackground) {
        if (liveInfo == null) {
            return;
        }
        if(orderView == null) {
            return;
        }
        if (this.hasBgImage == showInfoBackground) {
            return;
        }
        if(getContext() == null){
            return;
        }
        this.hasBgImage = showInfoBackground;
        this.orderView.setHasBgImage(showInfoBackground);
        this.orderView.refreshSubscribeView();
    }


    /**
     * Builds the fallback share list in display order, using six codes that the switch in
     * configShareView recognises. Only the code is set on each platform.
     */
    public final List<LiveConfigEntity.ShareBean.Platform> createDefaultPlatforms() {
        String[] codes = new String[]{"fb", "ins", "pyq", "wx", "wb", "cl"};
        List<LiveConfigEntity.ShareBean.Platform> platforms = new ArrayList<>();
        for (String code : codes) {
            LiveConfigEntity.ShareBean.Platform platform = new LiveConfigEntity.ShareBean.Platform();
            platform.code = code;
            platforms.add(platform);
        }
        return platforms;
    }

    @WithTryCatchRuntime
    public void hidePoster() {
        if (avatarView != null) {
            avatarView.setVisibility(View.GONE);
        }
        if (shadowView != null) {
            shadowView.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    private void hideShareView() {
        if (shareTitleView != null) {
            shareTitleView.setVisibility(View.GONE);
        }
        if (shareScrollView != null) {
            shareScrollView.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    private void changeTxtColor() {
        if (mContext == null) {
            return;
        }
        if (ErlangLiveSkinController.getInstance().isSkinEnabled()) {
            if (!TextUtils.isEmpty(ErlangLiveSkinController.getInstance().getIntroColor())) {
                if (orderView != null) {
                    nameView.setTextColor(ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getIntroColorAlpha80(),
                            ContextCompat.getColor(mContext,R.color.color_FFFFFF_80)));
                    timeTitleView.setTextColor(ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getIntroColorAlpha60(),
                            ContextCompat.getColor(mContext,R.color.color_FFFFFF_60)));
                    timeView.setTextColor(ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getIntroColorAlpha60(),
                            ContextCompat.getColor(mContext,R.color.color_FFFFFF_60)));
                    broadcastView.setTextColor(ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getIntroColorAlpha60(),
                            ContextCompat.getColor(mContext,R.color.color_FFFFFF_60)));
                    friendsTitleView.setTextColor(ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getIntroColorAlpha60(),
                            ContextCompat.getColor(mContext,R.color.color_FFFFFF_60)));
                    instrTitleView.setTextColor(ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getIntroColorAlpha80(),
                            ContextCompat.getColor(mContext,R.color.color_FFFFFF_80)));
                    instrView.setTextColor(ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getIntroColorAlpha60(),
                            ContextCompat.getColor(mContext,R.color.color_FFFFFF_60)));
                    friendsRightView.setBackgroundColor(ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getIntroColorAlpha10(),
                            ContextCompat.getColor(mContext,R.color.color_FFFFFF_10)));
                    friendsLeftView.setBackgroundColor(ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getIntroColorAlpha10(),
                            ContextCompat.getColor(mContext,R.color.color_FFFFFF_10)));
                    orderView.updateSkinColor(ErlangLiveSkinController.getInstance().getIntroColor());
                }
            }
        }
    }

    /**
     * Wraps one inflated share item. The platform code is stored as the click area's tag, which is
     * how shareClickListener knows which platform was tapped.
     */
    public static class ShareItemHolder {
        public final LinearLayout clickArea;
        public final ImageView iconView;
        public final TextView titleView;
        public final View itemView;

        public ShareItemHolder(View view, String code) {
            itemView = view;
            clickArea = view.findViewById(R.id.ll_share_item);
            if (clickArea != null) {
                clickArea.setTag(code);
            }
            iconView = view.findViewById(R.id.iv_live_share_icon);
            titleView = view.findViewById(R.id.tv_live_share_name);
        }

        @WithTryCatchRuntime
        public void setVisibility(int visible) {
            if (clickArea != null) {
                clickArea.setVisibility(visible);
            }
        }

        /**
         * Changes the width on the item's existing layout params object in place, without setting
         * them back on the view.
         */
        @WithTryCatchRuntime
        public void setLayoutWidth(int width) {
            if (itemView != null) {
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                lp.width = width;
            }
        }

        /**
         * A null listener is ignored, which leaves any listener already set on the click area in
         * place.
         */
        @WithTryCatchRuntime
        public void setOnClick(View.OnClickListener onClickListener) {
            if (clickArea != null && onClickListener != null) {
                clickArea.setOnClickListener(onClickListener);
            }
        }

        @WithTryCatchRuntime
        public void setShareResource(int imageResId, int strResId) {
            if (iconView != null) {
                iconView.setImageResource(imageResId);
            }
            if (titleView != null) {
                titleView.setText(strResId);
            }
        }

        @WithTryCatchRuntime
        public void setTextColor(int color) {
            if (titleView != null) {
                titleView.setTextColor(color);
            }
        }
    }
}
