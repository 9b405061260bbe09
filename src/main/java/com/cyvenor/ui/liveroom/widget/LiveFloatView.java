/*
 * Shows a draggable floating icon in a live room that, when tapped, asks a registered callback to
 * open a web view for the URL stored on the icon. Its close button asks the callback to hide the
 * web view instead. The five-argument show loads the icon and records the URL, screen type and
 * vertical position, but leaves the view hidden. The no-argument show and hide then fade it in and
 * out, and both are gated by showFloat. A location change sets layoutPending so that the next
 * onLayout pins the content to the right edge, at a margin derived from screen height. Views are
 * looked up in onFinishInflate, which must run before any show call.
 */
package com.cyvenor.ui.liveroom.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.DragContainerLayout;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.ui.ImgoApplication;

public class LiveFloatView extends DragContainerLayout implements View.OnClickListener {

    /**
     * Minimum gap between accepted icon taps; a second tap less than 2000 ms after the last
     * accepted one is dropped.
     */
    private static final int CLICK_INTERVAL_MS = 2000;

    /**
     * Location code kept so onConfigurationChanged can recompute the margin; "0" selects the
     * half-height position.
     */
    private String initLocation = "0";
    private ImageView iconView;
    private ImageView closeView;
    private RelativeLayout contentLayout;
    private int floatWidth;
    /**
     * Set by setInitLocation and cleared by onLayout, so the custom placement runs once per
     * location change.
     */
    private boolean layoutPending;
    private long lastClickTime;
    private int screenType;
    private FloatViewCallback floatViewCallback;

    /**
     * True only after the detailed show received a non-empty icon URL; the no-argument show does
     * nothing while it is false.
     */
    private boolean hasIcon;
    /**
     * Gate for both the show and hide animations; it is false by default, so nothing fades until
     * setShowFloat(true) is called.
     */
    private boolean showFloat=false;

    public LiveFloatView(@NonNull Context context) {
        super(context);
    }

    public LiveFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = (ImageView) findViewById(R.id.icon);
        contentLayout = (RelativeLayout) findViewById(com.facebook.R.id.content);
        closeView = (ImageView) findViewById(R.id.close);

        closeView.setOnClickListener(this);
        iconView.setOnClickListener(this);

        // Fixed width of the content block, read here so that setInitLocation can use it when it
        // builds the layout params.
        floatWidth = (int) AppContext.getContext().getResources().getDimension(R.dimen.dp_80);
    }

    @WithTryCatchRuntime()
    public void show(@Nullable String iconUrl, @NonNull String iconLocation,
                     boolean showCloseIcon, @NonNull String url, int screenType) {
        hasIcon = false;
        if (!TextUtils.isEmpty(iconUrl)) {
            hasIcon = true;
            ImageRequestBuilder2 builder = ImageRequestBuilder2.newBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .setLoadingStyle(2).setErrorStyle(2).setAnimated(true).build();
            ImageLoader.loadImage(iconView, iconUrl, builder, null);

            setInitLocation(iconLocation);
            closeView.setVisibility(showCloseIcon ? View.VISIBLE : View.GONE);
            iconView.setTag(url);
            this.screenType = screenType;
            // The view stays hidden in both branches; it becomes visible only through the
            // no-argument show.
            setVisibility(View.GONE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime()
    private void setInitLocation(@NonNull String initLocation) {
        if (contentLayout != null) {
            this.initLocation = initLocation;
            layoutPending = true;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(floatWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // "0" places the float at half the screen height, anything else at a quarter
            if (TextUtils.equals(this.initLocation, "0")) {
                // Example: with a 1920 px screen, "0" gives a 960 px bottom margin and any other
                // code gives 480 px.
                params.bottomMargin = (int) (ScreenUtil.getScreenHeight(this.getContext()) * 1.0f / 2);
            } else {
                params.bottomMargin = (int) (ScreenUtil.getScreenHeight(this.getContext()) * 1.0f / 4);
            }
            contentLayout.setLayoutParams(params);
        }
    }

    @WithTryCatchRuntime()
    public void show() {
        // Fades in only when the view is currently not visible, an icon was loaded and showFloat
        // is on; the view is made visible before the animation starts so the fade can be drawn.
        if (getVisibility() != View.VISIBLE && hasIcon && showFloat) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(@NonNull Animation animation) {
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(@NonNull Animation animation) {
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(@NonNull Animation animation) {

                }
            });
            setVisibility(VISIBLE);
            startAnimation(animation);
        }
    }

    @WithTryCatchRuntime()
    public void hide() {
        // The view becomes GONE only when the fade-out ends, so it stays on screen for the 500 ms
        // animation.
        if (getVisibility() != View.GONE && showFloat) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(@NonNull Animation animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animation animation) {
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(@NonNull Animation animation) {

                }
            });
            startAnimation(animation);
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // After a location change, pin the content to the right edge above its bottom margin
        if (layoutPending) {
            int screenHeight = ScreenUtil.getScreenHeight(ImgoApplication.getContext());
            // Coordinates come from the screen height rather than this view's own bounds: with
            // screenHeight 1920, bottomMargin 960 and a content height of 200, the content spans
            // 760 to 960 vertically, right-aligned at r minus rightMargin. Nothing is laid out
            // when no location change is pending.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            contentLayout.layout(
                    r - contentLayout.getMeasuredWidth() - params.rightMargin,
                    screenHeight - contentLayout.getMeasuredHeight() - params.bottomMargin,
                    r - params.rightMargin,
                    screenHeight - params.bottomMargin);
            layoutPending = false;
        }
    }

    @Override
    @WithTryCatchRuntime()
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            hide();
            // floatViewCallback must have been set through setFloatViewCallback before a click
            // reaches here.
            floatViewCallback.hideWebView();
        } else if (id == R.id.icon) {
            // ignore repeated taps within the click interval
            if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) return;
            lastClickTime = System.currentTimeMillis();
            hide();
            // The tag holds the URL stored by the detailed show.
            floatViewCallback.showWebView((String) v.getTag(), screenType, true);
        }
    }

    @Override
    @WithTryCatchRuntime()
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapplying the stored location recomputes the bottom margin from the new screen height,
        // for example after rotation, and schedules a new placement.
        setInitLocation(initLocation);
    }

    public void setFloatViewCallback(@NonNull FloatViewCallback floatViewCallback) {
        this.floatViewCallback = floatViewCallback;
    }

    public void setShowFloat(boolean showFloat) {
        this.showFloat = showFloat;
    }

    public interface FloatViewCallback {
        void showWebView(@NonNull String url, int cellScreenType, boolean isFromLiveCenter);

        void hideWebView();
    }

}
