/*
 * Applies choices from the settings panel. Barrage and jump toggles are saved to preferences and
 * mirrored into the shared store and the fragment's fields, and speed is stored under
 * video_clip_speed. A definition choice either switches the current item's video task or, for a
 * paid source without a URL, opens the VIP flow. Most choices close the panel when it is a
 * VideoSettingView.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.text.TextUtils;

import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipToastUtil;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.view.VideoSettingView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import videoclip.MoonboxHolder;

import app.model2.Action;
import app.model2.VideoSourcesItem;

import app.util7.PrefsKeys;

/**
 * 设置面板点击回调
 */
class VideoClipSettingListener implements VideoSettingView.VideoSettingListener {
    public final VideoClipFragment fragment;

    public VideoClipSettingListener(VideoClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBarrageChanged(boolean enableBarrage) {
        VideoClipFragment.setBarrageEnabled(fragment, enableBarrage);
        // Uses the same literal keys as VC_BARRAGE_KEY and VC_JUMP_KEY, which onInitializeUI reads
        // at start.
        PrefsKeys.putBoolean("key_vc_barrage", enableBarrage);
        MoonboxHolder.getMoonbox().put("cornu_barrage_status", enableBarrage);
    }

    @Override
    public void onJumpChanged(boolean enableJump) {
        VideoClipFragment.setJumpEnabled(fragment, enableJump);
        PrefsKeys.putBoolean("key_vc_jump", enableJump);
        MoonboxHolder.getMoonbox().put("cornu_vc_jump", enableJump);
    }

    @WithTryCatchRuntime
    @Override
    public void selectSpeed(float speed, String name) {
        MoonboxHolder.getMoonbox().put("video_clip_speed", speed);
        // A speed pick closes the panel, and a toast names the speed when a name is given.
        if (VideoClipFragment.getSettingView(fragment) instanceof VideoSettingView) {
            VideoClipFragment.dismissShowingView(fragment);
        }

        if (!TextUtils.isEmpty(name)) {
            String str = AppContext.getContext().getString(R.string.jbp_switch_speed, name);
            VideoClipToastUtil.showToast(fragment.getHostActivity(), VideoClipToastUtil.getToastStr(str));
        }
    }

    @Override
    public void onDefinitionSelected(VideoSourcesItem sourcesItem) {
        RalnotixFeedItem.FeedItem currentItem =
                (RalnotixFeedItem.FeedItem) MoonboxHolder.getMoonbox().get("current_selected_data");
        if (currentItem != null) {
            // A source whose URL is null or blank and that needs payment starts a VIP jump with
            // fixed tag and location values. It then closes the panel and skips the switch.
            if ((sourcesItem.getUrl() == null || "".equals(sourcesItem.getUrl().trim())) && sourcesItem.isNeedPay()) {
                // 清晰度无播放地址且需要会员
                Action action = new Action();
                action.setTag(9999);
                action.setClocation("23903");
                fragment.vipJump(action);
                if (VideoClipFragment.getSettingView(fragment) instanceof VideoSettingView) {
                    VideoClipFragment.dismissShowingView(fragment);
                }
                return;
            }

            // Otherwise the current task switches definition; with no current item, the panel just
            // closes.
            if (currentItem.getVideoItem().mVideoTask != null) {
                currentItem.getVideoItem().mVideoTask.switchDefinition(sourcesItem);
            }
        }
        if (VideoClipFragment.getSettingView(fragment) instanceof VideoSettingView) {
            VideoClipFragment.dismissShowingView(fragment);
        }
    }

    @Override
    public void close() {
        if (VideoClipFragment.getSettingView(fragment) instanceof VideoSettingView) {
            VideoClipFragment.dismissShowingView(fragment);
        }
    }

}
