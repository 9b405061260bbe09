/*
 * Bottom-anchored dialog that hosts a LiveBarrageInputLayout for typing barrage text, in a
 * landscape or portrait layout chosen by the style key passed to the constructor. The constructor
 * picks the layout and animation, registers this dialog as the input layout's callback, and makes
 * a tap on the container hide the keyboard. show() fills in the text, applies orientation-specific
 * setup and margin, calls the input layout's delayed-show methods, then shows the window.
 * dismiss() always hides the keyboard before closing, and onDismiss() posts the close through
 * DismissRunnable onto the input layout's queue.
 */
package com.rallerel.oversea.live.scene.barrage;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import resources.AppResources;
import app.util7.ScreenUtil;

/**
 * 描述：弹幕输入框弹窗
 */
public class LiveBarrageInputDialog extends Dialog implements LiveBarrageInputLayout.OnMessageSentListener {


    /**
     * Only this exact value selects the landscape layout; any other value, including null, gives
     * the portrait layout.
     */
    public static final String STYLE_LAND_KEY     = "style_land";
    public static final String STYLE_VERTICAL_KEY = "style_vertical";

    private LiveBarrageInputLayout mInputLayout;
    private View                   mBarrageContainer;
    private boolean                isLandStyle;


    public LiveBarrageInputDialog(@NonNull Context context, String style) {
        super(context, AppResources.StyleIds.MGLiveTransparentDialog);
        this.isLandStyle = TextUtils.equals(style, STYLE_LAND_KEY);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Only the portrait style gets the input-dialog window animation; landscape opens
            // without one.
            if (!isLandStyle) window.setWindowAnimations(AppResources.StyleIds.inputDialogAnim);
        }

        if (TextUtils.equals(style, STYLE_LAND_KEY)) {
            setContentView(AppResources.LayoutIds.layout_liveroom_hotchat_inputview_dialog);
        } else {
            setContentView(AppResources.LayoutIds.layout_liveroom_hotchat_inputport_dialog);
        }
        mBarrageContainer = findViewById(AppResources.ViewIds.ll_live_room_land_barrage_container);
        mInputLayout = findViewById(AppResources.ViewIds.rlInput);
        mInputLayout.setFullScreen(isLandStyle);
        // Passes this dialog as the callback, so onMessageSent below can close it once a message
        // is sent.
        mInputLayout.setmLiveLandCallback(this);
        if (mInputLayout != null) {
            if (!isLandStyle) {
                mInputLayout.setBackgroundResource(AppResources.Color2.color_live_detail_bg);
            }
        }
        // Tapping the barrage container hides the keyboard but leaves the dialog open.
        mBarrageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInputLayout.immediatelyHideInputIme();
            }
        });
    }


    @Override
    public void onMessageSent() {
        // The isShowing check keeps a sent message from dismissing a dialog that is already
        // closed.
        if (isShowing()) {
            dismiss();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away so it does not stay open over the
        // room.
        mInputLayout.immediatelyHideInputIme();
        super.dismiss();
    }


    @Nullable
    public String getInputText() {
        return mInputLayout.getInputText();
    }

    public void hideInputIfVisible() {
        // Skips the hide call when the input layout already reports its input as hidden.
        if (!mInputLayout.isInputHidden()) {
            mInputLayout.immediatelyHideInputIme();
        }
    }


    /**
     * 横屏时先恢复底部间距，再在输入框的下一帧关闭弹窗
     */
    @WithTryCatchRuntime
    public void onDismiss() {
        if (isLandStyle) {
            // Restores the same 15dp landscape bottom margin that show() applies.
            setBottomMargin(ScreenUtil.toPixelsFromDp(getContext(), 15.0F));
        }
        // The actual dismiss() runs later via DismissRunnable on the input layout's queue, not
        // inside this call.
        mInputLayout.post(new DismissRunnable(this));
    }

    @WithTryCatchRuntime
    public void show(@Nullable LiveConfigEntity entity, @NonNull String chatStr) {
        // Window attributes are edited in place: full width, content height, pinned to the bottom
        // edge.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
        }

        // Text and orientation setup happen before super.show(), so the dialog appears with
        // chatStr already filled in.
        mInputLayout.setInputText(chatStr);
        mInputLayout.checkHiddenIcon(entity);
        if (isLandStyle) {
            setBottomMargin(ScreenUtil.toPixelsFromDp(getContext(), 15.0F));
            mInputLayout.onLandScape();
        } else {
            mInputLayout.onPortrait();
        }
        mInputLayout.showInputDelay(0L);
        mInputLayout.showDelayedInput();
        super.show();
    }

    /**
     * 输入框距离底部的距离
     * @param bottomMargin
     */
    @WithTryCatchRuntime
    public void setBottomMargin(int bottomMargin) {
        // Requires the input layout's parent to be a LinearLayout; any other params type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInputLayout.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        mInputLayout.setLayoutParams(layoutParams);
    }

    @WithTryCatchRuntime
    public void setInputText(@Nullable String text) {
        // A null text leaves the current input unchanged rather than clearing it.
        if (text != null) {
            mInputLayout.setInputText(text);
        }
    }

    @WithTryCatchRuntime
    public void setSoftInputVisibilityChangedListener(@Nullable LiveBarrageInputLayout.SoftInputListener listener) {
        // Forwards the listener to the input layout as given, including null.
        mInputLayout.setSoftInputVisibilityChangedListener(listener);
    }
}
