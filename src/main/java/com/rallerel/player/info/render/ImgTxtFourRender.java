/*
 * Shows a category as a list of video cards, normally at most four, picked from dataList around
 * the video being played, plus a show-more row when there are more than four items. init checks
 * the data and lets initJoinPoints fill displayList, then hands that list to a recycler adapter
 * that binds one card per PlayerVideoBean. Clicking the show-more row removes broken series
 * entries. It then passes the category title, the series, the full dataList and the adapter
 * callback to the ShowMoreListener, which the caller must set beforehand.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.ListAdapterHost;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The render is its own click listener for the show-more row; onClick ignores every other view id.
 */
public class ImgTxtFourRender extends PlayerRender implements View.OnClickListener {

    /**
     * Set through setLoadMoreListener; onClick calls it without a null check, so it must be set
     * before rlShowMore becomes clickable.
     */
    private ShowMoreListener showMoreListener;
    /**
     * The items actually drawn and given to the adapter: a window of dataList, or whatever reList
     * returned; getList returns it.
     */
    private List displayList;
    /**
     * Only forwarded to onShowMore; this class never calls it itself.
     */
    private ListAdapterHost.AdapterCallback adapterListener;

    public interface ShowMoreListener {
        void onShowMore(String category, List<PlayerInfoEntity.VideoInfo.SeriesBean> series, List totalVideos, ListAdapterHost.AdapterCallback adapterListener);
    }

    public ImgTxtFourRender(Context context, PlayerRecyclerViewHolder viewHolder, PlayerInfoEntity.VideoInfo videoInfo, CategoryBean categoryInfo,
                            List dataList, RenderListener mRenderListener) {
        super(context, viewHolder, videoInfo, categoryInfo, dataList, mRenderListener);
    }

    @WithTryCatchRuntime
    @Override
    public void init() {
        // Returning here skips initJoinPoints, so displayList and getList stay null when the base
        // class rejects the data.
        if (!this.isInitDataValid())
            return;
        // Must run before setupRecyclerView, because the adapter is built over displayList.
        initJoinPoints();
        setupRecyclerView(1, new PlayerRecyclerAdapter<PlayerVideoBean>(displayList) {
            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, final PlayerVideoBean data, @NonNull List<Object> payloads) {
                bindVideoItem(holder, position, data, payloads);
            }

            @Override
            public int getLayoutId(int i) {
                return R.layout.player_imgtxt_port_item;
            }

            public void bindVideoItem(PlayerRecyclerViewHolder holder, int position, final PlayerVideoBean data, @NonNull List<Object> payloads) {
                holder.setImageByUrl(context, R.id.ivImage, data.image, R.drawable.shape_placeholder);
                // The description is hidden first so a recycled holder drops the previous item's
                // text; it is shown again only for type 1 or 3 with a non-empty desc.
                holder.setVisibility(R.id.tvDesc, View.GONE);
                // Types 1 and 3 hide the play-count float, while type 2 shows it with plcount.
                if (data.type == 1 || data.type == 3) {
                    holder.setVisibility(R.id.rlPlFloat, View.GONE);
                    if (!TextUtils.isEmpty(data.desc)) {
                        holder.setVisibility(R.id.tvDesc, View.VISIBLE);
                        holder.setText(R.id.tvDesc, data.desc);
                    }
                } else if (data.type == 2) {
                    holder.setVisibility(R.id.rlPlFloat, View.VISIBLE);
                    holder.setText(R.id.tvPlNum, String.valueOf(data.plcount));
                }
                // When there is no corner style, an empty color string is parsed with default 0
                // and the font is empty.
                holder.setCornerIcon(R.id.tvIconStyle, ColorUtils.parseColor(data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.color, 0),
                        data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.font);
                // Both selected and related items highlight the name, but only the selected item
                // shows the playing icon.
                holder.setSelected(R.id.tvName, data.selected || data.related);
                holder.setVisibility(R.id.ivPlayingIcon, data.selected ? View.VISIBLE : View.GONE);
                // With no subtitle the name may use two lines; with one, the name and the subtitle
                // get one line each.
                if (TextUtils.isEmpty(data.ntitle)) {
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(2);
                    holder.getView(R.id.tvTitle).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(1);
                    holder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tvTitle)).setMaxLines(1);
                    holder.setText(R.id.tvTitle, data.ntitle);
                }
                holder.setText(R.id.tvName, data.name);
                holder.setText(R.id.tvInfo, data.info);

                // The title is visible only when ntitle is non-empty. So the label goes on the
                // title when there is a subtitle, else on info if it is visible and non-empty,
                // else on a title view that is forced visible with an empty base text.
                if (PlayerUtil.needsLabel(data.videoId)) {
                    if (holder.getView(R.id.tvTitle).getVisibility() == View.VISIBLE && !TextUtils.isEmpty(data.ntitle)) {
                        holder.setText(R.id.tvTitle, buildLabelText(data.ntitle));
                    } else if (holder.getView(R.id.tvInfo).getVisibility() == View.VISIBLE && !TextUtils.isEmpty(data.info)) {
                        holder.setText(R.id.tvInfo, buildLabelText(data.info));
                    } else {
                        holder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvTitle, buildLabelText(""));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlShowMore) {

            // Entries are removed from videoInfo.series in place, so anything else holding this
            // videoInfo sees the pruned list.
            if (!ListUtil.isEmpty(videoInfo.series)) {
                Iterator<PlayerInfoEntity.VideoInfo.SeriesBean> iter = videoInfo.series.iterator();
                while (iter.hasNext()) {
                    PlayerInfoEntity.VideoInfo.SeriesBean item = iter.next();
                    if (item == null || TextUtils.isEmpty(item.title) ||
                            TextUtils.isEmpty(item.clipId))
                        iter.remove();
                }
            }
            // Series are passed only for dataType 1; other categories get null. The listener gets
            // the full dataList, not the four-item window.
            this.showMoreListener.onShowMore(this.categoryInfo.mtitle,
                    (this.categoryInfo.dataType == 1) ? this.videoInfo.series : null,
                    this.dataList,
                    this.adapterListener);
        }
    }

