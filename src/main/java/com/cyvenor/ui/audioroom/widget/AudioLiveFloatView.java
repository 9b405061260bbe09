/*
 * Shows a floating icon, pinned to the right edge of the screen, that the user taps to open web
 * content through FloatViewCallback, or closes. bindFloat loads the icon, records the tap payload
 * and type, and places the content at half or a quarter of the screen height from the bottom,
 * leaving the view hidden. fadeIn and fadeOut animate it in and out, but only while showFloat is
 * set and an icon was bound. setInitLocation only marks the position as needing layout, and
 * onLayout then places the content by hand in screen coordinates. Inflation must finish before
 * bindFloat, and the callback must be set before any click, because neither is null-checked.
 */
package com.cyvenor.ui.audioroom.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.ui.ImgoApplication;

public class AudioLiveFloatView extends DragContainerLayout implements View.OnClickListener {


    /**
     * Icon taps closer together than this are ignored.
     */
    private static final int CLICK_INTERVAL_MS = 2000;

    private RelativeLayout contentLayout;
    private ImageView iconView;
    private ImageView closeView;
    private FloatViewCallback floatViewCallback;   //视图交互回调

    /**
     * "0" places the float half the screen height above the bottom; any other value places it a
     * quarter above.
     */
    private String location = "0";
    private int floatWidth;
    private int type;
    private boolean needRelayout;          //是否进行重新布局
    private boolean hasIcon;          //是否有广字
    private long lastClickTime;

    // 根据接口配置是否显示浮标
    private boolean showFloat = false;

    public AudioLiveFloatView(@NonNull Context context) {
        super(context);
    }

    public AudioLiveFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLiveFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = findViewById(R.id.icon);
        contentLayout = findViewById(com.facebook.R.id.content);
        closeView = findViewById(R.id.close);

        closeView.setOnClickListener(this);
        iconView.setOnClickListener(this);
        // The float's width in pixels, truncated to an int and read once, at inflation.
        floatWidth = (int) AppContext.getContext().getResources().getDimension(R.dimen.dp_80);
    }

    public void bindFloat(@Nullable String iconUrl, @NonNull String location, boolean hasClose, @NonNull String bindData, int type) {
        // 无图片，则认为无广字
        hasIcon = false;
        if (!TextUtils.isEmpty(iconUrl)) {
            hasIcon = true;
            ImageRequestBuilder2 builder = ImageRequestBuilder2.from(ImageLoader.DEFAULT_OPTIONS)
                    .setFormat(2).setCacheStrategy(2).setWebp(true).build();
            ImageLoader.load(iconView, iconUrl, builder, null);
            // Positions the content before the first show, and again on every configuration change
            // through the stored location.
            setInitLocation(location);
            // 是否显示关闭按钮
            closeView.setVisibility(hasClose ? VISIBLE : GONE);
            // The tag holds the string later passed to showWebView when the icon is tapped.
            iconView.setTag(bindData);
            this.type = type;
            // default GONE
            setVisibility(GONE);
        } else {
            setVisibility(GONE);
        }
    }

    private void setInitLocation(@NonNull String location) {
        if (contentLayout != null) {
            this.location = location;
            needRelayout = true;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(floatWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Example: with a screen height of 2000 px, "0" gives a bottomMargin of 1000 and any
            // other location gives 500.
            if (TextUtils.equals(this.location, "0")) {// 距底部半屏
                params.bottomMargin = (int) (1f / 2f * ScreenUtil.getScreenHeight(getContext()));
            } else {
                params.bottomMargin = (int) (1f / 4f * ScreenUtil.getScreenHeight(getContext()));
            }

            contentLayout.setLayoutParams(params);
        }
    }

    public void fadeIn() {
        // 已显示、无广字，或者接口未开启浮标时不需要显示
        if (getVisibility() == VISIBLE || !hasIcon || !showFloat) {
            return;
        }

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
        // The view is made visible before the animation starts so that the fade can be drawn; the
        // listener only sets the same state again.
        setVisibility(VISIBLE);
        startAnimation(animation);
    }

    public void fadeOut() {
        // The view becomes GONE only when the fade ends, so it stays tappable for the half second
        // the fade runs.
        if (getVisibility() != GONE && showFloat) {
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

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout passes that follow no setInitLocation call do nothing, so the content keeps the
        // position it was last given.
        if (!needRelayout) {
            return;
        }
        int h = ScreenUtil.getScreenHeight(ImgoApplication.getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams();
        // The right edge sits at r minus rightMargin, and the bottom at screen height minus
        // bottomMargin. Example: r=1080, width 240, height 300, margins 0 and 1000, screen 2000
        // gives left 840, top 700, right 1080, bottom 1000.
        this.contentLayout.layout(r - this.contentLayout.getMeasuredWidth() - layoutParams.rightMargin, h - this.contentLayout.getMeasuredHeight() - layoutParams.bottomMargin, r - layoutParams.rightMargin, h - layoutParams.bottomMargin);
        needRelayout = false;

    }

    @Override
    public void onClick(View v) {

        // Close hides the float and the web view at once, and is not throttled like the icon.
        if (v.getId() == R.id.close) {
            fadeOut();
            floatViewCallback.hideWebView();
        } else if (v.getId() == R.id.icon) {
            // Example: after a tap accepted at 10000 ms, a tap at 11500 ms is dropped (1500 <
            // 2000), and one at 12100 ms is accepted.
            if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            fadeOut();
            floatViewCallback.showWebView((String) v.getTag(), type, true);
        }

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the screen height, so the bottom margin is recomputed and a fresh
        // layout is requested.
        setInitLocation(location);
    }

    public void setFloatViewCallback(@NonNull FloatViewCallback callback) {
        this.floatViewCallback = callback;
    }

    public void setShowFloat(boolean showFloat) {
        // Only gates fadeIn and fadeOut; it does not show or hide the view by itself.
        this.showFloat = showFloat;
    }

    public interface FloatViewCallback {
        void showWebView(@NonNull String url, int type, boolean fromFloat);

        void hideWebView();
    }
}
