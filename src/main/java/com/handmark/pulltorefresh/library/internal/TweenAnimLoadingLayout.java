/*
 * Runs a short drop of a hidden flower image toward mHeaderImage when the pull state begins, then
 * passes control to frameAnimator once refreshing starts. The animationCancelled flag is shared
 * between refreshingImpl and the drop's end listener. refreshingImpl sets it after clearing an
 * unfinished drop, and the listener reads it to choose whether to show loading_1, then clears it.
 * resetImpl makes mHeaderImage visible again and calls frameAnimator.a().
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvenor.live.R;

/**
 * Layout that drops a flower image onto mHeaderImage when pullToRefreshImpl() runs, then drives frameAnimator from
 * refreshingImpl() and resetImpl().
 */
public class TweenAnimLoadingLayout extends LoadingLayout {


    private static final int[] loadingFrames = { R.drawable.loading_1,
            R.drawable.loading_2, R.drawable.loading_3, R.drawable.loading_4,
            R.drawable.loading_5, R.drawable.loading_6, R.drawable.loading_7,
            R.drawable.loading_8, R.drawable.loading_9, R.drawable.loading_10 };
    private com.handmark.pulltorefresh.library.a_2 frameAnimator;
    private Animation animation;
    private ImageView flowerImage;
    private boolean animationCancelled = false;

    public TweenAnimLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // Built once over mHeaderImage and the ten frames; refreshingImpl and resetImpl are its
        // only callers here.
        frameAnimator = new com.handmark.pulltorefresh.library.a_2(mHeaderImage, loadingFrames, 50);

        // A 48 by 36 pixel child of this layout that stays hidden except while a drop runs.
        flowerImage = new ImageView(getContext());
        flowerImage.setLayoutParams(new ViewGroup.LayoutParams(48, 36));
        flowerImage.setImageResource(R.drawable.loading_fllower);
        flowerImage.setVisibility(View.GONE);
        addView(flowerImage);
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.loading_default;
    }


    @Override
    protected void pullToRefreshImpl() {
        // Restores the resting image first, because an earlier run may have left loading_1 or an
        // animator frame on mHeaderImage.
        mHeaderImage.setImageResource(getDefaultDrawableResId());
        // A new animation and listener are built on each call, so both view positions are measured
        // again. The field keeps only the latest animation, and refreshingImpl checks that one.
        animation = createTweenAnimation(flowerImage, mHeaderImage);
        animation.setDuration(400);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only a drop that is not cancelled swaps mHeaderImage to the first loading frame. The flag
                // is cleared for the next run either way.
                if (!animationCancelled) {
                    mHeaderImage.setImageResource(R.drawable.loading_1);
                }
                flowerImage.setVisibility(View.GONE);
                animationCancelled = false;
            }
        });
        flowerImage.setVisibility(View.VISIBLE);
        flowerImage.setAnimation(animation);
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {

    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {

    }

    @Override
    protected void refreshingImpl() {
        // A drop still in flight when refreshing begins is cleared and flagged for the end
        // listener.
        if (animation != null && !animation.hasEnded()) {
            flowerImage.clearAnimation();
            animationCancelled = true;
        }
        if (frameAnimator != null)
            frameAnimator.a(0);
    }

    @Override
    protected void releaseToRefreshImpl() {

    }

    @Override
    protected void resetImpl() {
        if(mHeaderImage != null){
            mHeaderImage.setVisibility(View.VISIBLE);
            mHeaderImage.clearAnimation();
        }

        if (frameAnimator != null) {

            frameAnimator.a();
        }
    }


    /**
     * 创建位移动画
     *
     * @param start 起始对象
     * @param end 接受对象
     * @return 动画
     */
    private Animation createTweenAnimation(View start, View end) {
        Animation animation;
        int[] startLocation = new int[2];//一个包含观察对象x和y坐标的数组
        start.getLocationOnScreen(startLocation);//获取起始View在屏幕上的绝对坐标
        // Start and end points are view centres in screen pixels; for example, a 48 by 36 view at
        // (100, 200) gives (124, 218).
        startLocation[0] += start.getWidth() / 2;
        startLocation[1] += start.getHeight() / 2;
        int[] endLocation = new int[2];
        end.getLocationOnScreen(endLocation);
        // The end x also moves right by a quarter of the end view's height; a 40 by 40 header
        // image adds 20 + 10 = 30 to its left edge.
        endLocation[0] += end.getWidth() / 2 + end.getHeight() / 4;
        endLocation[1] += end.getHeight() / 2;
        int[] locationOfLayout = new int[2];
        getLocationOnScreen(locationOfLayout);
        // Both x deltas are equal, so the flower moves only vertically: it starts one own-height
        // above its laid-out spot and ends level with the header's centre.
        animation = new TranslateAnimation(
                Animation.ABSOLUTE, endLocation[0] - startLocation[0],
                Animation.ABSOLUTE, endLocation[0] - startLocation[0],
                Animation.ABSOLUTE, -start.getHeight(),
                Animation.ABSOLUTE, endLocation[1] - startLocation[1]);
        return animation;
    }

}
