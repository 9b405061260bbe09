/*
 * Builds the definition picker, with one row per video source in controlData.sourceInfo. Each row
 * shows either a plain name or a paid-variant label. initView inflates the container, makes the
 * placeholder area close the picker and reports an exposure. populateItems appends rows into the
 * definitionLayout that initView found, so it needs initView to have run first. Tapping a row
 * moves the selected state to that row and hands its source to controlLayer.hideDefinitionView;
 * tapping the placeholder passes null instead. The lazyInit flag can be set only through the
 * protected constructor; it postpones initView and is forwarded with every hide call.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.control.ControlLayer;
import app.feed2.ViewUtils2;
import com.cyvenor.reporter.ReportManager;

import java.util.List;

public class DefinitionView extends FrameLayout {

    /**
     * 按照清晰度的包装容器
     */
    protected LinearLayout definitionLayout;

    /**
     * 延迟初始化
     */
    protected boolean lazyInit = false;


    /**
     * 上层控制器
     */
    protected ControlLayer controlLayer;

    public DefinitionView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initView();
    }

    /**
     * With lazyInit true the caller must invoke initView itself before populateItems, or
     * definitionLayout is still null.
     */
    protected DefinitionView(Context context, ControlLayer controlLayer, boolean lazyInit) {
        super(context);
        this.lazyInit = lazyInit;
        this.controlLayer = controlLayer;
        if (!lazyInit) {
            initView();
        }
    }

    /**
     * Each run reports one exposure of button "95" through reportButton(true, ...), paired with
     * the reportButton(false, ...) call made when the placeholder is tapped.
     */
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_definition, this, true);
        definitionLayout = findViewById(R.id.llChangeDefinitionLayout);

        View placeHolder = findViewById(R.id.llPlaceHolder);

        placeHolder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 上报点击事件
                controlLayer.playerController.reportButton(false, "95");
                ReportManager.getInstance().reportCv("c_bofangqingxidu", "v_play", null);
                // The placeholder passes null where row clicks pass their own source.
                controlLayer.hideDefinitionView(null, lazyInit);
            }
        });

        // 上报展现事件
        controlLayer.playerController.reportButton(true, "95");

    }

    /**
     * Returns without adding rows when there is no source list, when the list is empty, or when
     * currentDefinition is -11.
     */
    public void populateItems() {
        if (controlLayer.controlData.sourceInfo == null
                || controlLayer.controlData.sourceInfo.videoSources == null
                || controlLayer.controlData.sourceInfo.videoSources.size() == 0) {
            // 如果没有有用的数据，后续就不需要继续执行了
            return;
        }

        if (controlLayer.controlData.currentDefinition == -11) {
            return;
        }

        List<PlayerSourceRouterEntity> videoSources = controlLayer.controlData.sourceInfo.videoSources;

        // Rows are added in the order of videoSources. The row whose definition equals
        // currentDefinition starts out selected.
        for (final PlayerSourceRouterEntity source : videoSources
        ) {
            View itemView = View.inflate(getContext(), R.layout.layout_player_definition_item, null);
            // 普通清晰度文字
            TextView definitionText = itemView.findViewById(R.id.tvDefinition);

            // In lazy mode the background the layout gives the plain label is removed.
            if (lazyInit) {
                definitionText.setBackground(null);
            }

            // 稍微强调的清晰度文字
            TextView vipDefinitionText = itemView.findViewById(R.id.tvVip);
            // A needPay of 1 shows tvVip and hides tvDefinition, and any other value does the
            // reverse, so each row has exactly one visible label.
            if (source.needPay == 1) {
                vipDefinitionText.setVisibility(VISIBLE);
                definitionText.setVisibility(GONE);
                String vipText = getContext()
                        .getString(R.string.vip_definition, source.name);
                SpannableString spannableString = new SpannableString(vipText);
                // The two branches color different ranges of the formatted vip_definition text.
                // App type 6 gives the whole text #DBB361 and colors white the characters from
                // index 5 for the length of source.name (a name "1080P" gives indices 5 to 10).
                // Otherwise the whole text is white, and the characters from name.length() to the
                // end get #DBB361.
                if (GlobalConfig2.getAppType() == 6) {
                    vipDefinitionText.setTextColor(Color.parseColor("#DBB361"));
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFFFF)), 5, 5 + source.name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    vipDefinitionText.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DBB361")), source.name.length(), vipText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                vipDefinitionText.setText(spannableString);
                if (source.definition == controlLayer.controlData.currentDefinition) {
                    vipDefinitionText.setSelected(true);
                } else {
                    vipDefinitionText.setSelected(false);
                }

                vipDefinitionText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the selected state on both labels of every row, so only the
                        // tapped row stays selected. view is the tapped tvVip itself, so
                        // findViewById on it returns that same view.
                        for (int i = 0; i < definitionLayout.getChildCount(); i++) {
                            View vew = definitionLayout.getChildAt(i);
                            if (vew.findViewById(R.id.tvVip).isSelected()) {
                                vew.findViewById(R.id.tvVip).setSelected(false);
                            }
                            if (vew.findViewById(R.id.tvDefinition).isSelected()) {
                                vew.findViewById(R.id.tvDefinition).setSelected(false);
                            }
                        }
                        view.findViewById(R.id.tvVip).setSelected(true);
                        controlLayer.hideDefinitionView(source, lazyInit);
                    }
                });
            } else {
                definitionText.setVisibility(VISIBLE);
                vipDefinitionText.setVisibility(GONE);
                definitionText.setText(source.name);
                if (source.definition == controlLayer.controlData.currentDefinition) {
                    definitionText.setSelected(true);
                } else {
                    definitionText.setSelected(false);
                }
                definitionText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same reset as in the paid branch, after which the plain label is
                        // selected and its source handed on.
                        for (int i = 0; i < definitionLayout.getChildCount(); i++) {
                            View vew = definitionLayout.getChildAt(i);
                            if (vew.findViewById(R.id.tvDefinition).isSelected()) {
                                vew.findViewById(R.id.tvDefinition).setSelected(false);
                            }
                            if (vew.findViewById(R.id.tvVip).isSelected()) {
                                vew.findViewById(R.id.tvVip).setSelected(false);
                            }
                        }
                        view.findViewById(R.id.tvDefinition).setSelected(true);
                        controlLayer.hideDefinitionView(source, lazyInit);
                    }
                });
            }

            ViewUtils2.addView(definitionLayout, itemView);
        }
    }
}
