/*
 * Shows a card as a three-column vertical grid of at most six entries from dataList, each with an
 * image, description, name and info text. init checks the base data first, then builds itemList
 * with initJoinPoints, and only then creates the adapter and layout manager over that list. When
 * dataList has more than six entries, the rlShowMore view is shown and its clicks come to onClick.
 * onClick removes incomplete entries from videoInfo.series in place and hands the section title,
 * the series, the full dataList and the adapter callback to the SeriesSelectListener. The
 * listeners are read at click time, so their setters may run before or after init.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.widget.ListAdapterHost;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PortPicSixRender extends PlayerRender implements View.OnClickListener {
    /**
     * The entries actually shown: the first six of dataList, or all of them when there are six or
     * fewer; it stays null until init gets past isInitDataValid.
     */
    private List itemList;
    /**
     * Read only when rlShowMore is tapped; if it is still null, a tap only filters the series
     * list.
     */
    private SeriesSelectListener seriesListener;
    private ListAdapterHost.AdapterCallback adapterListener;

    public PortPicSixRender(Context context, PlayerRecyclerViewHolder viewHolder, PlayerInfoEntity.VideoInfo videoInfo, CategoryBean category, List dataList, RenderListener listener) {
        super(context, viewHolder, videoInfo, category, dataList, listener);
    }

    @Override
    @WithTryCatchRuntime
    public void init() {
        // When the base check fails, init returns before touching any view, so itemList stays
        // null.
        if (!isInitDataValid()) {
            return;
        }

        ((RecyclerView.LayoutParams) viewHolder.getView(R.id.itemView).getLayoutParams()).leftMargin = ScreenUtil.dip2px(context, 10.0f);

        // Must run before the adapter is built, because the adapter is created over the itemList
        // reference this call assigns; built earlier, it would get null or the previous list.
        initJoinPoints();

        PlayerRecyclerAdapter<PlayerVideoBean> adapter = new PlayerRecyclerAdapter<PlayerVideoBean>(itemList) {
            @Override
            public int getItemLayout(int position) {
                return R.layout.player_imgtxt_grid_item;
            }

            @Override
            public void setUI(PlayerRecyclerViewHolder viewHolder, int posInList, PlayerVideoBean player, @NonNull List<Object> payloads) {
                bindItem(viewHolder, posInList, player, payloads);
            }

            private void bindItem(PlayerRecyclerViewHolder viewHolder, int posInList, PlayerVideoBean player, @NonNull List<Object> payloads) {
                viewHolder.setImageByUrl(context, R.id.ivImage, player.image, R.drawable.shape_placeholder);

                showDesc(viewHolder, player);

                // Null name or info become "", so a recycled holder never keeps the text of the
                // item it showed before.
                viewHolder.setText(R.id.tvName, player.name == null ? "" : player.name);
                viewHolder.setText(R.id.tvInfo, player.info == null ? "" : player.info);
            }
        };

        PlayerNestRecyclerView recyclerView = (PlayerNestRecyclerView) viewHolder.getView(R.id.rvList);
        // Three columns, so six entries fill exactly two rows; four entries give one full row and
        // one cell in the second.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        innerClick(adapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only rlShowMore is handled; initJoinPoints registers this listener on that view alone.
        if (v.getId() == R.id.rlShowMore) {
            if (!ListUtil.isEmpty(videoInfo.series)) {
                Iterator<PlayerInfoEntity.VideoInfo.SeriesBean> iterator = videoInfo.series.iterator();
                while (iterator.hasNext()) {
                    PlayerInfoEntity.VideoInfo.SeriesBean b = iterator.next();
                    // Drops null entries and those missing a title or clipId. The removal changes
                    // the list held by videoInfo itself, not a copy.
                    if (b == null || TextUtils.isEmpty(b.title) || TextUtils.isEmpty(b.clipId)) {
                        iterator.remove();
                    }
                }
            }
            if (seriesListener != null) {
                // The series goes out only when dataType is 1, null otherwise; the list passed is
                // the whole dataList, not the six shown.
                seriesListener.onSeriesSelected(categoryInfo.mtitle, categoryInfo.dataType == 1 ? videoInfo.series : null, dataList, adapterListener);
            }
        }
    }

    @Override
    public List getList() {
        return itemList;
    }

    public void setLoadMoreListener(SeriesSelectListener seriesListener) {
        this.seriesListener = seriesListener;
    }

    public void setAdapterListener(ListAdapterHost.AdapterCallback adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * 初始化数据
     */
    private void initJoinPoints() {
        itemList = new ArrayList();
        // Seven entries show the first six and reveal rlShowMore; exactly six show all six and
        // hide it. Every access to rlShowMore is null-checked, so layouts without that view still
        // work.
        if (dataList.size() > 6) {
            itemList.add(dataList.get(0));
            itemList.add(dataList.get(1));
            itemList.add(dataList.get(2));
            itemList.add(dataList.get(3));
            itemList.add(dataList.get(4));
            itemList.add(dataList.get(5));
            if (viewHolder.getView(R.id.rlShowMore) != null) {
                viewHolder.getView(R.id.rlShowMore).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.rlShowMore).setOnClickListener(PortPicSixRender.this);

            }
        } else {
            for (Object data : dataList) {
                itemList.add(data);
            }
            if (viewHolder.getView(R.id.rlShowMore) != null) {
                viewHolder.getView(R.id.rlShowMore).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Invoked from onClick with the section's mtitle, the filtered series or null, the full data
     * list and the adapter callback.
     */
    public interface SeriesSelectListener {
        void onSeriesSelected(String title, List<PlayerInfoEntity.VideoInfo.SeriesBean> series, List list, ListAdapterHost.AdapterCallback adapterListener);
    }
}
