/*
 * Shows a two-button dialog, with an optional big title and title, from a fixed layout, and passes
 * button taps to a listener that can be swapped. Setters return the dialog so calls can be
 * chained. Title setters write into the views at once, but button texts are only stored, and
 * showWithButtons copies them onto the buttons later, so set them before showing. showIfActive
 * skips finishing activities and then calls showWithButtons, which wires the click handlers and
 * shows the window; onCreate then marks the window fullscreen. DialogDismissListener is a
 * ready-made listener whose two buttons both just close the dialog.
 */
package app.apkdownload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Objects;

public final class ApkExceptionDialog extends Dialog{
    /**
     * These view references are filled once by initViews from inside the constructor, so every
     * setter can use them right after construction.
     */
    public View dialogBackground;
    public TextView leftButton;
    public TextView rightButton;
    public TextView bigTitleView;
    public TextView titleView;
    public LinearLayout buttonLayout;
    public Context context;
    
    /**
     * Read when a click happens, not when the handlers are attached, so calling setListener after
     * the dialog is shown still takes effect; while it is null, taps do nothing.
     */
    @Nullable
    public DialogActionListener listener;
    
    public interface DialogActionListener {
        void onRightButtonClicked();
        
        void onLeftButtonClicked();
    }
    
    /**
     * Dismisses only if the dialog is still showing, then drops its reference, so a second tap on
     * either button does nothing.
     */
    public static class DialogDismissListener implements DialogActionListener {
        public ApkExceptionDialog dialog;
        
        public DialogDismissListener(final  ApkExceptionDialog dialog) {
            this.dialog = dialog;
        }
        
        @Override
        public void onLeftButtonClicked() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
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
    
    /**
     * Views are built here rather than in onCreate, so setters called before showing find them.
     */
    public ApkExceptionDialog(final Context context) {
        super(context, download.AppStrings.style.MGTransparentDialog);
        this.context = context;
        initViews();
    }
    
    /**
     * Throws NullPointerException if the dialog has no window.
     */
    public final void setFullscreenFlag() {
        Window window = getWindow();
        Objects.requireNonNull(window);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    /**
     * Returns false without showing only when the context is an Activity that is finishing; any
     * other context goes straight to showWithButtons.
     */
    public boolean showIfActive() {
        if ((context instanceof Activity) && ((Activity)context).isFinishing()) {
            return false;
        }
        return showWithButtons();
    }
    
    @NonNull
    public final String getStringRes(@StringRes int stringResId) {
        return getContext().getString(stringResId);
    }
    
    public void initViews() {
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(download.AppStrings.layout.dialog_apk_exception);
        leftButton = findViewById(download.AppStrings.id.left_button);
        rightButton = findViewById(download.AppStrings.id.right_button);
        bigTitleView = findViewById(download.AppStrings.id.tv_big_title);
        titleView = findViewById(download.AppStrings.id.tv_title);
        buttonLayout = findViewById(download.AppStrings.id.ll_two_button);
        dialogBackground = findViewById(download.AppStrings.id.dialogBgOfBaseExtend);
        // A tap on the background dismisses directly, whatever setCancelable says, and the
        // listener is not told.
        dialogBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Outside-touch cancel starts off; setCanceledOnTouchOutsideOption can turn it back on.
        setCanceledOnTouchOutside(false);
    }
    
    /**
     * Returns true even when show() threw, because the exception is only printed.
     */
    public final boolean showWithButtons() {
        buttonLayout.setVisibility(View.VISIBLE);
        // The stored text is copied now, so changing leftButtonText after showing has no effect on
        // screen until this method runs again.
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
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onRightButtonClicked();
                }
            }
        });
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    
    public ApkExceptionDialog setCancelableOption(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
    
    public ApkExceptionDialog setCanceledOnTouchOutsideOption(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }
    
    /**
     * Ignores its argument and changes nothing.
     */
    @Deprecated
    public ApkExceptionDialog setLegacyOption1(boolean showBigTitle) {
        return this;
    }
    
    public ApkExceptionDialog setBigTitleRes(@StringRes int bigTitleRes) {
        String big_title = getStringRes(bigTitleRes);
        return setBigTitleText(big_title);
    }
    
    public ApkExceptionDialog setBigTitleText(CharSequence bigTitle) {
        // Makes the view visible; no method here hides it again.
        if (bigTitleView != null) {
            bigTitleView.setText(bigTitle);
            bigTitleView.setVisibility(View.VISIBLE);
        }
        return this;
    }
    
    /**
     * Like setLegacyOption1, it ignores its argument.
     */
    @Deprecated
    public ApkExceptionDialog setLegacyOption2(boolean showBigTitle) {
        return this;
    }
    
    @Deprecated
    public ApkExceptionDialog setTitleRes(@StringRes int titleId) {
        final String titleString = getStringRes(titleId);
        return setTitleText(titleString);
    }
    
    public ApkExceptionDialog setTitleText(CharSequence titleString) {
        if (titleView != null) {
            titleView.setText(titleString);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }
    
    @Nullable
    public CharSequence leftButtonText;
    
    public ApkExceptionDialog setLeftButtonRes(@StringRes int cancelTextId) {
        return setLeftButtonText(getStringRes(cancelTextId));
    }
    
    /**
     * Takes a String, although the field accepts any CharSequence.
     */
    public ApkExceptionDialog setLeftButtonText(String cancelText) {
        this.leftButtonText = cancelText;
        return this;
    }
    
    /**
     * onCreate runs after the window exists, so the null check in setFullscreenFlag passes here.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreenFlag();
    }
    
    public ApkExceptionDialog setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }
    
    @Nullable
    public CharSequence rightButtonText;
    
    public ApkExceptionDialog setRightButtonRes(@StringRes int confirmTextId) {
        return setRightButtonText(getStringRes(confirmTextId));
    }
    
    public ApkExceptionDialog setRightButtonText(String confirmText) {
        rightButtonText = confirmText;
        return this;
    }
}
