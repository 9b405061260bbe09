/*
 * Draws a circular avatar with a pulsing halo behind it. A child layout is inflated and sized from
 * styled attributes, the avatar image is loaded through Fresco, and a repeating scale-and-fade
 * animation starts on the halo view once the final image is set. Construction runs init, which
 * reads attributes, inflates the children and builds the animation in that order, so sizes and
 * timing use the attribute values. Two flags coordinate the start: imageLoaded is set by the image
 * listener, and breathStarted stops window-visibility changes from restarting a running pulse.
 * Without an AttributeSet nothing is inflated and no animation exists.
 */
package com.cyvenor.ui.fantuan.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;

public class BreathView extends RelativeLayout {
    private Context mContext;
    private   float startScale = 1.0f; // 起始的缩放比例
    private float endScale = 1.4f; // 终止的缩放比例

    private  float startAlpha = 1.0f; // 起始的透明度

    private  float endAlpha = 0f; // 终止的透明度

    private float ringStrokeWidth =2f;

    private int duration = 1000; // 默认的时长为 1000 毫秒

    private MgFrescoImageView avatarView;
    private ImageView ringView;

    private ImageView breathView;
    private AnimationSet breathAnimation; // 用于存储呼吸区域的动画集合
    private boolean breathStarted;
    /**
     * Half the halo diameter, in the units dpToPx receives; it sizes the halo, ring and avatar and
     * is the halo's corner radius.
     */
    private float radius=50;
    /**
     * Field initializers run after the superclass constructor, so getResources() already has a
     * context here; readAttributes may replace this default.
     */
    private int ringColor=getResources().getColor(R.color.white);


    /**
     * Avatar border width in dp, converted to pixels by ScreenUtil in applyImage.
     */
    private float borderWidth = 2;

