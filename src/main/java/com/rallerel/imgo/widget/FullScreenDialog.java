/*
 * A dialog that fills its whole window, with a title, a body text and either two buttons or one,
 * all inflated once when it is built. The setters keep button labels and a click listener in
 * fields and return the dialog for chaining. The styling setters change the views at once. Labels
 * only take effect when showDialog or showSafely runs. That call picks the two-button or
 * single-button row by which labels are non-empty, shows the dialog, then stretches its window to
 * match its parent. Clicks are passed to the listener read at click time; DismissClickListener is
 * a ready listener that closes the dialog.
 */
package com.rallerel.imgo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import resources.ResourceRefs;

public final class FullScreenDialog extends Dialog {

    /**
     * Kept both for inflating the layout and so showSafely can check whether an Activity is
     * finishing.
     */
    public Context context;
    public View contentView;
    public TextView leftButton;
    public TextView rightButton;
    public TextView title;
    public TextView content;
    public LinearLayout twoButtonLayout;
    public LinearLayout oneButtonLayout;
    public TextView singleButton;
    /**
     * Null or empty means no left button; read only in showDialog, so a change after showing needs
     * another showDialog call.
     */
    @Nullable
    public CharSequence leftButtonText;
    /**
     * Non-empty alone selects the single-button row; together with a left label it selects the
     * two-button row.
     */
    @Nullable
    public CharSequence rightButtonText;
    /**
     * Looked up on every click rather than captured, so it may be set or replaced after the dialog
     * is shown.
     */
    @Nullable
    public ButtonClickListener listener;

    /**
     * initViews runs here, so every view field is filled before any setter can be called.
     */
    public FullScreenDialog(Context paramContext) {
        super(paramContext, ResourceRefs.style.MGFullScreenDialog);
        context = paramContext;
        initViews();
    }

    /**
     * Unlike the bold setter, this does not check rightButton for null; the resource id is
     * resolved through Resources.getColor.
     */
    public FullScreenDialog setRightButtonTextColor(@ColorRes int textColor) {
        rightButton.setTextColor(getContext().getResources().getColor(textColor));
        return this;
    }

