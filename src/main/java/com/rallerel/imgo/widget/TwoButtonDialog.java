/*
 * Shows a dialog from layout_common_dialog with a title and content text above either two buttons
 * or one, separated by dividers, and forwards button taps to an optional ButtonListener.
 * Construction inflates the layout, makes the window background transparent and caches every view.
 * Most setters restyle those views at once and return this for chaining. The button texts are only
 * stored, and bindAndShow applies them when it chooses the button layout and wires the clicks.
 * showSafely adds a finishing-Activity check first. The class is not final, but bindAndShow is
 * final, so subclasses cannot change how buttons are chosen.
 */
package com.rallerel.imgo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import res.R;

public class TwoButtonDialog extends Dialog {

    public Context context;
    @Nullable
    public CharSequence leftText;
    @Nullable
    public CharSequence rightText;
    public LinearLayout oneButtonLayout;
    public LinearLayout twoButtonsLayout;
    public TextView leftButton;
    public TextView rightButton;
    /**
     * Colored together with verticalDivider by setDividerColor; null checks there allow a layout
     * that lacks either id.
     */
    public View horizontalDivider;
    public View verticalDivider;
    @Nullable
    public ButtonListener listener;
    public TextView oneButton;
    public TextView title;
    public TextView content;

    public TwoButtonDialog(@NonNull Context context) {
        // Uses the default dialog theme; the transparent background is applied in initViews.
        super(context);
        this.context = context;
        initViews();
    }

    public TwoButtonDialog setOneButtonTextColor(@ColorRes int id) {
        // Takes a color resource id, unlike setContentTextColor and setTitleTextColor, which take
        // a color value.
        oneButton.setTextColor(getContext().getResources().getColor(id));
        return this;
    }

    public void setOneButtonEnabled(boolean enabled){
        // No null check, so this relies on initViews having found button_only_one; a disabled
        // button delivers no clicks.
        oneButton.setEnabled(enabled);
    }

    public void setRightEnabled(boolean enabled){
        rightButton.setEnabled(enabled);
    }



    public void setLeftEnabled(boolean enabled){
        leftButton.setEnabled(enabled);
    }

    public TwoButtonDialog setRightTextRes(@StringRes int resId) {
        return setRightText(resolveString(resId));
    }

    public TwoButtonDialog setLeftTextRes(@StringRes int resId) {
        return setLeftText(resolveString(resId));
    }

    public TwoButtonDialog setRightText(String text) {
        rightText = text;
        return this;
    }

    public TwoButtonDialog setRightTextColor(@ColorRes int id) {
        rightButton.setTextColor(getContext().getResources().getColor(id));
        return this;
    }

