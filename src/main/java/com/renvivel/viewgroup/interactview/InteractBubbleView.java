/*
 * Renders one bubble as either a text layout (small image plus text) or an image layout, positions
 * it from the bubble's style, and runs a two-step animation. bindBubble inflates the layout and
 * wires the click handler. Attaching the view to a window calls onCountdownFinish, which sets
 * margins and size, hides the content and scales in the image. When that animation ends, the text
 * is scaled; the view's alpha is then taken from the style and the content is made visible. The
 * duration reported to the base class comes from the bound bubble, and auto show follows the
 * supportPolling flag.
 */
package com.renvivel.viewgroup.interactview;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velroZo.bean.Bubble;
import com.velroZo.bean.Style;
import com.renvivel.animator.AnimatorPattern;
import com.renvivel.viewgroup.interactview.Base.InteractLifeRelativeLayout;

import animation.AnimationBuilder;

import callback.FactorListener;

import ek.BubbleUtils;

import listener.BubbleClickListener;
import listener.BubbleEventListener;

import resource.AdResourceIds;

import util.ColorUtils;
import util.ViewUtils2;

public class InteractBubbleView<T extends Bubble> extends InteractLifeRelativeLayout {

    public static final int TYPE_IMAGE = 1;// 图片
    public static final int TYPE_TEXT = 2;// 文本

    /**
     * Assigned only by loadTextBubble, so it stays null for image bubbles and onCountdownFinish
     * then starts no animation.
     */
    public SimpleDraweeView imageView;
    public TextView contentText;

    /**
     * Null until bindBubble runs; the same object is also handed to the base class there.
     */
    public T bubble;
    public int progressWidth;

    public boolean supportPolling;
    public BubbleClickListener bubbleClickListener;

    /**
     * Kept as fields so destroy can cancel whichever animation is still running.
     */
    public AnimationBuilder hideAnimation, showAnimation;

    public InteractBubbleView(Context context, boolean supportPolling) {
        super(context);
        this.supportPolling = supportPolling;
        initViews(context);
    }

    public final void initViews(Context context) {
    }

