/*
 * Shows a list of playback definitions as rows inside a container and reports which one the user
 * taps. The constructor stores the current definition id and the entity list, and builds only the
 * empty frame. Rows appear once populateDefinitions is called. Each row's title click first
 * re-marks selection across every row through updateSelection, then notifies the listener
 * registered with setCallback. A separate placeholder area forwards its own clicks to the same
 * listener.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import app.feed2.ViewUtils2;

import java.util.List;

public class DefinitionView extends FrameLayout {
    public LinearLayout container;
    public LinearLayout placeHolder;
    private DefinitionListener callback;
    private int definition;
    private List<PlayerSourceRouterEntity> definitions;
    /**
     * The id and list are kept before initView runs, but no rows are built here, so the view stays
     * empty until populateDefinitions is called.
     */
    public DefinitionView(@NonNull Context context, int defId, List<PlayerSourceRouterEntity> entities) {
        super(context);
        definition = defId;
        definitions = entities;
        initView();
    }
    public void initView() {
        // Attaching to this view makes the inflated layout its child, so the later findViewById
        // calls on this can resolve the container and placeholder.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_change_definition, this, true);
        container = findViewById(com.cyvenor.live.R.id.llChangeDefinitionLayout);
        placeHolder = findViewById(com.cyvenor.live.R.id.llPlaceHolder);
        placeHolder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so a click made before setCallback is ignored.
                if (callback != null) {
                    callback.onPlaceholderClick();
                }
            }
        });
    }

    public void populateDefinitions() {
        // A null or empty list, or a current id of -1, leaves the container unchanged with no
        // rows.
        if (definitions == null || definitions.size() == 0 || definition == -1) return;
        for (final PlayerSourceRouterEntity entity : definitions) {
            // The row whose definition equals the id passed to the constructor starts selected; if
            // none match, no row shows a check.
            boolean selected = entity.definition == definition;
            View view = View.inflate(getContext(), R.layout.layout_player_change_definition_item, null);

            TextView title = view.findViewById(com.cyvenor.live.R.id.tvDefinition);
            ImageView check = view.findViewById(R.id.ivDefinition);
            ImageView free = view.findViewById(R.id.ivDefinitionCorner);

            title.setText(entity.name);
            if (selected) {
                title.setSelected(true);
                check.setVisibility(View.VISIBLE);
            } else {
                title.setSelected(false);
                check.setVisibility(View.GONE);
            }
            // Only needPay == 1 gets the corner badge, selected/white text colours and the VIP
            // check icon; other values keep the layout's defaults.
            if (entity.needPay == 1) {
                free.setVisibility(View.VISIBLE);
                int vipColor = getContext().getResources().getColor(com.teltenix.R.color.color_E4B659);
                int whiteColor =  getContext().getResources().getColor(com.teltenix.R.color.color_FFFFFF);
                // The first entry applies when the title is selected. The second, {0}, acts as the
                // fallback for every other state, so an unselected paid title shows white.
                ColorStateList colorStateList = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {0}},
                        new int[]{vipColor, whiteColor});
                title.setTextColor(colorStateList);
                check.setImageResource(R.drawable.icon_player_definition_vip_selected);
            } else {
                free.setVisibility(View.GONE);
            }
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is updated before the listener fires, so the check mark has
                    // already moved when the callback runs.
                    updateSelection(v);
                    if (callback != null) {
                        callback.onDefinitionSelected(entity.definition);
                    }
                }
            });
            ViewUtils2.addView(container, view);
        }
    }

    public void updateSelection(View v) {
        // Only a TextView carries the name used for matching; any other view is ignored.
        if (!(v instanceof TextView)) return;
        String name = ((TextView) v).getText().toString();
        if (TextUtils.isEmpty(name)) return;
        // Rows are matched by their displayed text rather than their id, so two rows with the same
        // name would both end up selected.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            TextView title = view.findViewById(com.cyvenor.live.R.id.tvDefinition);
            ImageView check = view.findViewById(R.id.ivDefinition);
            view.setSelected(false);
            title.setSelected(false);
            check.setVisibility(View.GONE);
            if (title.getText().toString().equals(name)) {
                view.setSelected(true);
                title.setSelected(true);
                check.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setCallback(DefinitionListener callback) {
        this.callback = callback;
    }

    /**
     * onDefinitionSelected receives the tapped entity's definition id; onPlaceholderClick carries
     * no data.
     */
    public interface DefinitionListener {
        void onDefinitionSelected(int definition);

        void onPlaceholderClick();
    }
}
