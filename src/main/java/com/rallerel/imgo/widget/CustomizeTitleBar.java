package com.rallerel.imgo.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Title bar of the app's own pages: a back icon at the start and the page title. A click on the
 * back icon is passed to the {@link OnComponentClickListener} with the component code 1; pages
 * close themselves on it.
 */
public class CustomizeTitleBar extends LinearLayout {

    /** The code of the back icon. */
    private static final byte COMPONENT_LEFT_ICON = 1;

    /**
     * Receives the clicks on the bar's parts.
     */
    public interface OnComponentClickListener {
        void onComponentClick(View view, byte component);
    }

    private final TextView leftIcon;
    public final TextView titleText;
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
        leftIcon = new TextView(context);
        leftIcon.setText("\u2039");
        leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        leftIcon.setTextColor(Color.BLACK);
        leftIcon.setGravity(Gravity.CENTER);
        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onComponentClick(v, COMPONENT_LEFT_ICON);
                }
            }
        });
        addView(leftIcon, new LayoutParams(height, height));
        titleText = new TextView(context);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTextColor(Color.BLACK);
        titleText.setGravity(Gravity.CENTER);
        addView(titleText, new LayoutParams(0, height, 1f));
    }

    public void setOnComponentClickListener(@Nullable OnComponentClickListener listener) {
        this.listener = listener;
    }

    /** {@link View#VISIBLE} or {@link View#GONE} for the back icon. */
    public void setLeftIconVisible(int visibility) {
        leftIcon.setVisibility(visibility);
    }
}
