/*
 * Binds each video source entity as one row of the definition picker. A row counts as selected
 * when its definition equals that of the entity passed in at construction. The text color,
 * selected underline and background then depend on whether the owning DefinitionView is
 * fullscreen. A tap on the row text goes to DefinitionItemClickListener; a tap on the HDR guide
 * mark hides the picker through HideDefinitionClickListener.
 */
package com.rallerel.oversea.play.views;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.widget.PlayerRecyclerAdapter;
import com.rallerel.oversea.play.widget.PlayerRecyclerViewHolder;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

class DefinitionAdapter extends PlayerRecyclerAdapter<PlayAuthRouterEntity> {

    public final DefinitionView definitionView;
    /**
     * Fixed for the adapter's lifetime; the highlight does not move until a new adapter is built.
     */
    public final PlayAuthRouterEntity selectedEntity;

    public DefinitionAdapter(DefinitionView view, List<PlayAuthRouterEntity> list, PlayAuthRouterEntity selectedEntity) {
        super(list);
        this.definitionView = view;
        this.selectedEntity = selectedEntity;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(@NonNull PlayerRecyclerViewHolder holder, int position, @NonNull final PlayAuthRouterEntity entity, @NonNull List<Object> payLoads) {
        PlayAuthRouterEntity.LableStyle cornerLabelStyle = entity.cornerLabelStyle;
        // Falls back to "#DBB361" when the entity has no label style or an empty color. The color
        // is used only for the text of a selected paid row.
        String color = null != cornerLabelStyle && !TextUtils.isEmpty(cornerLabelStyle.color) ? cornerLabelStyle.color : "#DBB361";
        TextView definitionView = (TextView) holder.getView(PlayResources.id.tvDefinition);
        ImageView ivVipView = (ImageView) holder.getView(PlayResources.id.ivVip);
        ImageView ivHdrGuideMark = (ImageView) holder.getView(PlayResources.id.ivHrdGuideMark);
        // Only needPay == 1 shows the VIP badge; any other value hides it.
        int visible = entity.needPay == 1 ? View.VISIBLE : View.GONE;
        ivVipView.setVisibility(visible);
        definitionView.setText(entity.name);
        definitionView.setSelected(entity.definition == selectedEntity.definition);
        View clTopContainer = holder.getView(PlayResources.id.clContainer);
        // Fullscreen marks the selection with an underline and no background. Portrait uses a
        // background shape and always hides the underline.
        if (this.definitionView.fullscreen) {
            if (definitionView.isSelected()) {
                definitionView.setTextColor(entity.needPay == 1 ? Color.parseColor(color) : this.definitionView.getResources().getColor(PlayResources.color.color_v60_mgtv));
                // In this branch the selected line switches between VISIBLE and INVISIBLE, not
                // GONE, so the row keeps the same height.
                holder.setVisibility(PlayResources.id.v_item_selected_line, View.VISIBLE);
            } else {
                definitionView.setTextColor(this.definitionView.getResources().getColor(PlayResources.color.color_FFFFFF));
                holder.setVisibility(PlayResources.id.v_item_selected_line, View.INVISIBLE);
            }
            // Background and line visibility are set on every branch because holders are recycled.
            // A row that once showed the selected style would otherwise keep it.
            clTopContainer.setBackground(null);
        } else {
            if (definitionView.isSelected()) {
                definitionView.setTextColor(entity.needPay == 1 ? Color.parseColor(color) : this.definitionView.getResources().getColor(PlayResources.color.color_FFFFFF));
                clTopContainer.setBackground(ContextCompat.getDrawable(this.definitionView.getContext(), PlayResources.drawable.second_float_item_select_shape));
            } else {
                definitionView.setTextColor(this.definitionView.getResources().getColor(PlayResources.color.color_FFFFFF_50));
                clTopContainer.setBackground(null);
            }
            holder.setVisibility(PlayResources.id.v_item_selected_line, View.INVISIBLE);
        }
        // A new listener on each bind captures this row's entity, so a recycled holder never
        // reports a previous row's source.
        definitionView.setOnClickListener(new DefinitionItemClickListener(this, entity));

        ivHdrGuideMark.setOnClickListener(new HideDefinitionClickListener(this));
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        // Every row type uses the same item layout.
        return PlayResources.layout.layout_player_definition_item;
    }
}
