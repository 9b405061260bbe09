/*
 * Small notice view with a close icon. The constructor inflates the layout and wires the icon to
 * controller.closeSkipAdNotify; nothing in this class removes or hides the view itself.
 */
package com.velroZo.api.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import bk.InteractController;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import km.AdResourceIds.Id;
import km.AdResourceIds.LayoutIds;

@SuppressLint("ViewConstructor")
public class SkipAdNotifyView extends SkinnableFrameLayout {

    /**
     * Must be non-null when the icon is tapped, since the click calls it without a check.
     */
    private InteractController controller;

    public SkipAdNotifyView(@NonNull Context context, InteractController controller) {
        super(context);
        this.controller = controller;
        initViews();
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.mgmi_layout_player_notify_skip_ad, this, true);
        findViewById(Id.ivNotifyCloser).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.closeSkipAdNotify();
            }
        });
    }
}
