/*
 * Deprecated picker that lists the definitions held in controller.definitionData. Construction
 * inflates the container and adds one row per definition; a row shows either a plain name or, for
 * a paid entry, the name with a colored suffix. Tapping a row clears the selected state in every
 * row, selects the tapped label and calls controller.switchDefinition with that entry and whether
 * it is paid. Tapping the placeholder area calls switchDefinition with null.
 */
package com.velroZo.api.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bk.InteractController;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.velroZo.bean.SourceEntry;

import km.AdResourceIds.Id;
import km.AdResourceIds.LayoutIds;
import km.AdResourceIds.StringIds;

import app.util6.ViewUtils3;

@Deprecated
@SuppressLint("ViewConstructor")
public class DefinitionView extends SkinnableFrameLayout {


    private LinearLayout definitionContainer;
    /**
     * Source of definitionData and target of every switchDefinition call; it is assigned before
     * initViews, which reads it at once.
     */
    private InteractController controller;

    public DefinitionView(@NonNull Context context, InteractController controller) {
        super(context);
        this.controller = controller;
        initViews();
    }

    /**
     * Returns without adding anything when the data, its list or its current definition is null,
     * or when the list is empty. The constructor already runs this once through initViews.
     */
    public void addDefinitionItems() {
        if (controller.definitionData == null || controller.definitionData.definitions == null
            || controller.definitionData.getCurrentDefinition() == null || controller.definitionData.definitions.size() == 0) {
            return;
        }
        for (SourceEntry.Data.Definition definition : controller.definitionData.definitions) {
            View view = View.inflate(getContext(), LayoutIds.mginteract_layout_player_definition_item, null);
            TextView definitionText = view.findViewById(Id.tvDefinition);
            TextView tvVip = view.findViewById(Id.tvVip);
            // needPay 1 marks a paid entry: the VIP label is shown and the plain label hidden, so
            // each row has only one visible label.
            if (definition.needPay == 1) {
                tvVip.setVisibility(VISIBLE);
                definitionText.setVisibility(GONE);
                String definitionTextText = definition.name + getContext().getString(StringIds.mginteract_vip_definition);
                SpannableString spannableString = new SpannableString(definitionTextText);
                // The span starts at the end of the name, so only the appended suffix is colored:
                // for a name of 5 characters and a suffix of 4, it covers characters 5 to 9.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DBB361")), definition.name.length(), definitionTextText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvVip.setText(spannableString);
                tvVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both labels in every row are cleared, because the selected label in
                        // another row may be either one, depending on whether that row is paid.
                        for (int i = 0; i < definitionContainer.getChildCount(); i++) {
                            View view = definitionContainer.getChildAt(i);
                            if (view.findViewById(Id.tvVip).isSelected()) {
                                view.findViewById(Id.tvVip).setSelected(false);
                            }
                            if (view.findViewById(Id.tvDefinition).isSelected()) {
                                view.findViewById(Id.tvDefinition).setSelected(false);
                            }
                        }
                        // v is the tapped tvVip itself, and a view's findViewById returns the view
                        // when its own id matches, so this selects v.
                        v.findViewById(Id.tvVip).setSelected(true);
                        controller.switchDefinition(definition, true);
                    }
                });
            } else {
                definitionText.setVisibility(VISIBLE);
                tvVip.setVisibility(GONE);
                definitionText.setText(definition.name);
                definitionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < definitionContainer.getChildCount(); i++) {
                            View view = definitionContainer.getChildAt(i);
                            if (view.findViewById(Id.tvDefinition).isSelected()) {
                                view.findViewById(Id.tvDefinition).setSelected(false);
                            }
                            if (view.findViewById(Id.tvVip).isSelected()) {
                                view.findViewById(Id.tvVip).setSelected(false);
                            }
                        }
                        v.findViewById(Id.tvDefinition).setSelected(true);
                        // false marks a free entry here, while the paid branch passes true.
                        controller.switchDefinition(definition, false);
                    }
                });
            }

            ViewUtils3.addViewSafely(definitionContainer, view);
        }
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.mginteract_layout_player_definition, this, true);
        definitionContainer = findViewById(Id.llChangeDefinitionLayout);
        // The placeholder tap passes a null definition instead of a row entry.
        findViewById(Id.llPlaceHolder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.switchDefinition(null, false);
            }
        });

        // Rows are built only after definitionContainer is assigned, since addDefinitionItems adds
        // into it.
        addDefinitionItems();
    }

}
