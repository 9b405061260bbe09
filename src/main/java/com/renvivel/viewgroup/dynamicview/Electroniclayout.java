/*
 * A corner ad view that takes a parent and margin params from createCornerView and then, in
 * bindAd, inserts itself into that parent. bindAd fills the child text and image views from a
 * VASTFloatAd's e-commerce data and plays a scale entrance animation. Touches go through
 * dispatchTouchEvent, which feeds a GestureDetector before normal dispatch. A rightward fling
 * sends a sentinel to the transform callback, while taps reach that callback through the tap
 * listener installed by setTransformEnabled. clickDisabled, set in setTransformEnabled, is read by
 * onDown, onTouch and that tap listener. createCornerView has to come before bindAd, setVisible
 * and setLoading, since they use the container and marginParams it stores.
 */
package com.renvivel.viewgroup.dynamicview;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.animator.AnimatorPattern;
import com.teltenix.model.VASTFloatAd;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import ads.layout.AdInfo;
import app.animation3.ViewAnimatorBuilder;
import app.resource.ResourceIds;
import util.ViewUtils;

public class Electroniclayout extends ContainerLayout implements View.OnTouchListener, GestureDetector.OnGestureListener, OnTransformListener, CornerSchemeView<VASTFloatAd> {

     /**
      * Pixel distance and pixels-per-second velocity that a horizontal fling must both exceed in
      * onFling.
      */
     public static final int MIN_FLING_DISTANCE = 20;
     public static final int MIN_FLING_VELOCITY = 200;

     public ViewGroup container;
     public MarginLayoutParams marginParams;
     /**
      * True after bindAd with e-commerce data or after setVisible, and false after setLoading;
      * isShowing returns it.
      */
     public boolean shown = false;
     public boolean clickDisabled;
     public SimpleDraweeView adImage;

     /**
      * Fed every event from dispatchTouchEvent, ahead of child and listener dispatch, so flings
      * are seen even when a child consumes the touch.
      */
     public GestureDetector gestureDetector = new GestureDetector(this);
     public BubbleViewEventAdapter eventListener;
     public ImageView closeIcon;
     public TextView buttonText;
     public TextView priceText;
     public TextView originalPriceText;
     public TextView detailText;

     public OnTransformListener.TransformCallback tapListener;

     public Electroniclayout(@NonNull Context context) {
        super(context);
        // Registering onTouch makes it run before onTouchEvent; its true return under
        // clickDisabled stops the inherited touch handling from running.
        setOnTouchListener(this);
     }

     @Override
     public void onFinishInflate() {
        super.onFinishInflate();
     }

     public void reset() {

     }

     @Override
     public void dismiss() {

     }

     @Override
     public void setEventListener(BubbleViewEventAdapter eventListener) {
        this.eventListener = eventListener;
     }

     @Override
     public void setTransformEnabled(boolean enabled, TransformCallback callback) {
        // The argument named enabled is stored as clickDisabled. A tap listener forwarding
        // coordinates to the callback is installed only when it is false. When it is true, any
        // earlier tap listener stays in place but forwards nothing.
        tapListener = callback;
        clickDisabled = enabled;
        if (!clickDisabled) {
            setTapclickListener(new TapClickListener() {
                @Override
                public void onTap(View v, float x, float y, float downX, float downY, float w, float h) {
                    if (!clickDisabled && callback != null) {
                        callback.applyMatrix(x, y, downX, downY, w, h);
                    }
                }
            });
        }
     }

     /**
      * Returning true tells the detector to keep tracking the gesture, which onFling depends on;
      * clickable simply mirrors clickDisabled.
      */
     @Override
     public boolean onDown(MotionEvent e) {
        if(clickDisabled){
            setClickable(false);
        }else{
            setClickable(true);
        }
        return true;
     }

     @Override
     public void onShowPress(MotionEvent e) {

     }

     @Override
     public boolean onSingleTapUp(MotionEvent e) {
        return false;
     }

