/*
 * Hosts a BarrageInputView inside a transparent dialog, in a landscape layout or a full-screen
 * portrait layout picked once from the style string. The constructor inflates the layout, finds
 * the input view and wires itself as its LiveLandCallback; show pushes the caller's state into the
 * input view before Dialog's own show. The dismiss override hides the soft keyboard first, and the
 * no-argument onDismiss defers dismissal by posting a DismissRunnable to the input view. A tap
 * around the input only hides the keyboard and does not close the dialog.
 */
package com.rallerel.oversea.live.erlang.barrage;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import livedialog.BarrageDialogApi;
import app.util7.ScreenUtil;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import liveresource.R;

/**
 *  直播间聊天框: 包括底部横屏的聊天框和全屏聊天框
 */
public class ErlangLiveBarrageInputDialog
        extends Dialog
        implements ErlangLiveBarrageInputLayout.LiveLandCallback, BarrageDialogApi {

    public static final String STYLE_LAND = "style_land"; // 横屏样式
    public static final String STYLE_VERTICAL = "style_vertical"; // 全屏竖向样式

    private View barrageContainer;

    private boolean landscape; // 是否横屏

    private final BarrageInputView inputView;

    public ErlangLiveBarrageInputDialog(@NonNull Context context, String style) {
        super(context, R.style.MGLiveTransparentDialog);
        // Only an exact STYLE_LAND match selects landscape; any other value, null included, gives
        // the portrait layout and the inputDialogAnim window animation.
        landscape = TextUtils.equals(style, STYLE_LAND);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // 设置聊天框动画
            if (!landscape) {
                window.setWindowAnimations(R.style.inputDialogAnim);
            }
        }
        if (TextUtils.equals(style, STYLE_LAND)) {
            setContentView(R.layout.layout_erlang_liveroom_hotchat_inputview_dialog);
        } else {
            setContentView(R.layout.layout_erlang_liveroom_hotchat_inputport_dialog);
        }
        barrageContainer = findViewById(R.id.ll_live_room_land_barrage_container);
        // The view with id rlInput must implement BarrageInputView, or this assignment fails with
        // a ClassCastException.
        inputView = findViewById(R.id.rlInput);
        inputView.setFullScreen(landscape);
        inputView.setLiveLandCallback(this);
        // Only portrait sets the detail background colour on the input view's root.
        if(!landscape){
            inputView.getView().setBackgroundResource(R.color.color_erlang_live_detail_bg);
        }
        // 聊天框外区域点击事件
        barrageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputView.immediatelyHideInputIme();
            }
        });
    }

    @NonNull
    @Override
    public BarrageInputView getInputView() {
        return inputView;
    }

    @Override
    public void onInputStateChanged(boolean enable, int reason) {

    }

    /**
     * Called through LiveLandCallback; a dialog that is not showing is left alone.
     */
    @Override
    public void onLandscapeChanged() {
        if (isShowing()) {
            dismiss();
        }
    }

    // show方法参数 设置
    @WithTryCatchRuntime
    @Override
    public void show(@Nullable LiveConfigEntity entity,
                     @Nullable ErlangLiveSourceEntity liveSourceEntity,
                     @NonNull String chatStr,
                     @Nullable ErlangStarListEntity.StarEntity starEntity,
                     boolean checked)
    {
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
        }
        // All input state is pushed before superShow, so the view is populated when the window
        // appears.
        inputView.setActStar(starEntity);
        inputView.setYellingChecked(checked);
        inputView.callbackLiveSource(liveSourceEntity);
        inputView.setInputText(chatStr);
        inputView.checkHiddenIcon(entity);
        if (landscape) {
            // 15 dp is converted to pixels for the current density, for example 45 px on a 3x
            // screen.
            inputView.setBottomMargin(ScreenUtil.toPixelsFromDp(getContext(), 15.0F));
            inputView.onLandScape();
        } else {
            inputView.onPortrait();
        }
        inputView.showInputDelay(0); // 直接显示输入框! 不需要延迟
        inputView.onBeforeShow();
        superShow();
    }

    @Override
    public void update(boolean useTB, int bubbleTime, ErlangCyveRaConfigBean.DataBean.ListImage listImage) {
        if (inputView != null) {
            inputView.updateTBState(useTB, bubbleTime, listImage);
        }
    }

    /**
     * Reaches Dialog's own no-argument show; the parameterised show is its only caller.
     */
    private void superShow(){
        super.show();
    }

    @Nullable
    public String getCurrentInputText() {
        return inputView.getInputText();
    }

    private void superDismiss(){
        super.dismiss();
    }

    @WithTryCatchRuntime
    @Override
    public void dismiss() {
        // The keyboard is hidden before the window is removed.
        inputView.immediatelyHideInputIme();
        superDismiss();
    }

    @WithTryCatchRuntime
    @Override
    public void onDismiss(){
        // Landscape restores the same 15 dp bottom margin that show sets.
        if (landscape) {
            inputView.setBottomMargin(ScreenUtil.toPixelsFromDp(getContext(), 15.0F));
        }
        // Dismissal is deferred to the input view's message queue rather than done inline, and
        // runs through dismiss so the keyboard is hidden too.
        inputView.getView().post(new DismissRunnable(this));
    }

    @WithTryCatchRuntime
    public void setInputText(@Nullable String text) {
        // A null text is ignored, leaving the current input unchanged.
        if(text!=null) {
            inputView.setInputText(text);
        }
    }

    @NonNull
    @Override
    public Dialog getDialog() {
        // BarrageDialogApi callers get this same instance as a plain Dialog.
        return this;
    }
}
