/*
 * Binds each DownloadStateHolder to a cell in the episode number grid, which always uses one
 * layout. Items of type 5, 6 or 7 show the recommend block with a shortened name. All other items
 * show the episode block with their videoIndex. Both blocks get a corner label, selected or
 * unselected styling, and a download icon updated through the fragment. A tap posts message 4 with
 * the holder to the fragment.
 */
package com.rallerel.oversea.play.download;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallerel.oversea.play.views.SelectionView;

import app.dialog.AdapterItem;
import app.core.play.main.R;
import app.offline.download.DownloadStateHolder;
import app.ui.widget.BaseRecyclerAdapter;

import java.util.List;

/**
 * 选集列表适配器
 */
public class NumGridAdapter extends BaseRecyclerAdapter<DownloadStateHolder> {

    /**
     * The host fragment, used for its context, the download icon update and for posting clicks.
     */
    private final FullScreenDownloadListFragment fragment;

    public NumGridAdapter(FullScreenDownloadListFragment fragment, List<DownloadStateHolder> datas) {
        super(datas);
        this.fragment = fragment;
    }

    @Override
    public int obtainLayoutResourceID(int itemType) {
        return R.layout.item_fullscreen_numgrid;
    }

    @Override
    public void setUI(final AdapterItem item, int i, final DownloadStateHolder state, List<Object> list) {
        // The type decides which of the two blocks in the cell is visible. The other block is
        // always hidden so a reused cell does not show both.
        int type = state.data.type;
        if (type == 5 || type == 6 || type == 7) {
            // 推荐项处理
            item.setVisibility(R.id.rlRecommend, View.VISIBLE);
            item.setVisibility(R.id.rl_video, View.GONE);
            String name = state.data.name;
            // Names longer than three characters are shown as their first character plus "...", so
            // "Trailer" becomes "T...". Names of three characters or fewer, and null or empty
            // names, are shown as they are.
            if (!TextUtils.isEmpty(name) && name.length() > 3) {
                // 推荐剧集标题截断处理
                String show = name.substring(0, 1) + "...";
                item.setText(R.id.tvName, show);
            } else {
                item.setText(R.id.tvName, name);
            }
            item.setTextColorList(R.id.tvName, FullScreenDownloadListFragment.getHostContext3(fragment).getResources().getColorStateList(R.color.color_FFFFFF));
            // A missing cornerLabelStyle gives an empty color and an empty label text instead of
            // dereferencing null.
            item.setTextWithBackground(R.id.tvIconStyleRecommend,
                    SelectionView.createCornerDrawable(state.data.cornerLabelStyle == null ? "" : state.data.cornerLabelStyle.color, 6, 1),
                    state.data.cornerLabelStyle == null ? "" : state.data.cornerLabelStyle.font);

            Drawable drawable;
            int color;
            // 推荐项选中处理
            if (state.selected) {
                drawable = ContextCompat.getDrawable(item.getItemView().getContext(), R.drawable.number_episode_shape_selected);
                color = Color.parseColor("#FF4450");
            } else {
                drawable = ContextCompat.getDrawable(item.getItemView().getContext(), R.drawable.number_episode_shape_unselect);
                color = Color.parseColor("#80FFFFFF");
            }
            item.setTextColor(R.id.tvName, color);
            item.setBackground(R.id.rlRecommend, drawable);
            // The recommend block passes its own status, animation and name views; the episode
            // block below passes its separate set.
            FullScreenDownloadListFragment.updateDownloadIcon(fragment, (ImageView) item.getView(R.id.ivDownloadStatusRecomm), (ImageView) item.getView(R.id.ivAnimationRecomm),
                    (TextView) item.getView(R.id.tvName), state);
        } else {
            // 普通剧集处理
            item.setVisibility(R.id.rlRecommend, View.GONE);
            item.setVisibility(R.id.rl_video, View.VISIBLE);
            // videoIndex is an int, so it is turned into text before it is shown.
            item.setText(R.id.tvVideoIndex, String.valueOf(state.data.videoIndex));
            item.setTextColorList(R.id.tvVideoIndex, FullScreenDownloadListFragment.getHostContext4(fragment).getResources().getColorStateList(R.color.color_FFFFFF));
            // This uses the same null handling as the recommend label, through the getColor and
            // getFont accessors.
            item.setTextWithBackground(R.id.tvIconStyleNum,
                    SelectionView.createCornerDrawable(state.data.cornerLabelStyle == null ? "" : state.data.cornerLabelStyle.getColor(), 6, 1),
                    state.data.cornerLabelStyle == null ? "" : state.data.cornerLabelStyle.getFont());

            // 更新选中item背景色
            Drawable drawable;
            int color;
            // 选中高亮
            if (state.selected) {
                drawable = ContextCompat.getDrawable(item.getItemView().getContext(), R.drawable.number_episode_shape_selected);
                color = Color.parseColor("#FF4450");
            } else {
                drawable = ContextCompat.getDrawable(item.getItemView().getContext(), R.drawable.number_episode_shape_unselect);
                color = Color.parseColor("#80FFFFFF");
            }

            item.setTextColor(R.id.tvVideoIndex, color);
            item.setBackground(R.id.rl_video, drawable);

            // The download icon is updated after the selection colors are set, and it receives the
            // index text view together with the holder.
            FullScreenDownloadListFragment.updateDownloadIcon(fragment, (ImageView) item.getView(R.id.ivDownloadStatus), (ImageView) item.getView(R.id.ivAnimation),
                    (TextView) item.getView(R.id.tvVideoIndex), state);
        }

        // 列表点击
        item.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is recreated on each bind so that it captures the holder now shown
                // in this cell.
                FullScreenDownloadListFragment.postMessageWithPayload4(fragment, 4, state);
            }
        });
    }
}
