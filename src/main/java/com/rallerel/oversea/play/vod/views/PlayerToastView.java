/*
 * Builds a player toast from an inflated layout and a given text, placing the text above the
 * bottom edge by a distance that depends on the current video mode; getTxt reads the text back.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import app.util7.ScreenUtil;
import app.vod.VodPlayerState;

import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class PlayerToastView extends MgFrameLayout {
    private TextView toastText;

    public PlayerToastView(@NonNull Context context, String txt) throws Throwable {
        super(context);
        initViews(txt);
    }

    @WithTryCatchRuntime
    private void initViews(String txt) {
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.layout_player_toast, this, true);
        this.toastText = this.findViewById(ResourceIds.ViewIds.tvToast);
        int currentMode = VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE");
        // The margin is changed on the text view's existing RelativeLayout params and then set
        // back, so the other layout rules from the XML stay in place. A stored mode of 1, for
        // example, gives 67 dp, converted to pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toastText.getLayoutParams();
        // video modes 0 and 2 use the lower margin
        layoutParams.bottomMargin = currentMode != 0 && currentMode != 2 ?
                ScreenUtil.toPixelsFromDp(getContext(), 67f) : ScreenUtil.toPixelsFromDp(getContext(), 37f);
        toastText.setLayoutParams(layoutParams);

        toastText.setText(txt);
    }

    @WithTryCatchRuntime
    public String getTxt() {
        // Returns an empty string when the text view was never assigned.
        return this.toastText != null ? this.toastText.getText().toString() : "";
    }

}
