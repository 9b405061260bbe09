/*
 * Shows a modal, non-cancelable dialog with a tip text and cancel/confirm buttons; confirm closes
 * it and, if the owning activity is still alive, opens the permission settings through
 * NBPermissionSettingUtil.goToSetting. The constructor resolves the owning Activity by unwrapping
 * ContextWrapper layers, then inflates the layout and wires both buttons. show saves the decor
 * view's system UI flags and switches to immersive fullscreen, and dismiss writes the saved flags
 * back. tip returns the dialog so it can be chained before show.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.oversea.play.velvivex.module.utils.NBPermissionSettingUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.res.ResourceIds;

/**
 * 权限设置引导窗口
 */
public class PermissionSettingGuide extends Dialog {

    /**
     * Decor view flags captured in show and restored in dismiss; it stays 0 until a show call gets
     * past the finishing check.
     */
    public int savedUiVisibility;
    /**
     * Null when no Activity is found in the context chain, which is why each use checks it first.
     */
    public final Activity mActivity;
    public TextView tipText;

    public PermissionSettingGuide(@NonNull Context context) {
        super(context, ResourceIds.style.MGTransparentDialogEx);
        mActivity = getActivity(context);
        init();
    }

    @WithTryCatchRuntime
    @Override
    public void show() {
        // Activity 正在结束时不显示
        if (mActivity != null && mActivity.isFinishing()){
            // Returning here skips both the flag change and super.show, so savedUiVisibility keeps
            // its previous value.
            return;
        }
        fullscreenStatusChange(true);
        super.show();
    }

    @WithTryCatchRuntime
    @Override
    public void dismiss() {
        // 恢复出入全屏之前的状态栏
        fullscreenStatusChange(false);
        super.dismiss();
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

    public final void onConfirmClick(View view) {
        dismiss();
        // Runs after dismiss has restored the flags, and only while the activity is neither
        // destroyed nor finishing.
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()){
            NBPermissionSettingUtil.goToSetting(mActivity);
        }
    }

    @WithTryCatchRuntime
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.layout.dialog_permission_guide_layout);
        // Together with the next line, neither the back key nor an outside touch closes the
        // dialog, so only the two buttons do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        tipText = findViewById(ResourceIds.view.text);
        findViewById(ResourceIds.view.cancel).setOnClickListener(this::onCancelClick);
        findViewById(ResourceIds.view.confirm).setOnClickListener(this::onConfirmClick);
    }

    @WithTryCatchRuntime
    public PermissionSettingGuide tip(String tip) {
        // tipText is null if the layout has no view with this id, and the text is then silently
        // dropped.
        if (tipText != null){
            tipText.setText(tip);
        }
        return this;
    }

    /**
     * 全屏状态变化时修改状态栏类型。
     */
    @WithTryCatchRuntime
    private void fullscreenStatusChange(boolean isShow) {
        Window window = this.getWindow();
        if (window != null) {
            if (isShow) {
                savedUiVisibility = window.getDecorView().getSystemUiVisibility();
                int newUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN;
                newUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                newUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                newUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                // IMMERSIVE keeps the bars hidden until the user swipes from a screen edge.
                newUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE;
                window.getDecorView().setSystemUiVisibility(newUiVisibility);
            } else {
                window.getDecorView().setSystemUiVisibility(savedUiVisibility);
            }
        }
    }

    @WithTryCatchRuntime
    private Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            // For example, a ContextThemeWrapper around an Activity returns that Activity after
            // one getBaseContext step, while a base that is not a ContextWrapper ends the loop and
            // yields null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                } else {
                    context = ((ContextWrapper) context).getBaseContext();
                }
            }
        }

        return null;
    }
}
