/*
 * Builds a titleless gift tips dialog from a fixed layout. Both its close button and its
 * acknowledge text close it, while taps outside do not.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import res.AppResources;

/**
 * 直播礼物提示弹窗
 */

public class ErlangLiveGiftTipsDialog extends Dialog {

    public ErlangLiveGiftTipsDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    @WithTryCatchRuntime
    private void initView() {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutIds.erlang_dialog_live_gift_tips);
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView titleText = findViewById(AppResources.ViewIds.tv_title);
        TextView contentText = findViewById(AppResources.ViewIds.tv_content);
        TextView confirmButton = findViewById(AppResources.ViewIds.tv_know);
        Button closeButton = findViewById(AppResources.ViewIds.bt_close);

        // Both buttons share one listener, and each one simply dismisses this dialog.
        View.OnClickListener closeListener = new DismissClickListener(this);
        closeButton.setOnClickListener(closeListener);
        confirmButton.setOnClickListener(closeListener);
        
        // Touches outside the dialog no longer cancel it, so the two buttons are the on-screen way
        // to close it.
        setCanceledOnTouchOutside(false);
    }
}
