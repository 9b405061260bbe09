/*
 * A dialog base whose themed constructor inflates the subclass layout, lets initView wire it, and
 * then sets it as the content. On show it first sizes the window full-screen and centred and
 * installs its own dismiss hook. It then skips showing when the owning activity is finishing or
 * there is no window. The caller's dismiss listener is only stored, and that hook calls it and
 * then clears all three listeners, so the dialog keeps no callbacks after dismissal.
 */
package com.cyvenor.widget.dialog;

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

import com.teltenix.R;

/**
 * 通用可复用基础弹出框
 */
public abstract class BaseDialog extends Dialog {

    /**
     * These three listeners are set through the public setters, exposed to subclasses by the
     * protected getters and reset together by clearListeners.
     */
    @Nullable
    private ViewCreatedListener viewListener;
    @Nullable
    private DialogActionListener actionListener;
    @Nullable
    private OnDismissListener dismissListener;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.MGTransparentDialog);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // getLayoutId and initView are abstract calls made from the superclass constructor, so
        // subclass field initializers have not run yet when they execute; the root is inflated
        // with no parent.
        View root = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initView(context, root);
        setContentView(root);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        // This constructor inflates nothing and never calls initView, so the subclass must set the
        // content itself.
        super(context, cancelable, cancelListener);
    }

    /**
     * 获取 dialog 布局 id
     *
     * @return contentView 的布局 id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化 View 相关事件
     */
    public abstract void initView(@NonNull Context context, View root);

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        // The override does not call super: the listener is only kept here and is invoked by the
        // hook that setupWindow installs, so it fires only for a dialog shown through show().
        this.dismissListener = listener;
    }

    @Override
    public void show() {
        setupWindow();
        Context context = getContext();
        // Dialog wraps the given context in a ContextThemeWrapper; the activity is its base.
        if (context instanceof ContextWrapper && !(context instanceof Activity)) {
            // Only one wrapper level is removed; a context wrapped more deeply stays a
            // non-Activity and skips the finishing check.
            context = ((ContextWrapper) context).getBaseContext();
        }
        // setupWindow has already run, so on this early return the listeners may already be
        // cleared.
        if ((context instanceof Activity && ((Activity) context).isFinishing()) || getWindow() == null) {
            return;
        }
        super.show();
    }

    /**
     * Runs after each dismissal and whenever setupWindow bails out, so a dialog shown again needs
     * its listeners set again.
     */
    public void clearListeners() {
        dismissListener = null;
        viewListener = null;
        actionListener = null;
    }

    public final void setViewListener(@Nullable ViewCreatedListener viewListener) {
        this.viewListener = viewListener;
    }

    public final void setActionListener(@Nullable DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }


    @Nullable
    protected final ViewCreatedListener getViewListener() {
        return viewListener;
    }

    @Nullable
    protected final DialogActionListener getActionListener() {
        return actionListener;
    }

    /**
     * Its finishing and null-window checks mirror show but only clear listeners; show makes the
     * decision to skip.
     */
    private void setupWindow() {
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
        //占满全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //默认在屏幕中间显示
        window.setGravity(Gravity.CENTER);
        // super is needed because this class's own override only stores the listener; each show
        // replaces the previous hook instead of adding another.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                // Runs even when no dismiss listener was set, dropping the view and action
                // listeners too.
                clearListeners();
            }
        });
    }

    /**
     * 每个窗体上的事件回调
     */
    public interface DialogActionListener {

        void onConfirm(View view);

        void onCancel(View view);
    }

    /**
     * dialog 视图回调
     */
    public interface ViewCreatedListener {

        void onViewCreated(View view);
    }
}
