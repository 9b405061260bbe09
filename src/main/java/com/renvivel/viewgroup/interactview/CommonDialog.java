/*
 * Shows a message dialog with up to two buttons over a transparent window background, and keeps
 * the navigation bar hidden while it is open. The constructor inflates the layout and looks up the
 * views once. After that, the chainable setters style the content at once but only store the
 * button labels. showWithTag records a tag and, when both labels are non-empty, fills and wires
 * the buttons before showing the dialog. The click listeners read the callback field at click
 * time, so a callback set after showing still gets clicks, and only the left click passes the tag
 * on.
 */
package com.renvivel.viewgroup.interactview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.rallerel.imgo.util.DialogUtils;
import com.renvivel.mgutil.ScreenSize;
import com.teltenix.R;

public class CommonDialog extends Dialog {
    /**
     * Kept so showWithTag can check whether an owning Activity is finishing before the dialog is
     * shown.
     */
    public Context context;
    //显示内容文字内容
    public TextView contentText;

    // 左边按钮相关视图
    public TextView leftButton;
    /**
     * Stored label for the left button; it reaches the view only in showButtons, so changing it
     * after showing has no visible effect until the next showWithTag.
     */
    @Nullable
    private CharSequence leftText;

    // 右边按钮相关视图
    public TextView rightButton;
    /**
     * Right-button counterpart of leftText, used in the same deferred way.
     */
    @Nullable
    private CharSequence rightText;

    // 左右按钮的区域
    public LinearLayout buttonBar;
    //标记TAG
    private String tag;
    /**
     * Both dividers are recoloured together by setDividerColor.
     */
    View horizontalDivider;
    View verticalDivider;
    /**
     * Read inside the button click listeners when a click happens; while it is null, clicks do
     * nothing.
     */
    @Nullable
    private Callback callback;