    @Deprecated
    private void setProgressBackground(float progress) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (layoutParams != null) {
            if (progressWidth != 0) {
                layoutParams.width = (int) (progress / 100 * progressWidth);
                setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.onCountdownFinish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    @Override
    public void onCountdownTick(int tick) {
        super.onCountdownTick(tick);
    }

    @Override
    public float getTotalDuration() {
        // Zero before a bubble is bound; otherwise it is the bubble's own duration value.
        return bubble == null ? 0.0F : bubble.duration;
    }

    @Override
    public float getShowDelay() {
        return 0;
    }

    @Override
    public boolean isVipAvailable() {
        return false;
    }

    @Override
    public boolean isInteractEnded() {
        return false;
    }

    @Override
    public boolean isInteractEnabled() {
        return true;
    }

    @Override
    public boolean isAutoShowEnabled() {
        // The container always constructs its children with true, so they report auto show as
        // enabled.
        return supportPolling;
    }

    @Override
    public void onCountdownFinish() {
        // Positioning is applied only when the current params are RelativeLayout.LayoutParams; in
        // any other case size and position stay as they are, but the content is still hidden and
        // animated.
        if (bubble != null) {
            if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                Style style = bubble.style;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
                if (layoutParams != null) {
                    if (style != null) {
                        layoutParams.leftMargin = BubbleUtils.convertLeft(style.left);
                        layoutParams.topMargin = BubbleUtils.convertTop(style.top);
                        // Text bubbles get a fixed height from convertSize(63) and keep their
                        // width, and the inner image is made square at that same height. Every
                        // other type takes both height and width from the style.
                        if (this.bubble.type == TYPE_TEXT) {
                            layoutParams.height = BubbleUtils.convertSize(63);
                            if (imageView != null) {
                                RelativeLayout.LayoutParams textPicParamsfinal = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                if (textPicParamsfinal != null) {
                                    textPicParamsfinal.width = textPicParamsfinal.height = layoutParams.height;
                                }
                            }
                        } else {
                            layoutParams.height = BubbleUtils.convertHeight(style.height);
                            layoutParams.width = BubbleUtils.convertWidth(style.width);
                        }
                    }
                    // Reassigning the params makes the layout pick up the changed margins and
                    // size.
                    this.setLayoutParams(layoutParams);
                }
            }
        }
        // Content starts hidden so the show animation can reveal it; without an image view the
        // method stops after hiding.
        hideContent();
        if (imageView == null)
            return;
        startShowAnimation(imageView);
    }

    /**
     * Cancelling either builder stops the chain, because each later step starts only from the
     * previous animation's end.
     */
    public void destroy() {
        if (showAnimation != null) {
            showAnimation.cancel();
        }
        if (hideAnimation != null) {
            hideAnimation.cancel();
        }
    }

    public final void showContent() {
        ViewUtils2.setAlpha(contentText, 1.0f);
        ViewUtils2.setAlpha(imageView, 1.0f);

    }

    public void bindBubble(final T bubble, BubbleEventListener bubbleEventsListener, FactorListener adListener) {
        // A null bubble stops after the base bind and leaves the previously inflated views in
        // place.
        super.bind(bubble, bubbleEventsListener, adListener);
        this.bubble = bubble;
        if (bubble != null) {
            // Clearing the children and the view fields first keeps a rebind from holding
            // references into the previous layout.
            this.removeAllViews();
            imageView = null;
            contentText = null;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View bubbleView = null;
            // Only TYPE_TEXT uses the text layout; TYPE_IMAGE and any other value fall through to
            // the image layout.
            if (bubble.type == TYPE_TEXT) {
                bubbleView = inflater.inflate(AdResourceIds.Layout.mgmi_interact_bubble_left, this, true);
                loadTextBubble(bubbleView, bubble);
            } else {
                bubbleView = inflater.inflate(AdResourceIds.Layout.mgmi_interact_bubble_image, this, true);
                loadImageBubble(bubbleView, bubble);
            }
            if (bubbleView == null) return;
            bubbleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, the click is ignored and the view stays visible. With
                    // a listener, the bubble is reported and the view is set to GONE.
                    if (bubbleClickListener != null) {
                        bubbleClickListener.onBubbleClick(bubble);
                        ViewUtils2.setVisibility(InteractBubbleView.this, View.GONE);
                    }
                }
            });
        }
    }

    public final void loadImageBubble(View bubbleView, Bubble bubble) {
        if (bubble == null || bubbleView == null) return;
        // The image is looked up into a local variable, so the imageView field is left as
        // bindBubble cleared it.
        SimpleDraweeView image = bubbleView.findViewById(AdResourceIds.Id.image);
        BubbleUtils.loadImage(image, bubble.image);
    }

    public final void loadTextBubble(View bubbleView, Bubble bubble) {
        if (bubble == null || bubbleView == null) return;
        imageView = bubbleView.findViewById(AdResourceIds.Id.image);
        BubbleUtils.loadImageWithOptions(imageView, bubble.image, 1, true);
        // The text layout must contain this view, because setText is called on it without a null
        // check.
        contentText = bubbleView.findViewById(AdResourceIds.Id.tvContent);
        contentText.setText(ColorUtils.formatText(bubble.text, 20));
    }

    public final void startShowAnimation(View view) {
        // Scales the given view in with duration 250; the end of this animation hands off to
        // startHideAnimation.
        showAnimation = new AnimationBuilder()
                .target(view)
                .pattern(AnimatorPattern.SCALEMIDDLE)
                .duration(250)
                .listener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        startHideAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).build();
        showAnimation.start();
    }

    public final void startHideAnimation() {
        // With no text view the chain stops here, so the style's alpha is never applied and
        // showContent is not called.
        if (contentText == null)
            return;
        hideAnimation = new AnimationBuilder()
                .target(contentText)
                .pattern(AnimatorPattern.SCALE)
                .duration(350)
                .listener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A normal end applies the style's alpha to the whole view before
                        // revealing the content; a cancel only reveals the content.
                        if (bubble != null && bubble.style != null)
                            setAlpha(BubbleUtils.convertAlpha(bubble.style.alpha));
                        showContent();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        showContent();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).build();
        hideAnimation.start();
    }

    public final void hideContent() {
        // Called at the start of onCountdownFinish so both views are invisible before the show
        // animation begins.
        ViewUtils2.setAlpha(imageView, 0.0f);
        ViewUtils2.setAlpha(contentText, 0.0f);
    }

    public void setInteractBubbleClickListener(BubbleClickListener clickListener) {
        this.bubbleClickListener = clickListener;
    }
}