    public void setRightButtonEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
    }

    public FullScreenDialog setRightButtonBold() {
        if (rightButton != null) {
            rightButton.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    public FullScreenDialog setTitleBold() {
        if (title != null) {
            title.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    /**
     * Margins are in pixels, and the cast needs the title's parent in the inflated layout to be a
     * RelativeLayout, or it throws ClassCastException.
     */
    public FullScreenDialog setTitleMargins(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams realParam = (RelativeLayout.LayoutParams) title.getLayoutParams();
        if (realParam != null) {
            realParam.setMargins(left, top, right, bottom);
        }
        return this;
    }

    /**
     * Returns false without showing when the context is a finishing Activity, since adding a
     * window for it can throw; otherwise it returns showDialog's result, which is always true.
     */
    public boolean showSafely() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        return showDialog();
    }

    @NonNull
    public final String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    /**
     * requestWindowFeature has to come before setContentView, or Android throws; the layout is
     * inflated with no parent.
     */
    public void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(ResourceRefs.layout.layout_fullscreen_dialog_with_rectangle_button, null);
        setContentView(contentView);
        leftButton = findViewById(ResourceRefs.id.tvLeftBtn);
        rightButton = findViewById(ResourceRefs.id.tvRightBtn);
        title = findViewById(ResourceRefs.id.tvTitle);
        content = findViewById(ResourceRefs.id.tvContent);
        twoButtonLayout = findViewById(ResourceRefs.id.ll_two_buttons);
        oneButtonLayout = findViewById(ResourceRefs.id.ll_one_button);
        singleButton = findViewById(ResourceRefs.id.button_only_one);
        // Outside taps do not close the dialog by default, but the back key still cancels it until
        // setDismissable(false).
        setCanceledOnTouchOutside(false);
    }

    /**
     * For example, left "Cancel" and right "OK" give the two-button row; no left label and right
     * "OK" give one button that calls onRightButtonClicked. With only a left label neither branch
     * runs, and both rows keep their inflated visibility.
     */
    public final boolean showDialog() {
        if (!TextUtils.isEmpty(leftButtonText) && !TextUtils.isEmpty(rightButtonText)) {
            twoButtonLayout.setVisibility(View.VISIBLE);
            oneButtonLayout.setVisibility(View.GONE);
            leftButton.setText(leftButtonText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLeftButtonClicked();
                    }
                }
            });
            rightButton.setText(rightButtonText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightButtonClicked();
                    }
                }
            });
        } else if (!TextUtils.isEmpty(rightButtonText)) {
            twoButtonLayout.setVisibility(View.GONE);
            oneButtonLayout.setVisibility(View.VISIBLE);
            singleButton.setText(rightButtonText);
            singleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightButtonClicked();
                    }
                }
            });
        }
        // The window attributes are changed after show(), then written back with setAttributes;
        // zero decor padding lets the content reach the screen edges.
        show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        return true;
    }

    /**
     * The paired buttons are resized only if both exist, while the single button is handled on its
     * own, so one call covers either row.
     */
    public FullScreenDialog setButtonsTextSize(int unit, float size) {
        if (leftButton != null && rightButton != null) {
            leftButton.setTextSize(unit, size);
            rightButton.setTextSize(unit, size);
        }
        if (singleButton != null) {
            singleButton.setTextSize(unit, size);
        }
        return this;
    }

    public FullScreenDialog setContentGravity(int gravity) {
        if (content != null) {
            content.setGravity(gravity);
        }
        return this;
    }

    /**
     * This and setContentLinkable both set the movement method, so whichever is called last wins.
     */
    public FullScreenDialog setContentScrollable() {
        if (content != null) {
            content.setVerticalScrollBarEnabled(true);
            content.setVerticalFadingEdgeEnabled(true);
            content.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        return this;
    }

    public FullScreenDialog setContentLinkable() {
        if (content != null) {
            content.setMovementMethod(LinkMovementMethod.getInstance());
            // A highlight color of 0 is fully transparent, so a tapped link shows no highlight
            // background.
            content.setHighlightColor(0);
        }
        return this;
    }

    public FullScreenDialog setContentTextSize(int unit, float size) {
        if (content != null) {
            content.setTextSize(unit, size);
        }
        return this;
    }

    public FullScreenDialog setContentText(@StringRes int textId) {
        return setContentText(getString(textId));
    }

    /**
     * Non-empty text is shown; null or empty text hides the content view entirely.
     */
    public FullScreenDialog setContentText(CharSequence text) {
        if (content != null && !TextUtils.isEmpty(text)) {
            content.setText(text);
            content.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(text)) {
            content.setVisibility(View.GONE);
        }
        return this;
    }

    @Deprecated
    public FullScreenDialog setTitleText(@StringRes int textId) {
        return setTitleText(getString(textId));
    }

    /**
     * The title is made visible even for empty text, leaving its space in the layout.
     */
    public FullScreenDialog setTitleText(CharSequence text) {
        if (title != null) {
            title.setText(text);
            title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public FullScreenDialog setTitleTextSize(int unit, float size) {
        if (title != null) {
            title.setTextSize(unit, size);
        }
        return this;
    }

    /**
     * With false, neither the back key nor an outside tap cancels the dialog.
     */
    public FullScreenDialog setDismissable(boolean isDismissable) {
        setCancelable(isDismissable);
        return this;
    }

    /**
     * On Android, passing true here also makes the dialog cancelable.
     */
    public FullScreenDialog setOutsideTouchCancel(boolean outsideTouchCancel) {
        setCanceledOnTouchOutside(outsideTouchCancel);
        return this;
    }

    @Deprecated
    public FullScreenDialog setDeprecatedFlag(boolean deprecatedFlag) {
        return this;
    }

    public FullScreenDialog setLeftButtonText(@StringRes int textId) {
        return setLeftButtonText(getString(textId));
    }

    /**
     * Only stored; the button's text and click handler are set in showDialog.
     */
    public FullScreenDialog setLeftButtonText(String text) {
        leftButtonText = text;
        return this;
    }

    public FullScreenDialog setLeftButtonTextColor(@ColorRes int textColor) {
        leftButton.setTextColor(getContext().getResources().getColor(textColor));
        return this;
    }

    public void setLeftButtonEnabled(boolean enabled) {
        leftButton.setEnabled(enabled);
    }

    public FullScreenDialog setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Affects only the one-button row, which is used when there is no left label.
     */
    public void setSingleButtonEnabled(boolean enabled){
        singleButton.setEnabled(enabled);
    }
    public FullScreenDialog setRightButtonText(@StringRes int textId) {
        return setRightButtonText(getString(textId));
    }

    public FullScreenDialog setRightButtonText(String text) {
        rightButtonText = text;
        return this;
    }

    /**
     * In single-button mode only onRightButtonClicked is ever called.
     */
    public interface ButtonClickListener {

        void onLeftButtonClicked();

        void onRightButtonClicked();

    }

    /**
     * Either button closes the dialog if it is still showing, then drops the reference. Any later
     * click on it therefore does nothing.
     */
    public static class DismissClickListener implements ButtonClickListener {

        public FullScreenDialog dialog;

        public DismissClickListener(FullScreenDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onLeftButtonClicked() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the dialog was not showing, so this listener acts at most once.
            dialog = null;
        }

        @Override
        public void onRightButtonClicked() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

    }

}
