/*
 * A dialog with a title, a content text and either a two-button or a one-button row, all built
 * from one layout in the constructor. Most setters change a view at once and return this so calls
 * can be chained. Button labels are only stored, and are applied when showIfActivityAlive runs, so
 * they must be set before that call. A click on either button is passed to the
 * ButtonClickListener, which is read when the click happens; DialogButtonListener is a ready-made
 * listener that just dismisses the dialog.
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
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.rallerel.base.R;
import com.rallerel.imgo.util.DialogUtils;

public final class CommonDialog extends Dialog {
    public TextView leftButton;
    public TextView rightButton;
    public TextView titleView;
    public TextView contentView;
    public LinearLayout twoButtonsLayout;
    public LinearLayout oneButtonLayout;
    public TextView    onlyButton;
    /**
     * Package-private; setDividerColor colours both of them.
     */
    View dividerHorizontal;
    View dividerVertical;

    /**
     * Kept until showWithButtons, which decides from this and rightText which button row to show.
     */
    @Nullable
    private CharSequence   leftText;
    @Nullable
    private CharSequence   rightText;
    @Nullable
    private ButtonClickListener buttonListener;

    /**
     * Kept so showIfActivityAlive can check whether the owning Activity is finishing.
     */
    public Context context;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Called from the constructor, so every view field is set before any setter runs.
     * requestWindowFeature has to come before setContentView, because Android rejects window
     * features once content has been added.
     */
    public void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_common_dialog);
        // A transparent window background means only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        leftButton = (TextView) findViewById(R.id.tvLeftBtn);
        rightButton = (TextView) findViewById(R.id.tvRightBtn);
        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);
        twoButtonsLayout = (LinearLayout) findViewById(R.id.ll_two_buttons);
        oneButtonLayout = (LinearLayout) findViewById(R.id.ll_one_button);
        onlyButton = (TextView)findViewById(R.id.button_only_one);
        dividerVertical = findViewById(R.id.dividerVertical);
        dividerHorizontal = findViewById(R.id.ivDividerHor);

        // Touches outside the dialog don't close it by default; the back key still cancels it
        // unless setCancelableOption(false) is called.
        setCanceledOnTouchOutside(false);
    }

    @Deprecated
    public CommonDialog setTitleRes(@StringRes int resId) {
        return setTitleText(getStringRes(resId));
    }

    /**
     * 设置标题
     * */
    public CommonDialog setTitleText(CharSequence title) {

        // The title is made visible even when the text is null or empty, which leaves a blank
        // title area.
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        
        return this;
    }
    
    public CommonDialog setTitleMargins(int left, int top, int right, int bottom) {
    
        // The cast expects the title's parent to be a RelativeLayout; any other parent type throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        
        if (layoutParams != null) {
            layoutParams.setMargins(left, top, right, bottom);
        }
        
        return this;
    }

    /**
     * 设置标题大小
     */
    public CommonDialog setTitleTextSize(int unit, float 
    size) {
        if (titleView != null) {
            titleView.setTextSize(unit, size);
        }
        return this;
    }

    /**
     * 设置标题颜色<br>
     */
    public CommonDialog setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
        return this;
    }

    /**
     * 设置内容的字体大小
     *
     * @param unit 字体类型
     * @param size 字体大小
     * @return CommonDialog
     */
    public CommonDialog setContentTextSize(int unit, float size) {
        if (contentView != null) {
            contentView.setTextSize(unit, size);
        }
        return this;
    }

    public CommonDialog setContentGravity(int gravity) {
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
        return this;
    }

    public CommonDialog setContentTextColor(int color) {
        if (contentView != null) {
            contentView.setTextColor(color);
        }
        return this;
    }

    public CommonDialog setDividerColor(int color) {
        if (this.dividerHorizontal != null) {
            this.dividerHorizontal.setBackgroundColor(color);
        }
        if (dividerVertical != null) {
            dividerVertical.setBackgroundColor(color);
        }
        return this;
    }

    /**
     * 使content中的链接可以点击
     */
    public CommonDialog enableContentLinks() {
        if (contentView != null) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight stops a tapped link from showing a coloured background.
            contentView.setHighlightColor(Color.TRANSPARENT);
        }
        return this;
    }

    /**
     * 将标题加粗
     *
     * @return CommonDialog
     */
    public CommonDialog boldTitle() {
        if (titleView != null) {
            // Fake bold is drawn through the paint, so the typeface stays the same.
            titleView.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    public CommonDialog boldRightButton() {
        if (rightButton != null) {
            rightButton.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    /**
     * 来自string xml<br>
     */
    public CommonDialog setContentRes(@StringRes int resId) {
        return setContent(getStringRes(resId));
    }

    public CommonDialog setContent(CharSequence content) {

        // Non-empty text is set and shown, and null or empty text hides the content view. Example:
        // setContent("") sets it to GONE, while setContent("Hi") shows "Hi".
        if (contentView != null && !TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonDialog setLeftTextRes(@StringRes int resId) {
        return setLeftText(getStringRes(resId));
    }

    public CommonDialog setLeftText(String text) {
        // Only stored; the button text changes when showWithButtons runs.
        leftText = text;
        return this;
    }

    /**
     * 设置按钮字体大小
     *
     * @param unit 大小单位
     * @param size 字体大小
     * @return CommonDialog
     */
    public CommonDialog setButtonsTextSize(int unit, float size) {
        // The two buttons are resized only when both exist; the single button is handled on its
        // own.
        if (leftButton != null && rightButton != null) {
            leftButton.setTextSize(unit, size);
            rightButton.setTextSize(unit, size);
        }
        if (onlyButton != null) {
            onlyButton.setTextSize(unit,size);
        }
        
        return this;
    }

    @Deprecated
    public CommonDialog setReserved(boolean verify) {
        return this;
    }

    public CommonDialog setLeftTextColor(@ColorRes int color) {
        // Takes a colour resource id, not an ARGB value; it is resolved through the resources
        // before use.
        leftButton.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public CommonDialog setRightTextColor(@ColorRes int color) {
        rightButton.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public CommonDialog setRightTextRes(@StringRes int resId) {
        return setRightText(getStringRes(resId));
    }

    public CommonDialog setRightText(String text) {
        rightText = text;
        return this;
    }

    public CommonDialog setButtonListener(ButtonClickListener listener) {
        this.buttonListener = listener;
        return this;
    }

    public CommonDialog setCancelableOption(boolean flag) {
        setCancelable(flag);
        return this;
    }

    /**
     * Applied to the view at once, and unlike most setters it does not return this.
     */
    public void setLeftEnabled(boolean enabled) {
        leftButton.setEnabled(enabled);
    }

    public void setRightEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
    }
    
    public void setOnlyButtonEnabled(boolean enabled){
        onlyButton.setEnabled(enabled);
    }

    public CommonDialog setOutsideTouchCancelable(boolean flag) {
        setCanceledOnTouchOutside(flag);
        return this;
    }

    public boolean showIfActivityAlive() {
        // Only an Activity context is checked. Any other context goes straight to showWithButtons.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                // Returns false without showing, so the caller can tell the dialog never appeared.
                return false;
            }
        }
        return showWithButtons();
    }

    private boolean showWithButtons() {
        // Both labels non-empty gives the two-button row. Only rightText non-empty gives the
        // single button. Example: leftText "" with rightText "OK" shows one "OK" button. When
        // rightText is empty, neither row's visibility is changed, so the layout's defaults are
        // used.
        if (TextUtils.isEmpty(leftText)
                || TextUtils.isEmpty(rightText)) {
            if(!TextUtils.isEmpty(rightText)){
                //只保留右边的按钮
                twoButtonsLayout.setVisibility(View.GONE);
                oneButtonLayout.setVisibility(View.VISIBLE);
                // The single button stands in for the right button, so it reports
                // onRightButtonClicked.
                onlyButton.setText(rightText);
                onlyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so a listener set after show
                        // still takes effect. With no listener a click does nothing and the dialog
                        // stays open.
                        if (buttonListener != null) {
                            buttonListener.onRightButtonClicked();
                        }
                    }
                });
            }
        }else {
            twoButtonsLayout.setVisibility(View.VISIBLE);
            oneButtonLayout.setVisibility(View.GONE);
            
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        buttonListener.onLeftButtonClicked();
                    }
                }
            });
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        buttonListener.onRightButtonClicked();
                    }
                }
            });
        }
        // Reached in every branch, so the dialog is shown even when no button row was set up.
        show();
        return true;
    }

    @NonNull
    private String getStringRes(@StringRes int resId) {
        return getContext().getString(resId);
    }

    /**
     * Receives clicks from the button rows; the single button reports as the right button.
     */
    public interface ButtonClickListener {
        void onLeftButtonClicked();

        void onRightButtonClicked();
    }

    /**
     * A listener that dismisses the given dialog on either button.
     */
    public static class DialogButtonListener implements CommonDialog.ButtonClickListener {
        private CommonDialog dialog;

        public DialogButtonListener(CommonDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onLeftButtonClicked() {
            DialogUtils.dismissDialog(dialog);
            // The reference is cleared after the first click, so later clicks pass null to
            // DialogUtils.dismissDialog.
            dialog = null;
        }

        @Override
        public void onRightButtonClicked() {
            DialogUtils.dismissDialog(dialog);
            dialog = null;
        }
    }

}