     @Override
     public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
     }

     @Override
     public void onLongPress(MotionEvent e) {

     }

     @Override
     public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only left-to-right flings count. Example: e1.x=100, e2.x=130 and velocityX=500 give 30 >
        // 20 and 500 > 200, so the callback receives -999 in all six arguments instead of tap
        // coordinates.
        if (e2.getX() - e1.getX() > MIN_FLING_DISTANCE && Math.abs(velocityX) > MIN_FLING_VELOCITY) {
            if (tapListener != null) {
                tapListener.applyMatrix(-999, -999, -999, -999, -999, -999);
            }
        }
        return false;
     }

     @Override
     public void release() {

     }

     @Override
     public void setLoading(boolean loading) {
        // Whatever the argument, the view is removed from container and marked as not shown.
        ViewUtils.removeChildView(container, this);
        shown = false;
     }

     @Override
     public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before normal dispatch, and true is returned regardless of
        // what the children or handlers did, so the view keeps receiving the rest of the gesture.
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
     }

     private void prepareEntrance() {

     }

     @Override
     public void setVisible(boolean visible) {
        // The view is detached and then re-added with marginParams, the same order bindAd uses;
        // shown becomes true even when visible is false and no animation plays.
        ViewUtils.removeChildView(container, this);
        ViewUtils.addViewWithParams(container, this, marginParams);
        shown = true;
        if (visible) {
            prepareEntrance();
            playEntranceAnimation(this);
        }
     }

     @Override
     public Electroniclayout getSchemeView() {
        return this;
     }

     @Override
     public boolean isShowing() {
        return shown;
     }

     /**
      * The animations passed in are not stored, and callers that chain on the result get null.
      */
     @Override
     public BubbleView setAnimations(Animation ainIn, Animation ainOut) {
        return null;
     }

     @Override
     public boolean onTouch(View v, MotionEvent event) {
        if (clickDisabled) {
            return true;
        }
        // This resolves to ContainerLayout.onTouchEvent, and its return value decides whether the
        // view's own onTouchEvent is skipped.
        return super.onTouchEvent(event);
     }

     public Electroniclayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
     }

     public Electroniclayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
     }

     @Override
     public CornerSchemeView createCornerView(ViewGroup parent, MarginLayoutParams margin) {
        container = parent;
        marginParams = margin;
        return this;
     }

     @Override
     public void bindAd(final VASTFloatAd model) {
        // Does nothing when the model or its e-commerce data is null.
        if (model != null && model.getECommerce() != null) {
            ViewUtils.removeChildView(container, this);
            ViewUtils.addViewWithParams(container, this, marginParams);
            shown = true;
            // Expects the inflated children to carry these ids; the calls made on closeIcon right
            // after the lookup need it to be present.
            closeIcon = (ImageView) findViewById(ResourceIds.Id.closeAdIcon);
            closeIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eventListener != null) {
                        eventListener.onClose();
                    }
                }
            });
            // Only a value of exactly 1 shows the close icon; any other value hides it.
            if (model.getClose() == 1) {
                closeIcon.setVisibility(View.VISIBLE);
            } else {
                closeIcon.setVisibility(View.GONE);
            }
            final AdInfo ce = model.getECommerce();
            // AdInfo fields are mapped onto views as follows: action URL goes to the title, title
            // to the button, desc to the price, image URL to the struck-through second price, and
            // icon URL to the detail text.
            if (!TextUtils.isEmpty(ce.getActionUrl())) {
                ((TextView) findViewById(ResourceIds.Id.title)).setText(ce.getActionUrl());
            } else {
                ((TextView) findViewById(ResourceIds.Id.title)).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(ce.getTitle())) {
                buttonText = (TextView) findViewById(ResourceIds.Id.detaiButton);
                buttonText.setText(ce.getTitle());
            }
            priceText = (TextView) findViewById(ResourceIds.Id.message01);
            originalPriceText = (TextView) findViewById(ResourceIds.Id.message02);
            if (!TextUtils.isEmpty(ce.getDesc())) {
                // Each price is shown with a fixed prefix character, and an empty field hides its
                // view instead.
                priceText.setText("\uffe5" + ce.getDesc());
            } else {
                ViewUtils.setVisibilitySafe(priceText, View.GONE);
            }
            if (!TextUtils.isEmpty(ce.getImageUrl())) {
                // Strike-through is added to the existing paint flags.
                originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceText.setText("\uffe5" + ce.getImageUrl());
            } else {
                ViewUtils.setVisibilitySafe(originalPriceText, View.GONE);
            }
            detailText = (TextView) findViewById(ResourceIds.Id.detai);
            if (!TextUtils.isEmpty(ce.getIconUrl())) {
                detailText.setText(ce.getIconUrl());
            } else {
                ViewUtils.setVisibilitySafe(detailText, View.GONE);
            }
            this.adImage = (SimpleDraweeView) findViewById(ResourceIds.Id.style_image_ivImage);
            // The image URL comes from the model's current static resource, and the placeholder
            // drawable is shown until the load completes.
            ImageLoader.loadUri(this.adImage, Uri.parse(model.getCurrentStaticResource().getUrl()), ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).setPlaceholder(ResourceIds.Drawable.mgmi_shape_placeholder).build(), null);
            prepareEntrance();
            playEntranceAnimation(this);
            // onDismiss is invoked right after the entrance animation starts, not when it ends.
            if (eventListener != null) {
                eventListener.onDismiss();
            }
        }
     }

     public final void playEntranceAnimation(View target) {
     // Scale-from-middle animation lasting 500 ms; the only listener callback in use is the end
     // callback, which calls onEntranceEnd.
     new ViewAnimatorBuilder().setView(target)
        .setPattern(AnimatorPattern.SCALEMIDDLE)
        .setDuration(500)
        .setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                onEntranceEnd();
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        })
        .build().start();
     }

     private void onEntranceEnd() {
     }
}
