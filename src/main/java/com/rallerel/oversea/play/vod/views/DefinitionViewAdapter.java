/*
 * Binds one row per video source in the definition panel. It sets the name, shows a VIP badge when
 * needPay is 1, and marks the row selected when its definition equals the current entry's. It then
 * styles the row by the fullscreen flag of the owning DefinitionView. The fields are
 * package-private so the two click listeners it creates can reach the current entry and the
 * panel's controller.
 */
package com.rallerel.oversea.play.vod.views;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rallerel.oversea.play.vod.widget.PlayerRecyclerAdapter;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.res.ResourceIds.ColorIds;
import app.res.ResourceIds.DrawableIds;
import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;

import java.util.List;

class DefinitionViewAdapter extends PlayerRecyclerAdapter<PlayAuthRouterEntity> {
    final PlayAuthRouterEntity entity;
    final DefinitionView definitionView;

    public DefinitionViewAdapter(DefinitionView definitionView, List<PlayAuthRouterEntity> dataList, PlayAuthRouterEntity currentEntity) {
        super(dataList);
        this.definitionView = definitionView;
        this.entity = currentEntity;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return LayoutIds.layout_player_definition_item;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(@NonNull PlayerRecyclerViewHolder holder, int itemPosition, @NonNull PlayAuthRouterEntity entity, @NonNull List<Object> payLoads) {
        PlayAuthRouterEntity.LableStyle playLabelStyle = entity.cornerLabelStyle;

        // Paid selected rows use the corner label colour. With no label style, or with an empty
        // colour, "#DBB361" is used. A colour of "#FF0000" is used as is.
        String lableStyleColor = "#DBB361";
        if (playLabelStyle != null) {
            lableStyleColor = playLabelStyle.color;
        }
        if (TextUtils.isEmpty(lableStyleColor)) {
            lableStyleColor = "#DBB361";
        }

        TextView tvDefinition = (TextView) holder.findView(ViewIds.tvDefinition);
        ImageView ivVip = (ImageView) holder.findView(ViewIds.ivVip);
        ImageView ivHrdGuideMark = (ImageView) holder.findView(ViewIds.ivHrdGuideMark);
        // needPay is compared with 1. Any other value hides the badge.
        ivVip.setVisibility(entity.needPay == 1 ? View.VISIBLE : View.GONE);

        tvDefinition.setText(entity.name);
        // The selected state set here drives the colour branches below.
        tvDefinition.setSelected(entity.definition == this.entity.definition);

        View clContainer = holder.findView(ViewIds.clContainer);

        // In fullscreen the selection is shown by the underline and text colour, and the row has
        // no background.
        if (definitionView.isFullscreen) {
            if (tvDefinition.isSelected()) {
                // A selected paid row takes the label colour. A selected free row takes
                // color_v60_mgtv.
                tvDefinition.setTextColor(entity.needPay == 1 ? Color.parseColor(lableStyleColor) : definitionView.getResources().getColor(ColorIds.color_v60_mgtv));
                holder.setVisibility(ViewIds.v_item_selected_line, View.VISIBLE);
            } else {
                tvDefinition.setTextColor(definitionView.getResources().getColor(ColorIds.color_FFFFFF));
                holder.setVisibility(ViewIds.v_item_selected_line, View.INVISIBLE);
            }
            clContainer.setBackground(null);
        } else {
            // In portrait the selection is shown by a background shape instead, and the underline
            // is always hidden.
            if (tvDefinition.isSelected()) {
                // Color.parseColor throws IllegalArgumentException if the label colour string is
                // not a valid colour.
                tvDefinition.setTextColor(entity.needPay == 1 ? Color.parseColor(lableStyleColor) : definitionView.getResources().getColor(ColorIds.color_FFFFFF));
                clContainer.setBackground(ContextCompat.getDrawable(definitionView.getContext(), DrawableIds.second_float_item_select_shape));
            } else {
                tvDefinition.setTextColor(definitionView.getResources().getColor(ColorIds.color_FFFFFF_50));
                clContainer.setBackground(null);
            }
            holder.setVisibility(ViewIds.v_item_selected_line, View.INVISIBLE);
        }

        // New listeners are set on every bind, so a recycled row always points at the entity it
        // now shows.
        tvDefinition.setOnClickListener(new DefinitionItemClickListener(this, entity));
        ivHrdGuideMark.setOnClickListener(new HdrGuideClickListener(this));
    }
}