    /**
     * Builds the views during construction, so every setter can use the looked-up views right
     * after the constructor returns.
     */
    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public void initViews() {
        // Must run before setContentView, because a window feature can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mgmi_interact_common_dialog_layout);
        // A fully transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        leftButton = findViewById(R.id.tvLeftBtn);
        rightButton = findViewById(R.id.tvRightBtn);
        contentText = findViewById(R.id.tvContent);
        buttonBar = findViewById(R.id.ll_two_buttons);
        verticalDivider = findViewById(R.id.dividerVertical);
        horizontalDivider = findViewById(R.id.ivDividerHor);
        // Tapping outside cancels by default; setCanceledOnOutside can switch this off.
        setCanceledOnTouchOutside(true);
        // Hides the navigation bar for the first display. The listener below reapplies the full
        // immersive flags whenever system UI visibility changes, such as when the user swipes the
        // bars back in.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // IMMERSIVE_STICKY lets bars shown by a swipe hide again on their own, and the
                // layout flags keep the content from resizing while the bars come and go.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Passes unit and size straight to TextView.setTextSize, e.g. TypedValue.COMPLEX_UNIT_SP with
     * 16f.
     */
    public CommonDialog setContentTextSize(int unit, float size) {
        if (contentText != null)
            contentText.setTextSize(unit, size);
        return this;
    }

    public CommonDialog setContentGravity(int gravity) {
        if (contentText != null)
            contentText.setGravity(gravity);
        return this;
    }

    public CommonDialog setContentTextColor(int intColor) {
        if (contentText != null)
            contentText.setTextColor(intColor);
        return this;
    }

    /**
     * Takes a packed colour value, not a resource id, and gives both dividers the same colour.
     */
    public CommonDialog setDividerColor(int intDividerColor) {
        if (horizontalDivider != null)
            horizontalDivider.setBackgroundColor(intDividerColor);
        if (verticalDivider != null)
            verticalDivider.setBackgroundColor(intDividerColor);
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Uses the non-sticky IMMERSIVE flag, unlike the listener set up in initViews.
     */
    private void setImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

                // 全屏挡住statusBar
                | View.SYSTEM_UI_FLAG_FULLSCREEN

                // 导航栏隐藏
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Lets clickable spans in the content text respond to taps; a highlight colour of 0 keeps the
     * tapped link from being shaded.
     */
    public CommonDialog enableContentLinks() {
        if (contentText != null) {
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setHighlightColor(0);
        }
        return this;
    }

    /**
     * Fakes bold on the button's paint, so the weight changes without switching typeface.
     */
    public CommonDialog boldRightButton() {
        if (rightButton != null) {
            rightButton.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    @Deprecated
    public CommonDialog setLegacyCancel(boolean legacyCancel) {
        return this;
    }

    /**
     * Resolves the string through the dialog's context, then follows the same rules as
     * setContentText.
     */
    public CommonDialog setContentResId(@StringRes int resId) {
        return setContentText(resolveString(resId));
    }

    /**
     * Non-empty text is set and the view made visible; null or empty text hides the view with
     * GONE, so it takes no space in the layout.
     */
    public CommonDialog setContentText(CharSequence text) {
        if (contentText != null && !TextUtils.isEmpty(text)) {
            contentText.setText(text);
            contentText.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(text)) {
            contentText.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonDialog setLeftTextResId(@StringRes int resId) {
        return setLeftText(resolveString(resId));
    }

    /**
     * Only stores the label; showWithTag applies it.
     */
    public CommonDialog setLeftText(String text) {
        leftText = text;
        return this;
    }

    /**
     * Expects a colour resource id, resolved through the context's resources, unlike
     * setDividerColor, which takes a colour value.
     */
    public CommonDialog setLeftTextColor(@ColorRes int colorRes) {
        leftButton.setTextColor(getContext().getResources().getColor(colorRes));
        return this;
    }

    /**
     * 设置窗口右侧按钮文字颜色
     */
    public CommonDialog setRightTextColor(@ColorRes int colorRes) {
        rightButton.setTextColor(getContext().getResources().getColor(colorRes));
        return this;
    }

    public CommonDialog setRightTextResId(@StringRes int resId) {
        return setRightText(resolveString(resId));
    }

    /**
     * Like setLeftText, only stores the label until showWithTag runs.
     */
    public CommonDialog setRightText(String text) {
        rightText = text;
        return this;
    }

    /**
     * Ready-made callback that passes its dialog to DialogUtils.safeDismiss on either button.
     */
    public static class DismissCallback implements Callback {
        private CommonDialog dialog;

        public DismissCallback(CommonDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onLeftClick(String tag) {
            DialogUtils.safeDismiss(this.dialog);
            // Dropping the reference after dismissing stops the callback from holding on to the
            // dialog.
            dialog = null;
        }

        @Override
        public void onRightClick() {
            DialogUtils.safeDismiss(this.dialog);
            dialog = null;
        }
    }

    public CommonDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Wraps Dialog.setCancelable as a chainable call; false keeps the back key from cancelling the
     * dialog.
     */
    public CommonDialog setCancelableOnBack(boolean cancelableOnBack) {
        setCancelable(cancelableOnBack);
        return this;
    }

    /**
     * Acts on the button view directly, whether or not showWithTag has run yet.
     */
    public void setLeftEnabled(boolean enabled) {
        this.leftButton.setEnabled(enabled);
    }

    public void setRightEnabled(boolean enabled) {
        this.rightButton.setEnabled(enabled);
    }

    public CommonDialog setCanceledOnOutside(boolean canceledOnOutside) {
        setCanceledOnTouchOutside(canceledOnOutside);
        return this;
    }

    /**
     * Returns false without showing when the context is an Activity that is finishing, so no
     * window is added for an Activity that is going away. In every other case it stores the tag,
     * shows the dialog and returns true; a non-Activity context always passes the check.
     */
    public boolean showWithTag(String tag) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        // Kept in a field that the left listener reads when it is clicked.
        this.tag = tag;
        return showButtons();
    }

    private boolean showButtons() {
        // Both labels must be non-empty. With only one set, neither button is filled and the bar
        // keeps the visibility it has in the layout.
        if (!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            buttonBar.setVisibility(View.VISIBLE);
            leftButton.setText(leftText);
            // onLeftClick receives the tag given to showWithTag, while onRightClick gets no
            // argument.
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onLeftClick(tag);
                    }
                }
            });
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onRightClick();
                    }
                }
            });

        }
        // The dialog is shown whether or not the buttons were set up.
        show();
        return true;
    }

    /**
     * Sizes the window to 40% of ScreenSize.screenWidth; for example, 2400 px gives 960 px,
     * truncated by the int cast.
     */
    private void updateWidth() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (ScreenSize.screenWidth * 0.4f);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Private, so only types declared in this class, such as DismissCallback, can implement it and
     * be passed to setCallback.
     */
    private interface Callback {
        void onLeftClick(String tag);

        void onRightClick();
    }

    /**
     * Context.getString throws Resources.NotFoundException for an unknown id.
     */
    @NonNull
    private String resolveString(@StringRes int resId) {
        return getContext().getString(resId);
    }
}
