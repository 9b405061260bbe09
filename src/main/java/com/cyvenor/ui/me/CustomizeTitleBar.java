package com.cyvenor.ui.me;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Title bar of the domestic pages: a back icon at the start (component 1), the title (5), and at
 * the end a second icon (4), a text (3) and an icon (2). A click on a component is passed to the
 * listener with the component's code.
 */
public class CustomizeTitleBar extends LinearLayout {

    public static final byte TYPE_START_BACK = 1;
    public static final byte TYPE_END_ICON = 2;
    public static final byte TYPE_END_TEXT = 3;
    public static final byte TYPE_END_ICON_SECOND = 4;
    public static final byte TYPE_TITLE = 5;

    /**
     * Receives the clicks on the bar's components.
     */
    public interface OnComponentClickListener {
        void onClick(View view, byte component);
    }

    public interface TitleBarClickListener extends OnComponentClickListener {
    }

    private final ImageView leftIcon;
    private final TextView titleText;
    private final ImageView secondRightIcon;
    private final TextView rightText;
    private final ImageView rightIcon;
    private final LinearLayout rightContainer;
    @Nullable
    private View rightView;
    @Nullable
    private OnComponentClickListener listener;

    public CustomizeTitleBar(Context context) {
        this(context, null);
    }

    public CustomizeTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftIcon = new ImageView(context);
        leftIcon.setScaleType(ImageView.ScaleType.CENTER);
        addView(leftIcon, new LayoutParams(height, height));
        titleText = new TextView(context);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTextColor(Color.BLACK);
        titleText.setGravity(Gravity.CENTER);
        addView(titleText, new LayoutParams(0, height, 1f));
        rightContainer = new LinearLayout(context);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        secondRightIcon = new ImageView(context);
        secondRightIcon.setScaleType(ImageView.ScaleType.CENTER);
        secondRightIcon.setVisibility(GONE);
        rightContainer.addView(secondRightIcon, new LayoutParams(height, height));
        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setTextColor(Color.BLACK);
        rightText.setGravity(Gravity.CENTER);
        rightText.setVisibility(GONE);
        rightContainer.addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        rightIcon = new ImageView(context);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER);
        rightIcon.setVisibility(GONE);
        rightContainer.addView(rightIcon, new LayoutParams(height, height));
        listen(leftIcon, TYPE_START_BACK);
        listen(rightIcon, TYPE_END_ICON);
        listen(rightText, TYPE_END_TEXT);
        listen(secondRightIcon, TYPE_END_ICON_SECOND);
        listen(titleText, TYPE_TITLE);
    }

    private void listen(View view, final byte component) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, component);
                }
            }
        });
    }

    public void setOnComponentClickListener(@Nullable OnComponentClickListener listener) {
        this.listener = listener;
    }

    public void setTitleText(@Nullable CharSequence text) {
        titleText.setText(text);
    }

    public void setTitleText(@StringRes int resId) {
        titleText.setText(resId);
    }

    public void setRightText(@StringRes int resId) {
        rightText.setText(resId);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightIcon(@DrawableRes int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
    }

    public void setLeftIcon(@DrawableRes int resId) {
        leftIcon.setImageResource(resId);
    }

    /** {@link View#VISIBLE} or {@link View#GONE} for the back icon. */
    public void setLeftIconVisible(int visibility) {
        leftIcon.setVisibility(visibility);
    }

    /** Puts a view of the page's own at the end of the bar, in place of the one set before. */
    public void setRightView(@Nullable View view) {
        if (rightView != null) {
            rightContainer.removeView(rightView);
        }
        rightView = view;
        if (view != null) {
            rightContainer.addView(view);
        }
    }

    @Nullable
    public View getComponent(byte component) {
        switch (component) {
            case TYPE_START_BACK:
                return leftIcon;
            case TYPE_END_ICON:
                return rightIcon;
            case TYPE_END_TEXT:
                return rightText;
            case TYPE_END_ICON_SECOND:
                return secondRightIcon;
            case TYPE_TITLE:
                return titleText;
            default:
                return null;
        }
    }

    public void setComponentVisibility(byte component, int visibility) {
        View view = getComponent(component);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setItemVisibility(byte component, int visibility) {
        setComponentVisibility(component, visibility);
    }

    /** The text colour of a text component (the right text or the title). */
    public void setComponentTextColor(byte component, int color) {
        View view = getComponent(component);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    /** The colour of a component: the text colour of a text, the tint of an icon. */
    public void setComponentColor(byte component, int color) {
        View view = getComponent(component);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        }
    }

    public void destroy() {
        listener = null;
    }
}
