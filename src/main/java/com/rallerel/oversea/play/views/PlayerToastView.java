/*
 * Inflates a player toast layout holding one text view, sets its message once at construction, and
 * offsets it from the bottom according to the stored video mode.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import playstate.GlobalDataStore;
import util.DensityUtil;

public class PlayerToastView extends MgFrameLayout {
    public TextView toastText;

    public PlayerToastView(@NonNull Context context, String txt) {
        super(context);
        initViews(txt);
    }

    @WithTryCatchRuntime
    private void initViews(String txt) {
        LayoutInflater.from(getContext()).inflate(PlayResources.LayoutRes2.layout_player_toast,  this, true);
        toastText = findViewById(PlayResources.IdRes.tvToast);
        int screenModel = GlobalDataStore.getInstance().getInt("KEY_VIDEO_MODE");
        // The cast needs the text's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toastText.getLayoutParams();
        int bottomMargin;
        // Modes 0 and 2 get a 37 dp bottom margin and any other mode gets 67 dp, converted to
        // pixels for this device.
        if (screenModel == 0 || screenModel == 2) {
            bottomMargin = DensityUtil.dip2px(getContext(), 37);
        } else {
            bottomMargin = DensityUtil.dip2px(getContext(), 67);
        }
        layoutParams.bottomMargin = bottomMargin;
        toastText.setLayoutParams(layoutParams);
        toastText.setText(txt);
    }


    @WithTryCatchRuntime
    public String getTxt(){
        // Returns an empty string when the text view was never bound.
        return toastText != null ? toastText.getText().toString() : "";
    }
}
