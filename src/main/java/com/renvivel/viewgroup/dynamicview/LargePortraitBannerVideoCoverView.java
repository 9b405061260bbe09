/*
 * Supplies a cover overlay for a portrait banner video that shows the seconds left in playback.
 * The constructors inflate one layout and add it to fill this view; the player drives show, hide
 * and updateProgress, and the other control hooks do nothing.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

import app.media.MediaControl;
import app.media.PlayerControls;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;

public class LargePortraitBannerVideoCoverView extends SkinnableRelativeLayout implements PlayerControls, View.OnClickListener {
    public ViewGroup coverRoot;
    public TextView countdownText;

    public LargePortraitBannerVideoCoverView(Context context) {
        super(context);
        initView(context);
    }

    public LargePortraitBannerVideoCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LargePortraitBannerVideoCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with a null parent and then adding with MATCH_PARENT params makes the cover fill
     * this layout whatever the root's own layout attributes say.
     */
    private void initView(Context cxt) {
        coverRoot = (ViewGroup) LayoutInflater.from(cxt).inflate(ResourceIds.Layout.mgmi_play_portraint_banner_video_cover, null);
        countdownText = (TextView) coverRoot.findViewById(ResourceIds.Id.mgmi_play_control_left_time);
        RelativeLayout.LayoutParams divParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(coverRoot, divParams);
    }


    @Override
    public View getControlView() {
        return this;
    }

    @Override
    public void setMediaPlayer(@NonNull MediaControl control) {

    }

    @Override
    public void show() {
        ViewUtils3.setVisibilitySafe(this, VISIBLE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Remaining time is truncated to whole seconds and clamped at zero: duration 30000 ms at
     * position 12500 shows "17", and a position past the duration shows "0".
     */
    @Override
    public void updateProgress(long position, long duration) {
        if (countdownText != null) {
            int countdown = (int) (duration - position) / 1000;
            countdown = countdown > 0 ? countdown : 0;
            countdownText.setText("" + countdown);
        }
    }

    @Override
    public void hide() {
        ViewUtils3.setVisibilitySafe(this, GONE);
    }

    @Override
    public void reset() {

    }


    @Override
    public void release() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
