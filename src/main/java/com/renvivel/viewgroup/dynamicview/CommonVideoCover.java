/*
 * Full-size overlay with up to two text buttons, hidden as soon as it is built. show and hide
 * change only its visibility through ViewUtils3. The left button calls mute and the right calls
 * toggleMute on the player passed to setMediaPlayer, which must be set before either is clicked.
 * The remaining player callbacks do nothing.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

import app.media.MediaControl;
import app.media.PlayerControls;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;

public class CommonVideoCover extends SkinnableRelativeLayout implements PlayerControls, View.OnClickListener {

    public MediaControl mediaPlayer;
    public String leftText, rightText;
    public ViewGroup rootView;
    public TextView leftButton, rightButton;

    /**
     * The texts are stored before initViews reads them, and hide runs last so the cover starts
     * GONE.
     */
    public CommonVideoCover(Context context, @Nullable String leftText, @Nullable String rightText) {
        super(context);
        this.leftText = leftText;
        this.rightText = rightText;
        initViews(context);
        hide();
    }

    /**
     * Inflates without a parent and adds the result filling this layout; a null or empty label
     * hides its button with GONE, so it takes no space.
     */
    private void initViews(Context context) {
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(ResourceIds.Layout2.mgmi_common_video_cover, null);
        LayoutParams masterlParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        leftButton = (TextView) rootView.findViewById(ResourceIds.Id.mgmi_cover_left_botton);
        leftButton.setOnClickListener(this);
        rightButton = (TextView) rootView.findViewById(ResourceIds.Id.mgmi_cover_right_botton);
        rightButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        } else {
            leftButton.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        } else {
            rightButton.setVisibility(GONE);
        }
        addView(rootView, masterlParams);
    }

    @Override
    public void hide() {
        ViewUtils3.setVisibilitySafe(this, View.GONE);
    }

    @Override
    public void show() {
        ViewUtils3.setVisibilitySafe(this, View.VISIBLE);
    }

    @Override
    public void reset() {

    }

    @Override
    public void release() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View view) {
        // Only the two cover buttons use this listener; any other id does nothing.
        int viewId = view.getId();
        if (viewId == ResourceIds.Id.mgmi_cover_left_botton) {
            mediaPlayer.mute();
        } else if (viewId == ResourceIds.Id.mgmi_cover_right_botton) {
            mediaPlayer.toggleMute();
        }
    }

    @Override
    public void updateProgress(long progress, long duration) {

    }

    @Override
    public View getControlView() {
        return this;
    }

    @Override
    public void setMediaPlayer(MediaControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
}
