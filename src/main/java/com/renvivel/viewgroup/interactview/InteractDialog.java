/*
 * Shows a message dialog inside a host parent and passes its button taps to a StoryView. showIn
 * stores the message and adds the view to the parent. A tap on the view itself removes it, the
 * left button sends the stored message to notifyResult, and the right button calls onDismiss.
 */
package com.renvivel.viewgroup.interactview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.velroZo.api.view.StoryView;

import resource.AdResourceIds;
import app.util6.ViewUtils3;

/**
 * 互动弹窗
 */
public class InteractDialog extends SkinnableFrameLayout {

    public Context hostContext;
    public TextView leftButton;
    public TextView rightButton;
    public TextView contentView;
    public LinearLayout twoButtonLayout;
    public StoryView storyView;
    public View verticalDivider, horizontalDivider;

    public InteractDialog(Context context, StoryView stroyView) {
        super(context);
        hostContext = context;
        this.storyView = stroyView;
        initView();
        // Taps on the buttons go to their own listeners, so only a tap elsewhere on this view
        // dismisses it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Null until showIn; the left button sends it unchanged at click time.
     */
    public String message;

    public void initView() {
        LayoutInflater.from(getContext()).inflate(AdResourceIds.LayoutIds.mgmi_interact_common_dialog_layout, this, true);
        leftButton = (TextView) findViewById(AdResourceIds.Id.tvLeftBtn);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                storyView.notifyResult(message);
            }
        });
        rightButton = (TextView) findViewById(AdResourceIds.Id.tvRightBtn);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                storyView.onDismiss();
            }
        });
        contentView = (TextView) findViewById(AdResourceIds.Id.tvContent);
        twoButtonLayout = (LinearLayout) findViewById(AdResourceIds.Id.ll_two_buttons);
        verticalDivider = findViewById(AdResourceIds.Id.dividerVertical);
        horizontalDivider = findViewById(AdResourceIds.Id.ivDividerHor);

    }


    public void showIn(ViewGroup parentView, String msg) {
        // Each call replaces the message that the left button will send.
        this.message = msg;
        ViewUtils3.addViewSafely(parentView, this);

    }

    public void dismiss() {
        // Does nothing when the view is not attached, so repeated calls only remove it once.
        if (getParent() != null) {
            ViewUtils3.removeView((ViewGroup) getParent(), this);
        }
    }


}