    public void setLoadMoreListener(ShowMoreListener listener) {
        this.showMoreListener = listener;
    }

    public void setAdapterListener(ListAdapterHost.AdapterCallback listener) {
        this.adapterListener = listener;
    }

    @Override
    public List getList() {
        return this.displayList;
    }

    // Picks up to four items around the current video and toggles the "show more" entry
    private void initJoinPoints() {
        // A non-empty list from reList is reused as it is and skips both the window choice and the
        // rlShowMore setup.
        this.displayList = reList();
        if (!ListUtil.isEmpty(displayList))
            return;

        displayList = new ArrayList();
        // lastPos ends as the index of the last PlayerVideoBean whose videoId matches; indexOf
        // returns the first equal element, and an empty current videoId leaves it at -1.
        int lastPos = -1;
        for (Object o : dataList) {
            if (!(o instanceof PlayerVideoBean))
                continue;
            if (!TextUtils.isEmpty(videoInfo.videoId) && videoInfo.videoId.equals(((PlayerVideoBean) o).videoId))
                lastPos = dataList.indexOf(o);
        }

        if (lastPos != -1) {
            // With more than four items, four are chosen around the current one. For size 10:
            // lastPos 5 gives 4..7, lastPos 1 gives 0..3, and lastPos 8 or 9 gives 6..9. So the
            // current item is always inside the window.
            if (dataList.size() > 4) {
                if (lastPos < dataList.size() - 2) {
                    if (lastPos > 2) {
                        displayList.add(dataList.get(lastPos - 1));
                        displayList.add(dataList.get(lastPos));
                        displayList.add(dataList.get(lastPos + 1));
                        displayList.add(dataList.get(lastPos + 2));
                    } else {
                        displayList.add(dataList.get(0));
                        displayList.add(dataList.get(1));
                        displayList.add(dataList.get(2));
                        displayList.add(dataList.get(3));
                    }
                } else if (lastPos == dataList.size() - 1) {
                    displayList.add(dataList.get(lastPos - 3));
                    displayList.add(dataList.get(lastPos - 2));
                    displayList.add(dataList.get(lastPos - 1));
                    displayList.add(dataList.get(lastPos));
                } else if (lastPos == dataList.size() - 2) {
                    displayList.add(dataList.get(lastPos - 2));
                    displayList.add(dataList.get(lastPos - 1));
                    displayList.add(dataList.get(lastPos));
                    displayList.add(dataList.get(lastPos + 1));
                }
                // rlShowMore may be missing from the holder's layout; the null check lets the
                // render still work then.
                if (viewHolder.getView(R.id.rlShowMore) != null) {
                    viewHolder.getView(R.id.rlShowMore).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.rlShowMore).setOnClickListener(this);
                }
            } else {
                // Four or fewer items are shown in full, with nothing hidden behind show-more.
                for (Object o : dataList)
                    displayList.add(o);
                if (viewHolder.getView(R.id.rlShowMore) != null) {
                    viewHolder.getView(R.id.rlShowMore).setVisibility(View.GONE);
                }
            }
        } else {
            // If the current video is not found, the first four items are shown, and show-more
            // appears only when there are more than four.
            if (dataList.size() > 4) {
                displayList.add(dataList.get(0));
                displayList.add(dataList.get(1));
                displayList.add(dataList.get(2));
                displayList.add(dataList.get(3));
                if (viewHolder.getView(R.id.rlShowMore) != null) {
                    viewHolder.getView(R.id.rlShowMore).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.rlShowMore).setOnClickListener(this);
                }
            } else {
                for (Object o : dataList)
                    displayList.add(o);
                if (viewHolder.getView(R.id.rlShowMore) != null) {
                    viewHolder.getView(R.id.rlShowMore).setVisibility(View.GONE);
                }
            }
        }
    }
}
