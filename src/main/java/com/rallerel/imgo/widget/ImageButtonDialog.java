/*
 * Shows a dialog from layout_common_dialog_with_image that holds an optional image, a title and
 * content text above either two buttons or one, and forwards button taps to an optional
 * ButtonListener. Construction inflates the layout, makes the window background transparent and
 * caches every view. Most setters change those views at once and return this for chaining. The
 * button texts are only stored, and bindAndShow applies them when it picks the button layout and
 * wires the clicks. showSafely puts a finishing-Activity check in front of bindAndShow.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import res.R;

public final class ImageButtonDialog extends Dialog {

    public Context context;
    @Nullable
    public CharSequence leftText;
    @Nullable
    public CharSequence rightText;
    public LinearLayout oneButtonLayout;
    public LinearLayout twoButtonsLayout;
    public TextView leftButton;
    public TextView rightButton;

    @Nullable
    public ButtonListener listener;
    public TextView oneButton;
    public ImageView image;
    public TextView content;
    public TextView title;

    public ImageButtonDialog(@NonNull Context context) {
        // Uses the default dialog theme; initViews replaces the window background with a
        // transparent one instead.
        super(context);
        this.context = context;
        initViews();
    }

    public void setRightEnabled(boolean enabled){
        // Has no null check, so it relies on initViews having found tvRightBtn; a disabled button
        // does not deliver clicks, and bindAndShow does not change the enabled state.
        rightButton.setEnabled(enabled);
    }
    public void setOneButtonEnabled(boolean enabled){
        oneButton.setEnabled(enabled);
    }
    public void setLeftEnabled(boolean enabled){
        leftButton.setEnabled(enabled);
    }

    public ImageButtonDialog setRightTextRes(@StringRes int resId) {
        return setRightText(resolveString(resId));
    }

    public ImageButtonDialog setLeftTextRes(@StringRes int resId) {
        return setLeftText(resolveString(resId));
    }

    public ImageButtonDialog setRightText(String text) {
        rightText = text;
        return this;
    }

    public ImageButtonDialog setRightTextColor(@ColorRes int id) {
        // Takes a color resource id, not a color value, and resolves it through the dialog's
        // resources.
        rightButton.setTextColor(getContext().getResources().getColor(id));
        return this;
    }

    public ImageButtonDialog setRightTextBold() {
        if(rightButton != null) {
            // Fake bold draws a thicker stroke on the current typeface rather than switching to a
            // bold font.
            rightButton.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    public ImageButtonDialog setTitleBold() {
        if (title != null) {
            title.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    public ImageButtonDialog setLeftText(String text) {
        leftText = text;
        return this;
    }

    public ImageButtonDialog setLeftTextColor(@ColorRes int id) {
        leftButton.setTextColor(getContext().getResources().getColor(id));
        return this;
    }

    public ImageButtonDialog setImage(int rid) {
        if (image != null) {
            // rid is a drawable resource id; setting one also makes the image visible.
            image.setImageResource(rid);
            image.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ImageButtonDialog setTitleMargins(int left, int top, int right, int bottom) {
        // The cast requires the title's parent to be a RelativeLayout, and throws
        // ClassCastException otherwise; the margins are in pixels, as setMargins expects.
        ViewGroup.MarginLayoutParams margin = (RelativeLayout.LayoutParams) title.getLayoutParams();
        if (margin != null) {
            margin.setMargins(left, top, right, bottom);
        }
        return this;
    }

    public ImageButtonDialog setListener(ButtonListener listener){
        this.listener = listener;
        return this;
    }

    public boolean showSafely(){
        // Returns false without binding only when the context is a finishing Activity; any other
        // context goes on to bindAndShow.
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
        this.setContentView(R.layout.layout_common_dialog_with_image);
        // 设置背景颜色为透明.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        leftButton = (TextView) findViewById(R.id.tvLeftBtn);
        rightButton = (TextView) findViewById(R.id.tvRightBtn);
        title = (TextView) findViewById(R.id.tvTitle);
        image = (ImageView) findViewById(R.id.ivContent);
        content = findViewById(R.id.tvContent);
        twoButtonsLayout = (LinearLayout) findViewById(R.id.ll_two_buttons);
        oneButtonLayout = (LinearLayout) findViewById(R.id.ll_one_button);
        oneButton = (TextView) findViewById(R.id.button_only_one);

        // Turns off the window's outside-touch cancel; setDialogCanceledOnTouchOutside can turn it
        // back on.
        this.setCanceledOnTouchOutside(false);
    }

    public final boolean bindAndShow(){
        // Both texts non-empty selects the two-button layout. Only a right text selects the
        // one-button layout. With no right text, neither layout is touched, so the inflated
        // visibility stays and any left text is dropped. Example: left null with right "OK" shows
        // one button reading "OK", whose tap calls onRightButtonClicked.
        if(!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            twoButtonsLayout.setVisibility(View.VISIBLE);
            oneButtonLayout.setVisibility(View.GONE);
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLeftButtonClicked();
                    }
                }
            });
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightButtonClicked();
                    }
                }
            });
        }else{
            if(!TextUtils.isEmpty(rightText)){
                // The lone button carries the right text and reports right-button clicks.
                twoButtonsLayout.setVisibility(View.GONE);
                oneButtonLayout.setVisibility(View.VISIBLE);
                oneButton.setText(rightText);
                oneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRightButtonClicked();
                        }
                    }
                });
            }
        }
        // No try around show(), so an exception from it reaches the caller; this differs from
        // ExceptionDialog.bindAndShow.
        show();
        return true;
    }

    public ImageButtonDialog setButtonTextSize(int unit, float size) {
        // Left and right sizes change together, and only when both views exist; the single button
        // is sized separately; unit is a TypedValue unit such as COMPLEX_UNIT_SP.
        if (leftButton != null && rightButton != null) {
            leftButton.setTextSize(unit, size);
            rightButton.setTextSize(unit, size);
        }
        if (oneButton != null) {
            oneButton.setTextSize(unit, size);
        }
        return this;
    }

    public ImageButtonDialog setContentGravity(int value) {
        if (this.content != null) {
            this.content.setGravity(value);
        }
        return this;
    }

    public ImageButtonDialog enableContentLinks() {
        if (this.content != null) {
            // LinkMovementMethod lets clickable spans in the content text respond to taps, and the
            // transparent highlight hides the press color on a tapped link.
            this.content.setMovementMethod(LinkMovementMethod.getInstance());
            this.content.setHighlightColor(Color.TRANSPARENT);
        }
        return this;
    }

    public ImageButtonDialog setContentTextSize(int unit, float size) {
        if (this.content != null) {
            this.content.setTextSize(unit, size);
        }
        return this;
    }

    public ImageButtonDialog setContentRes(@StringRes int resId) {
        return setContent(resolveString(resId));
    }

    public ImageButtonDialog setContent(CharSequence content) {
        // Non-empty text is set and shown, while null or empty only hides the view and leaves its
        // old text. Example: setContent("Hi") and then setContent("") leaves a hidden view that
        // still holds "Hi".
        if (this.content != null && !TextUtils.isEmpty(content)) {
            this.content.setText(content);
            this.content.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(content)){
            this.content.setVisibility(View.GONE);
        }
        return this;
    }

    @Deprecated
    public ImageButtonDialog setTitleRes(@StringRes int resId) {
        return setTitleText(resolveString(resId));
    }

    public ImageButtonDialog setTitleText(CharSequence title) {
        if (this.title != null) {
            this.title.setText(title);
            // The title is made visible even when the given text is null or empty.
            this.title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ImageButtonDialog setTitleTextSize(int unit, float size) {
        if (this.title != null) {
            this.title.setTextSize(unit, size);
        }
        return this;
    }

    public ImageButtonDialog setDialogCancelable(boolean cancelable) {
        // With false, the dialog can no longer be cancelled by the back key.
        this.setCancelable(cancelable);
        return this;
    }

    public ImageButtonDialog setDialogCanceledOnTouchOutside(boolean cancel) {
        this.setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Deprecated
    public ImageButtonDialog setReserved(boolean reserved) {
        return this;
    }

    public interface ButtonListener {
        void onLeftButtonClicked();
        void onRightButtonClicked();
    }

    public static class DismissingListener implements ButtonListener {

        /**
         * Cleared after the first tap on either button, so later callbacks do nothing.
         */
        public ImageButtonDialog dialog;

        public DismissingListener(ImageButtonDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onLeftButtonClicked() {
            // The isShowing check skips a dialog that was already dismissed elsewhere.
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
