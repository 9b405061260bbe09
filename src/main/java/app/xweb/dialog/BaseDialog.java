/*
 * Base for full-screen dialogs built from a subclass layout. The two-argument constructor inflates
 * getLayoutId, passes the view to initViews and only then sets it as content, so both abstract
 * methods run inside the superclass constructor, before subclass field initializers. Dismiss,
 * click and action listeners are stored on the dialog. show runs configureWindow, which installs
 * the real dismiss hook, and that hook clears all three after dismissal.
 */
package app.xweb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.rallerel.oversea.xweb.R2;

public abstract class BaseDialog extends Dialog {
    @Nullable
    public DialogInterface.OnDismissListener dismissListener;
    @Nullable
    public ClickListener clickListener;
    @Nullable
    public ActionListener actionListener;

    public BaseDialog(@NonNull Context context) {
        // Uses the transparent theme from R2 and goes through the inflating constructor.
        this(context, R2.StyleRes2.MGTransparentDialog);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initViews(context, view);
        setContentView(view);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        // Does not inflate or call initViews, so no content view is set here.
        super(context, cancelable, cancelListener);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews(@NonNull Context context, View view);

    @Nullable
    public final ActionListener getActionListener() {
        return actionListener;
    }

    @Nullable
    public final ClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Overridable; WebTestDialog extends it to drop its view references as well.
     */
    public void clearListeners() {
        dismissListener = null;
        clickListener = null;
        actionListener = null;
    }

    // Sizes the window to full screen and releases the listeners once the dialog is dismissed.
    public final void configureWindow() {
        // With a finishing activity, only the listeners are cleared and the window is left
        // unchanged; show() then skips super.show().
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            clearListeners();
            return;
        }

        Window window = getWindow();
        if (window == null) {
            clearListeners();
            return;
        }

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        // Goes to super because the override below only stores the listener; the stored one is
        // read at dismissal, so a listener set after show still runs.
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                // Runs after the caller's listener, so a dialog shown again needs its listeners
                // set again.
                clearListeners();
            }
        });
    }

    public final void setActionListener(@Nullable ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public final void setClickListener(@Nullable ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Stores the listener instead of registering it; configureWindow, run by show, wires it to
        // the Dialog.
        this.dismissListener = listener;
    }

    @Override
    public void show() {
        configureWindow();
        Context context = getContext();
        // Dialog wraps the given context in a ContextThemeWrapper; the activity is its base.
        if (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Checks the unwrapped context, so a themed wrapper around a finishing activity also skips
        // super.show().
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    public interface ActionListener {
        void onPrimaryAction(View v);

        void onSecondaryAction(View v);
    }

    public interface ClickListener {
        void onClick(View v);
    }
}
