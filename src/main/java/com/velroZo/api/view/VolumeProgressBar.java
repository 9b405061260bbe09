/*
 * Shows a volume level as a row of 13 image segments: a left cap, eleven middle pieces and a right
 * cap. initViews builds the children once. setProgress resets every child to its unlit image, then
 * swaps in lit images for the leading segments according to a fraction. setProgress reads children
 * 0 to 12 directly, so it depends on initViews having created exactly those 13 views in that
 * order.
 */
package com.velroZo.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;

import app.resource.ResourceIds;

import app.util7.ScreenUtil;

public class VolumeProgressBar extends SkinnableLinearLayout {

    public float progress;
    /**
     * Used to build the child views; both constructors assign it before calling initViews.
     */
    public Context context;

    public VolumeProgressBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public  VolumeProgressBar(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews(){
        // Starts from an empty layout so the row always holds exactly the 13 segments added below.
        this.removeAllViews();
        this.setOrientation(LinearLayout.HORIZONTAL);
        // add ImageView
        for(int i = 0; i < 13; i++){
            SkinnableImageView mImageView = new SkinnableImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Puts 1 dp, converted to pixels, on each side, which leaves 2 dp between neighboring
            // segments.
            params.leftMargin = params.rightMargin = ScreenUtil.toPixelsFromDp(getContext(), 1f);
            mImageView.setLayoutParams(params);

            if(i == 0) {
                mImageView.setImageResource(ResourceIds.Drawable2.mgmi_player_gesture_volume_left_trans);
            }else if(i == 12){
                mImageView.setImageResource(ResourceIds.Drawable2.mgmi_player_gesture_volume_right_trans);
            }else{
                mImageView.setImageResource(ResourceIds.Drawable2.mgmi_player_gesture_volume_middle_trans);
            }
            // FIT_XY stretches each image to fill its view bounds.
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            this.addView(mImageView);
        }
        this.invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Takes a fraction of full volume, where 1 lights every segment. For example, 0.5 is above
     * 6/13 (about 0.46) and at most 7/13 (about 0.54), so lightSegments(7) lights children 1 to 6;
     * with the left cap, seven segments are lit.
     */
    public void setProgress(float progress) {
        this.progress = progress;

        ((ImageView)this.getChildAt(0)).setImageResource(ResourceIds.Drawable2.mgmi_player_gesture_volume_left_trans);
        for(int i = 1; i < 12; i++){
            ((ImageView)this.getChildAt(i)).setImageResource(ResourceIds.Drawable2.mgmi_player_gesture_volume_middle_trans);
        }
        ((ImageView)this.getChildAt(12)).setImageResource(ResourceIds.Drawable2.mgmi_player_gesture_volume_right_trans);

        // At or below 0.01, every segment stays in its unlit image.
        if(progress <= 0.01f){
            return;
        }
        ((ImageView)this.getChildAt(0)).setImageResource(ResourceIds.Drawable2.mgmi_player_gesture_volume_left_light);

        // Below 1/13, only the left cap is lit.
        if(progress < 1f/13f){

        }else{
            // From 1/13 up to 2/13, lightSegments(2) lights child 1, giving two lit segments
            // counting the cap.
            if(progress <= 2f/13f) {
                lightSegments(2);
            }else if(progress <= 3f/13f){
                lightSegments(3);
            }else if(progress <= 4f/13f){
                lightSegments(4);
            }else if(progress <= 5f/13f){
                lightSegments(5);
            }else if(progress <= 6f/13f){
                lightSegments(6);
            }else if(progress <= 7f/13f){
                lightSegments(7);
            }else if(progress <= 8f/13f){
                lightSegments(8);
            }else if(progress <= 9f/13f){
                lightSegments(9);
            }else if(progress <= 10f/13f){
                lightSegments(10);
            }else if(progress <= 11f/13f){
                lightSegments(11);
            }else if(progress <= 12f/13f){
                lightSegments(12);
            }else if(progress <= 1f){
                lightSegments(12);
                ((ImageView)this.getChildAt(12)).setImageResource(ResourceIds.Drawable2.mgmi_player_gesture_volume_right_light);
            }
        }
        this.invalidate();
    }

    /**
     * Lights children 1 through num-1, so num counts the left cap; a num of 1 or less lights
     * nothing more.
     */
    public final void lightSegments(int num){
        for(int i = 1; i < num; i++){
            ((ImageView)this.getChildAt(i)).setImageResource(ResourceIds.Drawable2.mgmi_player_gesture_volume_middle_light);
        }
    }
}
