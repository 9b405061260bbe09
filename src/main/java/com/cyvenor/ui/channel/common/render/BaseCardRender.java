/*
 * Base class for card-style renders. initializeUI applies card styling to the holder's root view
 * and always returns false. Subclasses also get helpers that round an MgFrescoImageView's corners
 * through Fresco RoundingParams. When the view names an overlay colour resource, that colour is
 * added as well.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.generic.RoundingParams;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleUtils;
import com.cyvenor.ui.channel.widget.card.CardStyler;

public abstract class BaseCardRender extends BaseRender {

    /**
     * Means the image view has no overlay colour resource; Android never uses 0 as a resource id.
     */
    public static final int NO_COLOR = 0;

    public BaseCardRender(@NonNull Context context, @NonNull CommonViewHolder holder, @NonNull RenderData data) {
        super(context, holder, data);
    }

    @Override
    public boolean initializeUI() {
        setCardStyle(imageWidget, renderData);
        return false;
    }

    @WithTryCatchRuntime
    protected void setCardStyle(@Nullable CommonViewHolder holder, @Nullable RenderData data) {
        // Missing holder, render data or inner data exits quietly with no styling.
        if (holder == null || data == null || data.data == null) {
            return;
        }
        View rootView = holder.getItemView();
        if (rootView == null) {
            return;
        }
        // Combination cards are never styled, and the data must also pass ModuleUtils.isDataValid.
        if (ModuleUtils.isDataValid(data) && !data.data.isCombinationCard) {
            CardStyler.applyCardStyle(rootView);
        }
    }

    @WithTryCatchRuntime
    protected void setCircleCorner(@Nullable MgFrescoImageView imageView, float radius) {
        // All four corners get the same radius, for example 8 gives 8, 8, 8, 8.
        setCorner(imageView, radius, radius, radius, radius);
    }

    @WithTryCatchRuntime
    protected void setTopCircleCorner(@Nullable MgFrescoImageView imageView, float radius) {
        // Only the top corners are rounded, for example 12 gives 12, 12, 0, 0.
        setCorner(imageView, radius, radius, 0, 0);
    }

    @WithTryCatchRuntime
    protected void setCorner(@Nullable MgFrescoImageView imageView, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        if (imageView == null) {
            return;
        }
        // The radii run clockwise from the top-left corner.
        RoundingParams params = RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        //如果指定了颜色资源，则设置覆盖色
        try {
            if (imageView.overlayColorRes != NO_COLOR){
                params.setOverlayColor(context.getResources().getColor(imageView.overlayColorRes));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        imageView.getHierarchy().setRoundingParams(params);
    }

}
