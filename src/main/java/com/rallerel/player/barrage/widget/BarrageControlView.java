/*
 * A FrameLayout that owns the barrage edit dialog and watches its own window's visible frame to
 * tell when the soft keyboard opens or closes. attach() must run first: it creates the dialog once
 * and registers the layout listener, and the dialog-based setters and getDialogWindow depend on
 * that. Two pieces of state are shared across calls. The keyboardShown flag turns layout passes
 * into show/hide transitions, and a hide transition dismisses the dialog. The playing flag behind
 * EditBarrageFunc lets the listener start the dialog's video once. The listener does nothing until
 * a presenter is set and reports activity state 3.
 */
package com.rallerel.player.barrage.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.log.workflow.LogWorkFlow;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.player.barrage.mvp.IBarrageViewFunc;

/**
 * 控制弹幕的编辑（如键盘弹出、listener设置等）
 */

public class BarrageControlView extends FrameLayout {
    private static final String TAG = BarrageControlView.class.getSimpleName();
    /**
     * Created by attach() and reused afterwards; null before that, so each method that touches it
     * either checks it or requires attach() to have run.
     */
    private EditBarrageDialog editDialog;
    private IBarrageViewFunc barrageViewFunc;
    private EditBarrageFunc editBarrageFunc;
    private DialogInterface.OnShowListener onShowListener;
    /**
     * Last keyboard state recorded by the layout listener; it starts false, so a hide is only
     * acted on after a show has been recorded.
     */
    private boolean keyboardShown;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            if (editDialog == null) {
                return;
            }
            // Example: a root 1920 px tall with a visible frame from 0 to 1000 gives heightDiff
            // 920, above 1920 / 3 = 640, so the keyboard counts as shown; a full 1920 px frame
            // gives 0 and counts as hidden.
            Rect r = new Rect();
            //获取当前界面可视部分
            getWindowVisibleDisplayFrame(r);
            //根视图高度减去可视高度，即被遮挡的高度
            int heightDiff = getRootView().getHeight() - (r.bottom - r.top);
            //被遮挡的高度超过根视图高度的1/3，说明键盘弹出，否则认为键盘消失
            boolean keyboardShow = heightDiff > getRootView().getHeight() / 3;
            // The height is measured first, but nothing acts unless the presenter reports state 3;
            // keyboardShown is left untouched then, so a change seen in another state is judged
            // later against the old flag.
            if (ContextUtils.isNull(barrageViewFunc) || barrageViewFunc.getCurrentActivityState() != 3) {
                return;
            }
            // Consumes a pending play request once: the dialog plays and the flag is cleared, so
            // later layout passes do not replay it.
            if (ContextUtils.isNotNull(editBarrageFunc) && editBarrageFunc.isPlaying()) {
                LogWorkFlow.d("40", getClass().getName(), StringUtil.join("onGlobalLayout ", "playVideo"));
                editDialog.playVideo();
                editBarrageFunc.setPlaying(false);
            }
            // Only a change of state acts; repeated passes with the same state do nothing, and a
            // hide that follows a show dismisses the dialog.
            if (!keyboardShown && keyboardShow) {
                Logger.debug(TAG, "show keyboard");
                keyboardShown = true;
            } else if (keyboardShown && !keyboardShow) {
                Logger.debug(TAG, "hide keyboard");
                keyboardShown = false;
                dismissEditDialog();
            }
        }
    };

    public BarrageControlView(@NonNull Context context) {
        this(context, null);
    }

    public BarrageControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageControlView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化
     */
    public void attach() {
        // Removing first keeps repeated attach() calls from registering the same listener twice.
        removeLayoutListener();
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        if (editDialog == null) {
            editDialog = new EditBarrageDialog(getContext());
            // The wrapper runs the external onShowListener first, then editDialog.onDialogShown();
            // because the field is read at show time, setOnShowListener may be called before or
            // after attach().
            editDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    if (onShowListener != null) {
                        onShowListener.onShow(dialogInterface);
                    }
                    editDialog.onDialogShown();
                }
            });
        }
    }

    /**
     * 设置编辑的callback
     *
     * @param callback 回调
     */
    public void setEditBarrageDialogCallback(@NonNull EditBarrageDialog.EditBarrageDialogCallback callback) {
        // Requires attach() to have run, since editDialog is created there.
        editDialog.setCallback(callback);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // After the default handling, a portrait configuration (width in dp below height in dp)
        // with a full-screen dialog resets the dialog layout before dismissing it.
        super.onConfigurationChanged(newConfig);
        //横竖屏焦点移除功能
        if (newConfig.screenWidthDp < newConfig.screenHeightDp
                && editDialog != null
                && editDialog.fullScreen) {   //editDialog横屏状态不隐藏
            editDialog.resetLayout();
            dismissEditDialog();
        }
    }

    public void showEditDialog() {
        // Does nothing before attach(). Full-screen flags go on the dialog window after show(),
        // and then status bar padding is applied to its decor view using the application context.
        if (editDialog != null) {
            editDialog.show();
            Window window = editDialog.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            DensityUtil.setStatusBarPadding(window.getDecorView(), AppContextHolder.getContext());
        }
    }

    public void dismissEditDialog() {
        if (editDialog != null) {
            editDialog.dismiss();
        }
    }

    public void removeLayoutListener() {
        if (globalLayoutListener != null) {
            // removeOnGlobalLayoutListener exists from API 16; older versions only offer
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT < 16) {
                getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            } else {
                getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Before attach() there is no dialog, and the listener is dropped, not kept for later.
        if (editDialog != null) {
            editDialog.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * 设置Presenter接口
     *
     * @param barrageViewFunc presenter接口
     */
    public void setIBarrageViewFunc(IBarrageViewFunc barrageViewFunc) {
        this.barrageViewFunc = barrageViewFunc;
    }

    /**
     * 控制弹幕编辑的接口
     *
     * @param editBarrageFunc fun
     */
    public void setIEditBarrageFuc(EditBarrageFunc editBarrageFunc) {
        this.editBarrageFunc = editBarrageFunc;
    }

    /**
     * 获取编辑框dialog的窗口
     *
     * @return dialog的窗口
     */
    public Window getDialogWindow() {
        // Requires attach() first, like setEditBarrageDialogCallback.
        return editDialog.getWindow();
    }

    /**
     * Shares a playing flag with the layout listener, which reads isPlaying() and resets it with
     * setPlaying(false) after starting the dialog's video.
     */
    public interface EditBarrageFunc {
        void setPlaying(boolean playing);

        boolean isPlaying();
    }
}
