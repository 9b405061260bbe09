/*
 * Overlay with a single play prompt and a back button. showFreeView stores a PlayListener, shows
 * the prompt text and hides the definition row and the tip labels. Tapping the prompt runs onPlay,
 * which sets the static FreeState.mobilePlayAllowed flag to true and then notifies the listener.
 * The back button dispatches "click_back_button" through the LayerCallback given at construction.
 */
package com.velroZo.api.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.velroZo.api.layer.LayerCallback;

import km.AdResourceIds.Id;
import km.AdResourceIds.LayoutIds;
import km.AdResourceIds.StringIds;

import event.InteractEvent;

import yj.FreeState;

@SuppressLint("ViewConstructor")
public class FreeView extends SkinnableFrameLayout {

    private LinearLayout mobilePlayLayout;

    private TextView mobilePlayText;

    private TextView freeText;

    private LinearLayout changeDefinitionLayout;

    private TextView changeDefinitionText;

    private TextView continuePlayText;

    private TextView notifyText;

    private TextView tipsText;

    /**
     * Set by showFreeView and null until then; onPlay checks for that, so it can run before any
     * show call without failing.
     */
    private PlayListener listener;

    /**
     * Used only by the back-button listener, which calls it without a null check.
     */
    private LayerCallback layerCenter;

    public FreeView(Context context, LayerCallback layerCenter) {
        super(context);
        this.layerCenter = layerCenter;
        this.initViews();
    }

    private void initViews() {
        LayoutInflater.from(this.getContext()).inflate(LayoutIds.mgmiinteract_layout_player_free_view,
            this, true);
        tipsText = (TextView) findViewById(Id.tvTips);
        mobilePlayLayout = (LinearLayout) this.findViewById(Id.llMobilePlay);
        mobilePlayText = (TextView) this.findViewById(Id.tvMobilePlay);
        freeText = (TextView) this.findViewById(Id.tvFree);
        changeDefinitionLayout = (LinearLayout) this.findViewById(Id.llChangeDefinition);
        changeDefinitionText = (TextView) this.findViewById(Id.tvChangeDefinition);
        continuePlayText = (TextView) this.findViewById(Id.tvContinuePlay);
        notifyText = (TextView) this.findViewById(Id.tvNotify);
        this.findViewById(Id.mgmi_backImage).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                layerCenter.dispatchEvent(new InteractEvent("click_back_button"),
                    null, null);
            }
        });
    }

    /**
     * activity is used only to read the prompt string. Each call replaces the earlier listener and
     * reapplies all visibility, so the view can be shown again with a new listener.
     */
    public void showFreeView(Activity activity, PlayListener playListener) {
        this.listener = playListener;
        this.mobilePlayLayout.setVisibility(View.VISIBLE);
        mobilePlayText.setVisibility(VISIBLE);
        // The definition row is hidden in this mode, so only the play prompt is on offer.
        changeDefinitionLayout.setVisibility(GONE);
        this.mobilePlayText.setText(activity.getResources().getString(StringIds.mginteract_free_mobile_play));
        mobilePlayText.setOnClickListener(
            new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    onPlay();
                }
            });
        tipsText.setVisibility(GONE);
        freeText.setVisibility(GONE);
        notifyText.setVisibility(GONE);
        notifyText.setVisibility(GONE);
    }

    /**
     * The flag is set before the listener runs, so the listener already sees it true. It is
     * static, so it holds for every FreeView and any other reader, and nothing here sets it back.
     * Being public, it can also be called without a tap.
     */
    public final void onPlay() {
        FreeState.mobilePlayAllowed = true;
        if (this.listener != null) {
            this.listener.onMobilePlay();
        }
    }

    public interface PlayListener {
        void onMobilePlay();
    }


}
