/*
 * A corner ad that is shown only in landscape. It hides itself when attached while the screen is
 * not landscape and when the screen turns to portrait, and shows again when the screen turns to
 * landscape.
 */
package com.teltenix.ads.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvivel.viewgroup.dynamicview.FollowBreatheView;

public class AiCornerAdView extends CornerAdView{

    @Override
    public void attachToGroup(ViewGroup group) {
        super.attachToGroup(group);
        // 非横屏幕下，角标视频默认不展示
        boolean landScape = adsListener.isLandscape();
        if(!landScape){
            setVisibility(false);
        }
    }

    @Override
    public void onLandScape() {
        super.onLandScape();
        setVisibility(true);
    }

    @Override
    public void onPortrait() {
        super.onPortrait();
        setVisibility(false);
    }

    /**
     * Showing only happens if the listener reports landscape, so a true request in portrait is
     * ignored, while hiding always goes through. Nothing happens while adView is null. A non-null
     * adView must be a FollowBreatheView because of the cast.
     */
    public void setVisibility(boolean status){
        if (adView != null){
            FollowBreatheView followBreatheView = (FollowBreatheView) adView;
            if (status){
                // 需为横屏状态
                if (adsListener.isLandscape()){
                    followBreatheView.setVisibility(status);
                }
            } else{
                // 可以隐藏
                followBreatheView.setVisibility(status);
            }
        }
    }

    public AiCornerAdView(@NonNull Context context) {
        super(context);
    }

}
