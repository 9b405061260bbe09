/*
 * A full-width dialog pinned to the bottom of the screen that hosts an AudioLiveBarrageInputLayout
 * for typing live-room chat. show() sets the window size and gravity and resets the layout's
 * bottom margin. It then loads the star, the yelling flag, the live source, the prefilled text and
 * the config into the layout, asks for the soft keyboard, and only then displays the dialog.
 * onDismiss() restores the margin and queues dismiss() on the layout, while dismiss() hides the
 * keyboard before the window closes; the remaining methods pass through to the layout.
 */
package com.cyvenor.ui.audioroom.barrage;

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

public class AudioLiveBarrageInputDialog extends Dialog {
    private AudioLiveBarrageInputLayout inputLayout;

    public AudioLiveBarrageInputDialog(@NonNull Context context) {
        super(context, R.style.MGLiveTransparentDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_audio_liveroom_hotchat_inputview_dialog);
        // Must run after setContentView or the lookup finds nothing; every later method
        // dereferences this field.
        inputLayout = findViewById(R.id.rlInput);
        inputLayout.setFullScreen(true);
    }

    @WithTryCatchRuntime
    public void show(@Nullable LiveConfigEntity entity, @Nullable LiveSourceEntity liveSourceEntity,
                     @NonNull String chatStr, @Nullable StarListEntity.StarEntity starEntity, boolean checked) {

        // The window's own attributes object is edited in place, so the dialog fills the width,
        // wraps its height and sits at the bottom.
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
        }

        // A fixed 15 dp gap, converted to pixels for the device, is applied on every show so a
        // margin changed while open does not carry over.
        setBottomMargin(ScreenUtil.dpToPx(getContext(), 15.0F));

        inputLayout.setActStar(starEntity);
        inputLayout.setYellingChecked(checked);
        inputLayout.setLiveSource(liveSourceEntity);
        inputLayout.setInputText(chatStr);
        inputLayout.checkHiddenIcon(entity);
        inputLayout.onLandScape();
        // The keyboard is requested before super.show(), so the input is ready by the time the
        // dialog appears.
        inputLayout.showInputIme();
        super.show();
    }

    @WithTryCatchRuntime
    public void setBottomMargin(int bottomMargin) {
        // The cast relies on the input view's parent in the layout XML being a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        inputLayout.setLayoutParams(lp);
    }

    @WithTryCatchRuntime
    public void onDismiss() {
        setBottomMargin(ScreenUtil.dpToPx(getContext(), 15.0F));
        // dismiss() is posted to the view's queue rather than called directly, so it runs after
        // the work already queued on the main thread, including the margin change above.
        inputLayout.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @WithTryCatchRuntime
    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the input view is still attached to a showing
        // window.
        inputLayout.immediatelyHideInputIme();
        super.dismiss();
    }

    @WithTryCatchRuntime
    public void setSoftInputVisibilityChangedListener(@Nullable AudioLiveBarrageInputLayout.ISoftInputVisibilityChangedListener listener) {
        inputLayout.setSoftInputVisibilityChangedListener(listener);
    }

    @Nullable
    public String getInputText() {
        return inputLayout.getInputText();
    }

    @WithTryCatchRuntime
    public void setInputText(@Nullable String text) {
        // A null argument is ignored, so the text already typed is kept.
        if (text != null) {
            inputLayout.setInputText(text);
        }
    }


    public void setYellingChecked(boolean checked) {

        inputLayout.setYellingChecked(checked);
    }
}
