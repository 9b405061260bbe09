/*
 * Inflates the skip-ad notice layout into this frame and wires its close icon so that a tap asks
 * the given PlayerControlLayer to close the notice.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.player.layer.control.PlayerControlLayer;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;

public class SkipAdNotifyView extends MgFrameLayout{

    public static final String TAG = "SkipAdNotifyView";

    public PlayerControlLayer controller;

    public SkipAdNotifyView(@NonNull Context context, PlayerControlLayer controller) {
        super(context);
        this.controller = controller ;
        initViews();

    }

    public void initViews(){
        // Passing this with attach set to true puts the inflated views inside this frame, which is
        // what lets findViewById below locate the close icon.
        LayoutInflater.from(getContext()).inflate(PlayResources.LayoutRes2.layout_player_notify_skip_ad,this,true);
        View ivCloser = findViewById(PlayResources.IdRes.ivNotifyCloser);
        ivCloser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller field is read when the tap happens, so it uses whatever
                // controller is assigned at that moment.
                controller.closeSkipAdNotify();
            }
        });
    }

}