    public BreathView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BreathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BreathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Starts the pulse only once the image has loaded and only if it is not already marked
     * started; hiding the window clears the flag so the next show starts it again.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            if (imageLoaded) {
                // 当View可见且动画还没开始时，开始动画
                if (!breathStarted) {
                    startBreathAnimation();
                    breathStarted = true;
                }
            }

        } else {
            breathStarted = false; // 当View不可见时，确保下次可见时重新开始动画
        }
    }

    /**
     * Cleared by readAttributes and set by ImageLoadListener when Fresco delivers the final image;
     * the visibility callback waits for it.
     */
    private boolean imageLoaded;

    private void attachImageListener(PipelineDraweeControllerBuilder builder, SimpleDraweeView targetImageView) {
        ControllerListener<ImageInfo> listener = new ImageLoadListener(targetImageView);
        builder.setControllerListener(listener);
    }

    /**
     * Inner (non-static) so it can set imageLoaded and start the pulse on the enclosing view; a
     * failed load only calls the base listener, so the pulse does not start for it.
     */
    private class ImageLoadListener extends BaseControllerListener<ImageInfo> {
        private WeakReference<SimpleDraweeView> imageViewRef;

        public ImageLoadListener(SimpleDraweeView imageView) {
            this.imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            super.onFinalImageSet(id, imageInfo, animatable);
            imageLoaded = true;
            startBreathAnimation();

        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            super.onFailure(id, throwable);
        }
    }

    /**
     * Makes the avatar a bordered circle and replaces its controller; passing the old controller
     * lets Fresco reuse it, and the listener is attached before build() so load completion reaches
     * the pulse logic.
     */
    static  final  void applyImage(BreathView breathView, String url){
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setBorder(breathView.getResources().getColor(R.color.skin_color_bg_primary), ScreenUtil.dipToPx(breathView.getContext(), breathView.borderWidth));
        roundingParams.setRoundAsCircle(true);
        breathView.avatarView.setVisibility(VISIBLE);
        breathView.avatarView.getHierarchy()
                .setRoundingParams(roundingParams);
        breathView.avatarView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        PipelineDraweeControllerBuilder temp = Fresco.newDraweeControllerBuilder().setOldController(breathView.avatarView.getController());
        breathView.attachImageListener(temp,breathView.avatarView);
        temp.setUri(Uri.parse(url));
        temp.setImageRequest(requestBuilder.build());
        breathView.avatarView.setController(temp.build());
    }

    /**
     * The avatar view exists only if attributes were supplied when the view was constructed.
     */
    @WithTryCatchRuntime
    public void setImage(String url) {
        applyImage(this,url);
    }

    static final void readAttributes(BreathView breathView, Context context, AttributeSet attrs, int defStyleAttr) {
        // Returning here also skips inflateLayout and createAnimation, so a view built in code
        // without attributes has no children and startBreathAnimation does nothing.
        if (attrs == null) {
            return; // 如果attrs为null，直接返回
        }
        breathView.imageLoaded =false;
        // Each value is read by styleable index and falls back to the field's current default when
        // absent; all must be set before inflateLayout, which uses them for sizes and the
        // animation.
        TypedArray a = context.obtainStyledAttributes(attrs, com.rallerel.imgo.activity.R.styleable.BreathView, defStyleAttr, 0);
        breathView.startScale = a.getFloat(6, breathView.startScale);
        breathView.endScale = a.getFloat(7, breathView.endScale);
        breathView.startAlpha = a.getFloat(0, breathView.startAlpha);
        breathView.endAlpha = a.getFloat(1, breathView.endAlpha);
        breathView.ringStrokeWidth = a.getDimension(5, breathView.ringStrokeWidth);
        breathView.duration = a.getInteger(3, breathView.duration);
        breathView.radius = a.getDimension(2, breathView.radius);
        breathView.ringColor = a.getColor(4,breathView.ringColor);
        breathView.inflateLayout();
    }


    /**
     * Shows the avatar, hides the ring and runs the pulse on the halo view; it needs both the
     * inflated halo and the built animation, so it is a no-op before inflateLayout. Marking
     * breathStarted here keeps the visibility callback from starting it twice.
     */
    private void startBreathAnimation() {
        if (!breathStarted) {
            breathStarted = true;
        }
        if (breathAnimation != null && breathView != null) {
            if (avatarView!=null){
                if (avatarView.getVisibility()!=VISIBLE){
                    avatarView.setVisibility(VISIBLE);
                }
            }
            if (ringView!=null){
                if (ringView.getVisibility()==VISIBLE){
                    ringView.setVisibility(GONE);
                }
            }
            breathView.startAnimation(breathAnimation);
            breathView.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the halo and clears the flag so a later visibility change can start the pulse again.
     */
    private void stopBreathAnimation() {
        if (breathView == null) return;
        breathView.setVisibility(GONE);
        breathStarted = false;
    }
    /**
     * The set's duration is applied to both children, so the fade shares the scale's period. With
     * the defaults, the halo grows from 1.0 to 1.4 times its size while fading from opaque to
     * transparent over 1000 ms, then plays in reverse, without end.
     */
    private void createAnimation() {
        AnimationSet animationSet = new AnimationSet(true);

        // Pivots at 0.5 relative to the view keep the halo centered while it scales.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                startScale, endScale, // 起始与终止的缩放比例
                startScale, endScale,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);

        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());

        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(duration);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        breathAnimation = animationSet;
    }

    /**
     * Sizes every child from radius, endScale and ringStrokeWidth, then attaches the layout and
     * builds the animation; the root is made large enough to hold the halo at its largest scale.
     */
    private void inflateLayout() {
        RelativeLayout relativeLayout = (RelativeLayout)LayoutInflater.from(getContext()).inflate(com.rallerel.imgo.activity.R.layout.layout_breath_view, null);
        avatarView = relativeLayout.findViewById(com.rallerel.imgo.activity.R.id.ivAvatar);
        ringView = relativeLayout.findViewById(com.rallerel.imgo.activity.R.id.ivRing);

        breathView = relativeLayout.findViewById(com.rallerel.imgo.activity.R.id.ivBreath);


        // All children stay hidden until the image loads and startBreathAnimation reveals them.
        avatarView.setVisibility(View.GONE);
        ringView.setVisibility(View.GONE);
        breathView.setVisibility(View.GONE);

        RelativeLayout rl_root = relativeLayout.findViewById(com.rallerel.imgo.activity.R.id.lRoot);
        // Example with radius 50, endScale 1.4 and stroke 2: existing params give 50*2*1.4 + 2*2 =
        // 144 px each side, while new params give 140 px.
        LayoutParams rl_rootLayoutParams = (LayoutParams) rl_root.getLayoutParams();
        if (rl_rootLayoutParams == null) {
            rl_rootLayoutParams = new LayoutParams(dpToPx(getContext(),radius*2*endScale), dpToPx(getContext(),radius*2*endScale));
        } else {
            rl_rootLayoutParams.width = dpToPx(getContext(), (radius *2* endScale)+2*ringStrokeWidth);
            rl_rootLayoutParams.height = dpToPx(getContext(), (radius *2* endScale)+2*ringStrokeWidth);
        }
        rl_root.setLayoutParams(rl_rootLayoutParams);

        // With the same values the halo is 100 + 4 = 104 px when params exist, or 100 px when they
        // are created here.
        LayoutParams breathLayoutParams = (LayoutParams) breathView.getLayoutParams();
        if (breathLayoutParams == null) {
            breathLayoutParams = new LayoutParams(dpToPx(getContext(),radius*2), dpToPx(getContext(),radius*2));
        } else {
            breathLayoutParams.width = dpToPx(getContext(), (radius *2) +2*ringStrokeWidth);
            breathLayoutParams.height = dpToPx(getContext(), (radius *2) +2*ringStrokeWidth);
        }
        breathView.setLayoutParams(breathLayoutParams);
        GradientDrawable shape = (GradientDrawable) breathView.getBackground();
        // Rounding the corners by radius turns the halo background into a circle of diameter
        // 2*radius.
        shape.setCornerRadius(dpToPx(getContext(),radius));


        LayoutParams ringLayoutParams = (LayoutParams) ringView.getLayoutParams();
        if (ringLayoutParams == null) {
            ringLayoutParams = new LayoutParams(dpToPx(mContext,radius * 2  + 2*ringStrokeWidth), dpToPx(mContext,radius * 2  + 2*ringStrokeWidth));
        } else {
            ringLayoutParams.width = dpToPx(getContext(), (radius *2) +2*ringStrokeWidth);
            ringLayoutParams.height = dpToPx(getContext(), (radius *2) +2*ringStrokeWidth);
        }
        // The ring background is only resized and given its stroke if it is a GradientDrawable
        // that exists; the ring is 104 px in either branch with the example values.
        GradientDrawable ringshape = (GradientDrawable) ringView.getBackground();
        if (ringshape != null) {
            ringshape.setSize(ringLayoutParams.width, ringLayoutParams.height);
            ringshape.setStroke(dpToPx(getContext(),ringStrokeWidth), ringColor);
        }
        ringView.setLayoutParams(ringLayoutParams);

        LayoutParams avatarLayoutParams = (LayoutParams) avatarView.getLayoutParams();
        // New params use radius, not the diameter, so the avatar would be 50 px here against 104
        // px in the other branch.
        if (avatarLayoutParams == null) {
            avatarLayoutParams = new LayoutParams(dpToPx(mContext,radius ), dpToPx(mContext,radius));
        } else {
            avatarLayoutParams.width = dpToPx(getContext(), (radius *2)+ 2*ringStrokeWidth);
            avatarLayoutParams.height = dpToPx(getContext(), (radius *2)+ 2*ringStrokeWidth);
        }
        avatarView.setLayoutParams(avatarLayoutParams);

        // The animation is built only after the sizes are set, and it reads the attribute-derived
        // scale, alpha and duration.
        addView(relativeLayout);
        createAnimation();
    }

    /**
     * For example 144.9 becomes 144; the context argument is not used.
     */
    public static int dpToPx(Context context, float dp) {
        // 尺寸值直接按像素使用，不做密度换算
        return (int) dp;
    }

    @WithTryCatchRuntime
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        readAttributes(this,context,attrs,defStyleAttr);
    }
}
