/*
 * VIP prompt overlay with a button, a bubble text, a title and a back view. bindEntry fills each
 * text from the entry's aaa fields only when that field is non-empty, so the layout's own texts
 * stay otherwise. It also attaches click handlers that send jump_vip_url and click_back_button
 * events to the LayerCallback.
 */
package com.velroZo.api.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.velroZo.api.layer.LayerCallback;
import com.velroZo.bean.SourceEntry;

import event.InteractEvent;

import resources.R;

/**
 * vip view
 */
public class VipView extends SkinnableFrameLayout {
    
    public LayerCallback layerCallback;
    public Button vipButton;
    public TextView bubbleText, titleText;
    public View backView;

    public VipView(Context context, LayerCallback callback) {
        super(context);
        layerCallback = callback;
        initViews(context);
    }
    
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.mgmi_layout_player_vip_view, this, true);
        vipButton = (Button) findViewById(R.id.mgmi_btnVip);
        bubbleText = (TextView) findViewById(R.id.mgmi_tvVipBubble);
        titleText = (TextView) findViewById(R.id.mgmi_tvVipTitle);
        backView=findViewById(R.id.mgmi_backImage);
    }

    public void bindEntry(SourceEntry entry) {
        // A null entry or data leaves the view unbound: texts are untouched and no click listeners
        // are set, so the button and back view do nothing until a valid entry arrives.
        if (entry!=null&&entry.data != null) {
            if (entry.data.aaa != null && !TextUtils.isEmpty(entry.data.aaa.preview_tail_tips)) {
                // The bubble is only ever made visible here and never hidden, so a later entry
                // without tail tips keeps the earlier bubble shown.
                bubbleText.setVisibility(VISIBLE);
                bubbleText.setText(entry.data.aaa.preview_tail_tips);
            }
            if (entry.data.aaa != null && !TextUtils.isEmpty(entry.data.aaa.play_tips)) {
                titleText.setText(entry.data.aaa.play_tips);
            }
            if (entry.data.aaa != null && !TextUtils.isEmpty(entry.data.aaa.play_button)) {
                vipButton.setText(entry.data.aaa.play_button);
            }
            // Listeners are set again on each call with a usable entry, replacing the previous
            // ones.
            vipButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    layerCallback.dispatchEvent(new InteractEvent("jump_vip_url"), null, null);
                }
            });

            backView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    layerCallback.dispatchEvent(new InteractEvent("click_back_button"), null, null);
                }
            });

        }
    }
}