    public TwoButtonDialog setRightTextBold() {
        if (rightButton != null) {
            // Fake bold thickens the stroke of the current typeface instead of loading a bold
            // font.
            rightButton.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    public TwoButtonDialog setTitleBold() {
        if (this.title != null) {
            title.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    public TwoButtonDialog setLeftText(String text) {
        leftText = text;
        return this;
    }

    public TwoButtonDialog setLeftTextColor(@ColorRes int id) {
        leftButton.setTextColor(getContext().getResources().getColor(id));
        return this;
    }

    public TwoButtonDialog setLeftTextBold() {
        if (leftButton != null) {
            leftButton.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    public TwoButtonDialog setTitleMargins(int left, int top, int right, int bottom) {
        // The cast requires the title's parent to be a RelativeLayout, otherwise
        // ClassCastException; margins are pixels.
        ViewGroup.MarginLayoutParams margin = (RelativeLayout.LayoutParams) title.getLayoutParams();
        if (margin != null) {
            margin.setMargins(left, top, right, bottom);
        }
        return this;
    }

    public TwoButtonDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean showSafely(){
        // Returns false without binding only when the context is a finishing Activity.
        if (context instanceof Activity){
            if (((Activity) context).isFinishing()){
                return false;
            }
        }
        return bindAndShow();
    }

    @NonNull
    public final String resolveString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public void initViews() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.layout_common_dialog);
        // 设置背景颜色为透明.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        leftButton = findViewById(R.id.tvLeftBtn);
        rightButton = findViewById(R.id.tvRightBtn);
        title = findViewById(R.id.tvTitle);
        content = findViewById(R.id.tvContent);
        twoButtonsLayout = findViewById(R.id.ll_two_buttons);
        oneButtonLayout = findViewById(R.id.ll_one_button);
        oneButton = findViewById(R.id.button_only_one);
        // Both dividers are optional in the layout, which is why setDividerColor checks each for
        // null.
        verticalDivider = findViewById(R.id.dividerVertical);
        horizontalDivider = findViewById(R.id.ivDividerHor);
        // Turns off the window's outside-touch cancel; setDialogCanceledOnTouchOutside can turn it
        // back on.
        this.setCanceledOnTouchOutside(false);
    }

    public final boolean bindAndShow() {
        // Both texts non-empty selects the two-button layout. A right text alone selects the
        // single button. With no right text, the layouts keep their inflated visibility and any
        // left text is unused. Example: left "No" with right "Yes" gives two buttons, and a tap on
        // "No" calls onLeftButtonClicked.
        if (!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            twoButtonsLayout.setVisibility(View.VISIBLE);
            oneButtonLayout.setVisibility(View.GONE);
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onLeftButtonClicked();
                    }
                }
            });
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRightButtonClicked();
                    }
                }
            });
        } else {
            // 设置只有一个Button的样式
            if (!TextUtils.isEmpty(rightText)) {
                // The single button takes the right text and reports its taps as right-button
                // clicks.
                twoButtonsLayout.setVisibility(View.GONE);
                oneButtonLayout.setVisibility(View.VISIBLE);
                oneButton.setText(rightText);
                oneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onRightButtonClicked();
                        }
                    }
                });
            }
        }
        // show() is not wrapped, so its exceptions reach the caller, unlike in ExceptionDialog.
        show();
        return true;
    }

    public TwoButtonDialog setButtonTextSize(int unit, float size) {
        // Left and right change only together when both exist; the single button is sized on its
        // own; unit is a TypedValue unit such as COMPLEX_UNIT_SP.
        if (leftButton != null && rightButton != null) {
            leftButton.setTextSize(unit, size);
            rightButton.setTextSize(unit, size);
        }
        if (oneButton != null) {
            oneButton.setTextSize(unit, size);
        }
        return this;
    }

    public TwoButtonDialog setContentGravity(int value) {
        if (content != null) {
            // value takes Gravity constants, which can be combined with bitwise OR, such as
            // Gravity.CENTER or Gravity.START | Gravity.TOP.
            content.setGravity(value);
        }
        return this;
    }

    public TwoButtonDialog enableContentLinks() {
        if (content != null) {
            // Makes clickable spans in the content respond to taps, and hides the press highlight
            // by making it transparent.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setHighlightColor(Color.TRANSPARENT);
        }
        return this;
    }

    /**
     * Takes a color value such as Color.RED, not a resource id.
     */
    public TwoButtonDialog setContentTextColor(int color) {
        if (content != null) {
            content.setTextColor(color);
        }
        return this;
    }

    public TwoButtonDialog setContentTextSize(int unit, float size) {
        if (content != null) {
            content.setTextSize(unit, size);
        }
        return this;
    }

    public TwoButtonDialog setContentRes(@StringRes int resId) {
        return setContent(resolveString(resId));
    }

    public TwoButtonDialog setContent(CharSequence content) {
        // Non-empty text is set and shown, while null or empty only hides the view and keeps its
        // previous text. Example: setContent("") after setContent("Hi") hides a view that still
        // holds "Hi".
        if (this.content != null && !TextUtils.isEmpty(content)) {
            this.content.setText(content);
            this.content.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(content)){
            this.content.setVisibility(View.GONE);
        }
        return this;
    }

    @Deprecated
    public TwoButtonDialog setTitleRes(@StringRes int resId) {
        return setTitleText(resolveString(resId));
    }

    public TwoButtonDialog setTitleText(CharSequence title) {
        if (this.title != null) {
            // The title becomes visible even for null or empty text.
            this.title.setText(title);
            this.title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Takes a color value, not a resource id.
     */
    public TwoButtonDialog setTitleTextColor(int color) {
        if (title != null) {
            title.setTextColor(color);
        }
        return this;
    }

    public TwoButtonDialog setTitleTextSize(int unit, float size) {
        if (title != null) {
            title.setTextSize(unit, size);
        }
        return this;
    }

    public TwoButtonDialog setDialogCancelable(boolean cancelable) {
        // With false, the back key no longer cancels the dialog.
        this.setCancelable(cancelable);
        return this;
    }

    public TwoButtonDialog setDialogCanceledOnTouchOutside(boolean cancel) {
        this.setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Deprecated
    public TwoButtonDialog setReserved(boolean reserved) {
        return this;
    }

    /**
     * A color value, not a resource id, is applied as the background of both dividers, so they
     * always share one color.
     */
    public TwoButtonDialog setDividerColor(int color) {
        if (horizontalDivider != null) {
            horizontalDivider.setBackgroundColor(color);
        }
        if (verticalDivider != null) {
            verticalDivider.setBackgroundColor(color);
        }
        return this;
    }

    public interface ButtonListener {
        void onLeftButtonClicked();

        void onRightButtonClicked();
    }

    public static class DismissingListener implements ButtonListener {

        /**
         * Cleared after the first tap on either button, so later callbacks find null and do
         * nothing.
         */
        public TwoButtonDialog dialog;

        public DismissingListener(TwoButtonDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onLeftButtonClicked() {
            // The isShowing check skips a dialog already dismissed by other code.
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = null;
        }

        @Override
        public void onRightButtonClicked() {
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
