/*
 * Flies a gift image across a container. The URL overload adds an invisible ImageView sized by
 * height_60dp, loads the picture with Glide and turns the given centre points into top-left
 * offsets. The ImageView overload then runs a 400 ms move that fades out over its last 100 ms. The
 * view becomes visible when the animation starts, and is hidden and removed from the container
 * when it ends.
 */
package com.cyvenor.live.liveplay.widget;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;

public class GiftViewAnim {


    private static final String TAG = "GiftViewAnim";
    private Context mContext;
    public ViewGroup mViewGroup;
    private int mImageDuration = 350;
    private int mTextDuration = 450;
    /**
     * Sum of the two fields, 350 + 450 = 800 ms, which getAnimDuration reports.
     */
    private int mDuration = mImageDuration + mTextDuration;

    public GiftViewAnim(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        this.mViewGroup = viewGroup;
    }

    /**
     * 直接开启图片版
     */
    public void startGiftViewAnim(String mGiftImg, String mGiftName, int beginX, int endX, int beginY, int endY) {
        final ImageView imageView = new ImageView(mContext);
        // Kept invisible until the animation starts, so it does not flash at its layout position
        // first.
        imageView.setVisibility(View.INVISIBLE);
        int width = mContext.getResources().getDimensionPixelOffset(R.dimen.height_60dp);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
        imageView.setLayoutParams(params);
        if (mViewGroup != null) {
            mViewGroup.addView(imageView);
        }

        // Glide is called only on the main thread while the Activity is not finishing. mContext is
        // cast to Activity here, so it must be one.
        if (Util.isOnMainThread()) {
            if (!((Activity) mContext).isFinishing()) {
                Glide.with(mContext).load(mGiftImg).into(imageView);
            }
        }
        // The given points are image centres, and subtracting half the width gives the top-left
        // corner. Example: if the width resolves to 180 px, x is 90 and a begin X of 500 becomes
        // 410. Y uses the same half because the view is square.
        int x = width / 2;
        int beginx = beginX - x;
        int beginy = beginY - x;
        int endx = endX - x;
        int endy = endY - x;
        Log.i(TAG, beginx + " " + beginy + "  " + endx + "  " + endy);
        startGiftViewAnim(imageView, beginx, endx, beginy, endy);
    }


    /**
     * @param imageView 只负责启动动画-横纵坐标是动画左上角的横纵坐标
     *                  图片动画 、 透明动画
     */
    public void startGiftViewAnim(final ImageView imageView, int beginx, int endx, int beginy, int endy) {
        //设置 图片动画
        AnimationSet set = new AnimationSet(true);
        // ABSOLUTE values are pixel offsets from the view's laid-out position, eased to speed up
        // and then slow down.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, beginx, Animation.ABSOLUTE, endx
                , Animation.ABSOLUTE, beginy, Animation.ABSOLUTE, endy);
        translateAnimation.setDuration(400);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addAnimation(translateAnimation);
        // The fade runs from 300 ms to 400 ms, so the image vanishes over the end of the move.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
        alphaAnimation.setDuration(100);
        alphaAnimation.setStartOffset(300);
        set.addAnimation(alphaAnimation);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The image is hidden, then taken out of mViewGroup once this frame is done.
                imageView.setVisibility(View.GONE);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the image only if it is still a child of the current mViewGroup,
                        // which is public and may have been replaced.
                        if (mViewGroup != null && imageView.getParent() == mViewGroup) {
                            mViewGroup.removeView(imageView);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        final AnimationSet finalSet = set;
        // Starts 20 ms later on the UI handler. clearAnimation first drops any earlier animation
        // on the view.
        ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.clearAnimation();
                imageView.startAnimation(finalSet);
            }
        }, 20);
    }

    /**
     * Returns mDuration, 800 ms.
     */
    public int getAnimDuration(){
        return mDuration;
    }
}
