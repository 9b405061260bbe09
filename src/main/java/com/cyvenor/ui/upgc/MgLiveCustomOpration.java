/*
 * Handles the custom operations the live SDK calls back into. Detail jumps go straight to the
 * shared JumpManager. A bind-mobile request shows a cancelable alert: its right button closes the
 * alert and opens the phone-binding web page, and its left button only closes it.
 */
package com.cyvenor.ui.upgc;

import android.app.Activity;
import android.content.Context;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.DialogUtil;
import com.rallerel.imgo.widget.CommonAlertDialog;
import com.rallerel.mglive.open.ICustomOpSDK;
import com.cyvenor.common.jump.JumpManager;
import com.cyvenor.ui.browser.WebActivity;

/**
 * mgliveSDK需要实现的接口回调，处理自定义操作
 */
public class MgLiveCustomOpration implements ICustomOpSDK {

    /**
     * Holds the alert currently shown, so a later bind-mobile request can close it first and the
     * button handlers can dismiss it.
     */
    private CommonAlertDialog mDialog;

    /**
     * 自定义跳转到详情接口
     *
     * @param activity   跳转起始Activity实例
     * @param detailType 详情类型
     * @param detailData 详情数据
     */
    @Override
    public void custonJumpToDetails(Activity activity, String detailType, String detailData) {
        JumpManager.getInstance().jumpToDetails(activity, detailType, detailData);
    }

    @Override
    public void jumpToBindMobile(final Context context) {
        // Closing the earlier alert before it is replaced keeps at most one bind-phone alert open
        // at a time.
        DialogUtil.dismissSafely(mDialog);
        mDialog = new CommonAlertDialog(context, R.style.LiveAlertDialogTheme);
        mDialog.setContent(context.getString(R.string.imgo_login_binding_phone_title)).setLeftButton(R.string.imgo_login_binding_phone_left).setRightButton(R.string.imgo_login_binding_phone_right).
                withCancelable(true).withCanceledOnTouchOutside(true).setOnButtonClickListener(new CommonAlertDialog.ButtonClickListener(mDialog) {
            @Override
            public void onRightClick() {
                super.onRightClick();
                // Reads the field through the outer instance, so the handler closes whichever
                // alert the field holds at click time.
                DialogUtil.dismissSafely(MgLiveCustomOpration.this.mDialog);
                WebActivity.startBindPhone(context);
            }

            @Override
            public void onLeftClick() {
                super.onLeftClick();
                DialogUtil.dismissSafely(MgLiveCustomOpration.this.mDialog);
            }
        });
        mDialog.showDialog();
    }
}
