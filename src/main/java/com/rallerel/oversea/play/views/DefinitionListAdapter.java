/*
 * Binds a list of PlayAuthRouterEntity options into rows of layout_player_definition_item. A row
 * shows as selected when its definition equals that of the entity given to the constructor. Its
 * styling then depends on whether the owning DefinitionView is in full-screen mode. Each bind also
 * attaches a DefinitionItemClickListener to the label and a DefinitionHideClickListener to the
 * guide-mark icon.
 */
package com.rallerel.oversea.play.views;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rallerel.oversea.play.widget.PlayerRecyclerAdapter;
import com.rallerel.oversea.play.widget.PlayerRecyclerViewHolder;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.lib.feature.player.R;

import java.util.List;

public class DefinitionListAdapter
        extends PlayerRecyclerAdapter<PlayAuthRouterEntity> {
    public final DefinitionView definitionView;
    /**
     * Reference entry whose definition marks the selected row; the setUI parameter of the same
     * name shadows it, hence this.entity.
     */
    public final PlayAuthRouterEntity entity;

    public DefinitionListAdapter(DefinitionView definitionView, List list, PlayAuthRouterEntity entity) {
        super(list);
        this.definitionView = definitionView;
        this.entity = entity;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.layout_player_definition_item;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(@NonNull PlayerRecyclerViewHolder holder, int itemPosition, @NonNull PlayAuthRouterEntity entity, @NonNull List<Object> payLoads) {
        // Falls back to "#DBB361" when the style is null or its colour is empty, so parseColor
        // below always gets a non-empty string.
        String color = entity.cornerLabelStyle != null ? entity.cornerLabelStyle.color : "#DBB361";
        if (TextUtils.isEmpty(color)) {
            color = "#DBB361";
        }
        TextView tvDefinition = (TextView) holder.findView(R.id.tvDefinition);
        ImageView ivVip = (ImageView) holder.findView(R.id.ivVip);
        ImageView ivHrdGuideMark = (ImageView) holder.findView(R.id.ivHrdGuideMark);
        ivVip.setVisibility(entity.needPay == 1 ? View.VISIBLE : View.GONE);
        tvDefinition.setText(entity.name);
        tvDefinition.setSelected(entity.definition == this.entity.definition);
        View clContainer = holder.findView(R.id.clContainer);
        if (definitionView.fullScreen) {
            if (tvDefinition.isSelected()) {
                // Paid rows (needPay == 1) take the label colour; Color.parseColor throws
                // IllegalArgumentException if that string is not a valid colour.
                tvDefinition.setTextColor(entity.needPay == 1 ? Color.parseColor(color) : definitionView.getResources().getColor(R.color.color_v60_mgtv));
                // The underline marks the selection only in full-screen mode; INVISIBLE keeps its
                // layout space for unselected rows.
                holder.setVisibility(R.id.v_item_selected_line, View.VISIBLE);
            } else {
                tvDefinition.setTextColor(definitionView.getResources().getColor(R.color.color_FFFFFF));
                holder.setVisibility(R.id.v_item_selected_line, View.INVISIBLE);
            }
            // Every branch sets text colour, underline visibility and background explicitly, so
            // nothing from an earlier bind of the same views survives.
            clContainer.setBackground(null);
        } else {
            if (tvDefinition.isSelected()) {
                tvDefinition.setTextColor(entity.needPay == 1 ? Color.parseColor(color) : definitionView.getResources().getColor(R.color.color_FFFFFF));
                // In windowed mode the selection is shown by this background shape instead of the
                // underline, which stays invisible for all rows.
                clContainer.setBackground(ContextCompat.getDrawable(definitionView.getContext(), R.drawable.second_float_item_select_shape));
            } else {
                tvDefinition.setTextColor(definitionView.getResources().getColor(R.color.color_FFFFFF_50));
                clContainer.setBackground(null);
            }
            holder.setVisibility(R.id.v_item_selected_line, View.INVISIBLE);
        }
        // Fresh listeners on each bind: the label reports this row's entity, and the guide mark
        // hides the definition view.
        tvDefinition.setOnClickListener(new DefinitionItemClickListener(this, entity));
        ivHrdGuideMark.setOnClickListener(new DefinitionHideClickListener(this));
    }
}
