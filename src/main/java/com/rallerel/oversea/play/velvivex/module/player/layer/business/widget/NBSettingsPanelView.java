/*
 * Builds the full-screen player settings panel. It inflates its layout, starts a skip switch from
 * the saved PlaySettings value, and attaches separate listener objects for the container,
 * download, skip and feedback views. Those objects hold the panel and reach its listener, video id
 * and click reporting through the static accessors. The host calls setListener and setData so that
 * clicks reach the player and carry the video id. Until setData is called, vid is null and reports
 * contain the text vid=null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import barrage.NBSettingPanelData;
import org.jetbrains.annotations.Nullable;
import app.ads.SettingPanelListener;
import app.res.ResourceIds;
import app.webconfig.PlaySettings;

public class NBSettingsPanelView extends MgFrameLayout {

    public static class ItemType {
        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_ALT     = 1;
    }

    /**
     * Null until setListener is called; the container and feedback handlers check for null before
     * using it.
     */
    public SettingPanelListener listener;

    public CustomSlideSwitch skipSwitch;

    /**
     * Taken from the last non-null setData payload and added as vid= to each report the listener
     * classes send.
     */
    public String vid;

    public NBSettingsPanelView(@NonNull Context context) {
        super(context);
        initViews();
    }

    // Accessors used by the listener classes of this panel
    public static SettingPanelListener getListener(NBSettingsPanelView view) {
        return view.listener;
    }

    public static String getVid(NBSettingsPanelView view) {
        return view.vid;
    }

    /**
     * Static bridges let the separate listener classes read panel state and reach the private
     * reportClick.
     */
    public static void reportClickFromView(NBSettingsPanelView view, String pos, String value) {
        view.reportClick(pos, value);
    }

    @WithTryCatchRuntime
    private void initViews() {
        // Inflating into this panel makes the layout's views its children, so the findViewById
        // calls below can find the switch and the click targets.
        View.inflate(getContext(), ResourceIds.LayoutIds.nb_layout_player_fullscreen_settings, this);
        skipSwitch = findViewById(ResourceIds.ViewIds.switch_player_skip);
        initSwitchBitmap();
        // The switch shows the stored skip preference instead of a fixed default.
        skipSwitch.setChecked(PlaySettings.isPlayJumpEnabled());
        setListeners();
    }

    @WithTryCatchRuntime
    private void initSwitchBitmap() {
        Resources res = getResources();
        Bitmap bgOff = BitmapFactory.decodeResource(res, ResourceIds.DrawableIds.bg_switch_track_off);
        Bitmap bgOn = BitmapFactory.decodeResource(res, ResourceIds.DrawableIds.bg_switch_track_on);
        // The off and on states decode the same thumb image; only the track bitmaps differ.
        Bitmap thumbOff = BitmapFactory.decodeResource(res, ResourceIds.DrawableIds.icon_switch_thumb);
        Bitmap thumbOn = BitmapFactory.decodeResource(res, ResourceIds.DrawableIds.icon_switch_thumb);
        skipSwitch.setBitmaps(bgOff, bgOn, thumbOff, thumbOn);
    }

    @WithTryCatchRuntime
    private void setListeners() {
        findViewById(ResourceIds.ViewIds.container).setOnClickListener(new ContainerClickListener(this));

        findViewById(ResourceIds.ViewIds.layer_download).setOnClickListener(new DownloadClickListener(this));
        skipSwitch.setOnSwitchChangedListener(new SkipSwitchListener(this));

        // One instance serves the mark, text and edit views, so a click on any of the three opens
        // feedback.
        View.OnClickListener feedbackListener = new FeedbackClickListener(this);
        findViewById(ResourceIds.ViewIds.iv_player_feedback_mark).setOnClickListener(feedbackListener);
        findViewById(ResourceIds.ViewIds.tv_player_feedback).setOnClickListener(feedbackListener);
        findViewById(ResourceIds.ViewIds.iv_player_feedback_edit).setOnClickListener(feedbackListener);

    }

    @WithTryCatchRuntime
    private void reportClick(String pos, String value) {
        // Every event uses the type pfc. Position and value come from the caller, for example 372
        // with vid=...&fcv=c_shezhifuceng&status=1.
        EventClickData eventClickData = new EventClickData("pfc", pos, value);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(eventClickData);
    }

    @WithTryCatchRuntime
    public void setData(@Nullable NBSettingPanelData data) {
        // A null payload keeps the previous vid rather than clearing it.
        if (data == null) {
            return;
        }
        this.vid = data.getVideoId();
    }

    public void setListener(SettingPanelListener listener) {
        this.listener = listener;
    }
}
