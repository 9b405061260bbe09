package com.rallerel.imgo.widget;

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

import androidx.annotation.Nullable;

/**
 * Title bar of the app's web pages: a back button, a close button, the page title and a share
 * button. A click on a part is passed to the {@link OnComponentClickListener} with the part's
 * code: {@link #COMPONENT_BACK}, {@link #COMPONENT_CLOSE}, {@link #COMPONENT_SHARE}, and
 * {@link #COMPONENT_TITLE} for a long press on the title.
 */
public class CustomizeWebTitleBar extends LinearLayout {

    public static final byte COMPONENT_BACK = 2;
    public static final byte COMPONENT_CLOSE = 3;
    public static final byte COMPONENT_SHARE = 4;
    public static final byte COMPONENT_TITLE = 5;
    /** The icon right of the title that {@link #setRightIconSub} sets (hidden until then). */
    public static final byte COMPONENT_RIGHT_SUB = 6;

    /**
     * Receives the clicks on the bar's parts.
     */
    public interface OnComponentClickListener {
        void onComponentClick(View view, byte component);
    }

    private final TextView backView;
    private final TextView closeView;
    private final TextView titleView;
    private final ImageView shareView;
    private final ImageView rightSubView;
    @Nullable
    private OnComponentClickListener listener;

    public CustomizeWebTitleBar(Context context) {
        this(context, null);
    }

    public CustomizeWebTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int height = dp(48);
        backView = addButtonText("\u2039", COMPONENT_BACK, height);
        closeView = addButtonText("\u00d7", COMPONENT_CLOSE, height);
        closeView.setVisibility(GONE);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dispatch(v, COMPONENT_TITLE);
                return true;
            }
        });
        addView(titleView, new LayoutParams(0, height, 1f));
        rightSubView = new ImageView(context);
        rightSubView.setScaleType(ImageView.ScaleType.CENTER);
        rightSubView.setVisibility(GONE);
        rightSubView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatch(v, COMPONENT_RIGHT_SUB);
            }
        });
        addView(rightSubView, new LayoutParams(height, height));
        shareView = new ImageView(context);
        shareView.setImageResource(android.R.drawable.ic_menu_share);
        shareView.setScaleType(ImageView.ScaleType.CENTER);
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatch(v, COMPONENT_SHARE);
            }
        });
        addView(shareView, new LayoutParams(height, height));
    }

    private TextView addButtonText(String glyph, final byte component, int size) {
        TextView view = new TextView(getContext());
        view.setText(glyph);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatch(v, component);
            }
        });
        addView(view, new LayoutParams(size, size));
        return view;
    }

    private void dispatch(View view, byte component) {
        if (listener != null) {
            listener.onComponentClick(view, component);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnComponentClickListener(@Nullable OnComponentClickListener listener) {
        this.listener = listener;
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    /** Shows the close button beside the back button. */
    public void showCloseButton() {
        closeView.setVisibility(VISIBLE);
    }

    public void hideCloseButton() {
        closeView.setVisibility(GONE);
    }

    public void showBackAndCloseButtons() {
        backView.setVisibility(VISIBLE);
        closeView.setVisibility(VISIBLE);
    }

    /** Shows the icon right of the title with the given drawable. */
    public void setRightIconSub(int resId) {
        rightSubView.setImageResource(resId);
        rightSubView.setVisibility(VISIBLE);
    }

    /** Sets the visibility of one part of the bar, named by its COMPONENT_ value. */
    public void setItemVisibility(byte component, int visibility) {
        View view = component == COMPONENT_BACK ? backView
                : component == COMPONENT_CLOSE ? closeView
                : component == COMPONENT_SHARE ? shareView
                : component == COMPONENT_TITLE ? titleView
                : component == COMPONENT_RIGHT_SUB ? rightSubView : null;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
