/*
 * Builds a subtitle picker panel for the VOD player. The constructor stores its inputs, inflates
 * one of two layouts chosen by fullScreen, then fills a vertical list from the subtitle list and
 * current subtitle kept in VodPlayerState's moonbox. Tapping the cancel view or a row hides the
 * float view through the ControlLayerViewController. A row tap also stores the chosen subtitle,
 * posts a VOD_FETCH_REAL_SUBTITLE_SOURCE message on the VodMessage beacon channel and reports
 * event 78. Ancestor views are asked not to intercept touches inside the panel.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.ResourceIds;
import app.util7.CollectionUtils;
import app.vod.VodMessage;
import app.vod.VodPlayerState;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayerViewController;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerAdapter;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

public class SubtitleView extends MgFrameLayout {

    /**
     * Chooses the inflated layout and the row styling, and is passed to hideFloatView on every
     * close.
     */
    public boolean fullScreen;
    public Context context;
    public ControlLayerViewController playerLayer;

    /**
     * The fields must be set before initViews and initAdapter, which read fullScreen and
     * playerLayer. initViews must run first because initAdapter looks up rvList in the layout it
     * inflates.
     */
    public SubtitleView(@NonNull Context context, ControlLayerViewController laysr, boolean fullScreen) {
        super(context);
        this.context = context;
        this.playerLayer = laysr;
        this.fullScreen = fullScreen;
        initViews();
        initAdapter();
    }

    public void initAdapter() {
        try {
            // Both values are read from the shared moonbox by key. A value of the wrong type
            // throws ClassCastException, which the catch below handles.
            List<PlayerSubtitleEntity.TitleBean> list = (List<PlayerSubtitleEntity.TitleBean>) VodPlayerState.getMoonbox().get("KEY_SUBTITLE_LIST");
            PlayerSubtitleEntity.TitleBean selectedItem = (PlayerSubtitleEntity.TitleBean) VodPlayerState.getMoonbox().get("KEY_CUR_SUBTITLE");
            // When the list counts as empty, neither a layout manager nor an adapter is set, so
            // the panel shows no rows.
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            List<PlayerSubtitleEntity.TitleBean> finalList = list;

            MGRecyclerView rvList = (MGRecyclerView) this.findViewById(ResourceIds.ViewIds.rvList);
            LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvList.setLayoutManager(layoutManager);
            PlayerRecyclerAdapter adapter = new PlayerRecyclerAdapter<PlayerSubtitleEntity.TitleBean>(list) {
                @Override
                public void setUI(PlayerRecyclerViewHolder holder, int i, PlayerSubtitleEntity.TitleBean bean, @NonNull List<Object> payloads) {
                    // Matches by reference, not equals, so only the exact instance stored under
                    // KEY_CUR_SUBTITLE is highlighted. The click handler stores a list element,
                    // which keeps this consistent. selectedItem is captured once, so highlighting
                    // does not change until a new adapter is built.
                    boolean isCurrent = selectedItem != null && selectedItem == bean;

                    holder.setText(ResourceIds.ViewIds.tv_subtitle, bean.name);
                    View container = holder.findView(ResourceIds.ViewIds.rlContainer);

                    // In full screen, the current row gets color_v60_mgtv and a visible selected
                    // line, and other rows get white; the background is always cleared. Otherwise
                    // the current row gets the select shape background and white, other rows get
                    // color_FFFFFF_50, and the line stays invisible.
                    if (fullScreen) {
                        holder.setImageColor(ResourceIds.ViewIds.tv_subtitle,
                                isCurrent ? getResources().getColor(ResourceIds.ColorIds.color_v60_mgtv) : getResources().getColor(ResourceIds.ColorIds.color_FFFFFF));
                        holder.setTextColorRes(ResourceIds.ViewIds.v_item_selected_line, selectedItem == bean ? VISIBLE : INVISIBLE);
                        container.setBackground(null);
                    } else {
                        if (isCurrent) {
                            holder.setImageColor(ResourceIds.ViewIds.tv_subtitle, getResources().getColor(ResourceIds.ColorIds.color_FFFFFF));
                            container.setBackground(ContextCompat.getDrawable(SubtitleView.this.getContext(), ResourceIds.DrawableIds.second_float_item_select_shape));
                        } else {
                            holder.setImageColor(ResourceIds.ViewIds.tv_subtitle, getResources().getColor(ResourceIds.ColorIds.color_FFFFFF_50));
                            container.setBackground(null);
                        }
                        holder.setTextColorRes(ResourceIds.ViewIds.v_item_selected_line, INVISIBLE);
                    }

                    holder.setOnClickListener2(ResourceIds.ViewIds.tv_subtitle, new OnClickListener() {
                        @Override
                        @WithTryCatchRuntime
                        public void onClick(View v) {
                            // Hiding comes first, so the panel closes even when i is past the list
                            // end.
                            playerLayer.hideFloatView(fullScreen);
                            // Skips the update, message and report when i is not a valid index
                            // into finalList.
                            if (finalList.size() > i) {
                                VodPlayerState.getMoonbox().put("KEY_CUR_SUBTITLE", finalList.get(i));
                                VodMessage message = BeaconBuilder.create(VodMessage.class, "VOD_FETCH_REAL_SUBTITLE_SOURCE")
                                        .data(finalList.get(i))
                                        .build();
                                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(message);
                                // Reports the selection captured at build time against the tapped
                                // one. For example, current en and tapped fr give
                                // lang=en&reflang=fr. With no current selection, tapping fr gives
                                // lang=&reflang=fr.
                                PfcReporter.getInstance().reportPfcWithMessage(78,
                                        "lang=" + (selectedItem != null ? selectedItem.language : "") + "&reflang=" + finalList.get(i).language);
                            }
                        }
                    });

                }

                @Override
                public int obtainLayoutResourceID(int i) {
                    return ResourceIds.LayoutIds.layout_player_subtitle_item;
                }
            };
            rvList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void initViews() {
        LayoutInflater.from(getContext()).inflate(
                fullScreen ? ResourceIds.LayoutIds.layout_player_fullscreen_float : ResourceIds.LayoutIds.layout_player_fullscreen_portrait,
                this, true);
        this.findViewById(ResourceIds.ViewIds.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playerLayer.hideFloatView(fullScreen);
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Requested on every intercept pass so that ancestors do not take over gestures inside the
        // panel. Whether this view itself intercepts still follows the default.
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

}
