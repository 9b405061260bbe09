/*
 * Shows a LiveBarrageInputLayout in a full-width dialog anchored to the bottom of the screen, for
 * typing live-room chat text. show copies the caller's star, yelling flag, source, text and config
 * into the layout, switches it to landscape, asks for the keyboard and then opens the dialog.
 * dismiss always hides the keyboard before closing, and onDismiss resets the margin and then posts
 * the close.
 */
package com.cyvenor.ui.liveroom.barrage;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

public class LiveBarrageInputDialog extends Dialog {

    private LiveBarrageInputLayout inputLayout;

    public LiveBarrageInputDialog(@NonNull Context context) {
        super(context, R.style.MGLiveTransparentDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_liveroom_hotchat_inputview_dialog);
        // The cast requires the rlInput view to be a LiveBarrageInputLayout, and every later
        // method dereferences inputLayout.
        inputLayout = (LiveBarrageInputLayout) findViewById(R.id.rlInput);
        inputLayout.setFullScreen(true);
    }

    @WithTryCatchRuntime
    public void show(@Nullable LiveConfigEntity entity,
                     @Nullable LiveSourceEntity liveSourceEntity,
                     @NonNull String chatStr,
                     @Nullable StarListEntity.StarEntity starEntity,
                     boolean checked) {
        // Width, height and gravity are written into the window attributes before show() so the
        // dialog opens as a strip along the bottom edge.
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
        }
        // 15dp is converted to pixels for the current density, e.g. 45px at density 3.
        setBottomMargin(ScreenUtil.dip2px(getContext(), 15.0f));
        inputLayout.setActStar(starEntity);
        inputLayout.setYellingChecked(checked);
        inputLayout.setSourceEntity(liveSourceEntity);
        inputLayout.setInputText(chatStr);
        inputLayout.checkHiddenIcon(entity);
        inputLayout.onLandScape();
        inputLayout.showInputIme();
        show();
    }

    @WithTryCatchRuntime
    public void setBottomMargin(int bottomMargin) {
        // The cast requires the input layout's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        inputLayout.setLayoutParams(layoutParams);
    }

    @WithTryCatchRuntime
    public void onDismiss() {
        setBottomMargin(ScreenUtil.dip2px(getContext(), 15.0f));
        // Posting runs dismiss later on the layout's thread, after this call returns, not inside
        // it.
        inputLayout.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    public void dismiss() {
        // The keyboard is hidden before super.dismiss so it is not left open once the dialog
        // window is gone.
        inputLayout.immediatelyHideInputIme();
        super.dismiss();
    }

    @WithTryCatchRuntime
    public void setSoftInputVisibilityChangedListener(@Nullable LiveBarrageInputLayout.ISoftInputVisibilityChangedListener listener) {
        inputLayout.setSoftInputVisibilityChangedListener(listener);
    }

    @WithTryCatchRuntime
    public void setInputText(@Nullable String text) {
        // A null text is ignored, leaving whatever the input already holds.
        if (text != null)
            inputLayout.setInputText(text);
    }

    @Nullable
    @WithTryCatchRuntime
    public String getInputText() {
        return inputLayout.getInputText();
    }

    @WithTryCatchRuntime
    public void setYellingChecked(boolean check) {
        inputLayout.setYellingChecked(check);
    }


}
