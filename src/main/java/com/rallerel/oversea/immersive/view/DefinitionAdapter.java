/*
 * Binds each definition option to one list row. Each row shows the option's name, shows a VIP icon
 * when needPay is 1, and highlights the row whose definition equals the selectedDefinition held by
 * the owning DefinitionView. Each bind attaches a DefinitionClickListener that writes the clicked
 * definition back to the view, so the adapter and the view share that selection.
 */
package com.rallerel.oversea.immersive.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.immersive.R;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;

import java.util.List;

class DefinitionAdapter extends CommonAdapter<PlayAuthRouterEntity> {

    public final DefinitionView definitionView;

    public DefinitionAdapter(DefinitionView definitionView, List<PlayAuthRouterEntity> data) {
        super(data);
        this.definitionView = definitionView;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.layout_immservice_definition_item;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(@NonNull ViewHelper holder, int itemPosition, @NonNull PlayAuthRouterEntity entity, @NonNull List<Object> payLoads) {
        PlayAuthRouterEntity.LableStyle lableStyle = entity.cornerLabelStyle;
        // The gold colour is the fallback. Both a missing label style and an empty colour string
        // end at this default.
        String color = "#DBB361";
        if (null != lableStyle) {
            color = lableStyle.color;
        }
        if (TextUtils.isEmpty(color)) {
            color = "#DBB361";
        }
        TextView definitionTv = (TextView) holder.findView(R.id.tvDefinition);
        ImageView vipIv = (ImageView) holder.findView(R.id.ivVip);
        ImageView selectIv = (ImageView) holder.findView(R.id.iv_select_tag);
        vipIv.setVisibility(entity.needPay == 1 ? View.VISIBLE : View.GONE);
        definitionTv.setText(entity.name);
        // Rows are matched by definition value, not by position, so every entry with the selected
        // value is highlighted.
        definitionTv.setSelected(entity.definition == definitionView.selectedDefinition);
        if (definitionTv.isSelected()) {
            // A selected paid row uses the label colour; a selected free row uses the theme colour
            // resource.
            definitionTv.setTextColor(entity.needPay == 1 ? Color.parseColor(color) :
                    definitionView.getResources().getColor(R.color.color_v60_mgtv));
            selectIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tick's space, so the text does not shift
            // between selected and unselected rows.
            selectIv.setVisibility(View.INVISIBLE);
            definitionTv.setTextColor(definitionView.getResources().getColor(R.color.color_FFFFFF));
        }

        // A new listener is created on every bind and captures this row's current entity and
        // position.
        definitionTv.setOnClickListener(new DefinitionClickListener(this, entity, itemPosition));
    }

}
