/*
 * Base for renderers that each fill one section of the player info page: a holder whose rvList
 * view is a nested RecyclerView, the current video, a category and a list of items. The
 * constructor and updateData both store these in shared protected fields and then call init().
 * Subclasses override init() to check isInitDataValid, build a PlayerRecyclerAdapter and wire it
 * either through setupRecyclerView or through their own layout manager. Item clicks go back to the
 * RenderListener via innerClick, with positions bounds-checked against getList(). List edge events
 * go to an optional LoadMoreListener, and the remaining helpers format descriptions, labels,
 * images and margins for item views.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ImageCropParam;
import com.rallerel.imgo.util.LabelSpan;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.ListItemBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public abstract class PlayerRender {

    protected PlayerRecyclerViewHolder viewHolder;
    protected PlayerInfoEntity.VideoInfo videoInfo;
    protected CategoryBean categoryInfo;
    protected List dataList;
    protected Context context;
    protected LayoutInflater layoutInflater;
    protected RenderListener renderListener;
    protected LoadMoreListener loadMoreListener;
    /**
     * Static, so one switch governs every renderer instance; when it is false, reList changes
     * nothing and returns null.
     */
    public static boolean selectionEnabled;

    /**
     * Receives edge events from the nested list wired in setupRecyclerView: loadPrevious when its
     * head is reached and loadNext when its tail is reached.
     */
    public interface LoadMoreListener {
        void loadPrevious(RecyclerView recyclerView);

        void loadNext(RecyclerView recyclerView);
    }

    /**
     * init() runs as the last step, after every field here is set, so an override can read them;
     * it runs before any subclass constructor body or field initializer.
     */
    public PlayerRender(Context context, PlayerRecyclerViewHolder viewHolder, PlayerInfoEntity.VideoInfo videoInfo, CategoryBean categoryInfo,
                        List dataList, RenderListener renderListener) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.viewHolder = viewHolder;
        this.videoInfo = videoInfo;
        this.categoryInfo = categoryInfo;
        this.dataList = dataList;
        this.renderListener = renderListener;
        init();
    }

    @WithTryCatchRuntime
    public RecyclerView getRecyclerView() {
        // Returns null when the holder has no rvList view or that view is not a RecyclerView, so
        // callers must null-check.
        return viewHolder.getView(R.id.rvList) != null && viewHolder.getView(R.id.rvList) instanceof RecyclerView ? (RecyclerView) viewHolder.getView(R.id.rvList) : null;
    }

    @WithTryCatchRuntime
    public PlayerRecyclerAdapter getAdapter() {
        // Casts whatever adapter is attached; the result is null when there is no list or no
        // adapter has been set yet.
        return getRecyclerView() != null ? (PlayerRecyclerAdapter) getRecyclerView().getAdapter() : null;
    }

    // 由子类实现
    @WithTryCatchRuntime
    protected void init() {
    }

    /**
     * Marks the item whose videoId matches the current video as selected, and clears selected and
     * related on every item of the adapter's data. Items with an empty or "0" videoId are never
     * selected. Returns the adapter's own list only when a match was found, otherwise null; for
     * example, with ids "5", "0", "9" and current id "9", only the third item is selected and the
     * list is returned.
     */
    @WithTryCatchRuntime
    protected List reList() {
        if (!selectionEnabled || getAdapter() == null) {
            return null;
        }
        List<PlayerVideoBean> list = getAdapter().getDataList();
        if (ListUtil.isEmpty(list)) {
            return null;
        }
        List selectedList = null;
        for (PlayerVideoBean videoBean : list) {
            videoBean.selected = false;
            videoBean.related = false;
            if (!TextUtils.isEmpty(videoBean.videoId) && !"0".equals(videoBean.videoId)) {
                if (videoBean.videoId.equals(videoInfo.videoId)) {
                    videoBean.selected = true;
                    selectedList = list;
                }
            }
        }
        return selectedList;
    }

    protected SpannableString buildLabelText(String label) {
        // The icon string plus a space is prefixed to the label, and the LabelSpan below is set
        // over characters 0 to 2 of that combined text.
        String txt = context.getResources().getString(R.string.player_local_icon_txt) + " " + label;
        SpannableString spannableString = new SpannableString(txt);
        // Background color passed to the label span; night mode swaps in a different value.
        int colorBac = 0xFFFBE9DD;
        if (SkinManager.getInstance().isNightMode()) {
            colorBac = 0xFF6B5446;
        }
        LabelSpan imageSpan = new LabelSpan(context, colorBac,
                context.getResources().getColor(R.color.color_FF4500),
                context.getResources().getString(R.string.player_local_icon_txt),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()),
                1,
                ScreenUtil.dip2px(context, 4));
        spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 给最后一个item设置右边距
     */
    @WithTryCatchRuntime
    protected void lastRightMargin(int position, PlayerRecyclerViewHolder viewHolder) {
        // Only the last index of dataList gets the margin; every other position returns without
        // changes.
        if (position != dataList.size() - 1) {
            return;
        }

        if (viewHolder.getView(R.id.itemView) != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.getView(R.id.itemView).getLayoutParams();
            // Layout params are changed in place, with the 7dp margin converted to pixels for the
            // current screen density.
            layoutParams.rightMargin = ScreenUtil.dip2px(context, 7);
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Click handling is attached before the adapter is set. The rvList view must be a
     * PlayerNestRecyclerView, otherwise the cast throws.
     */
    protected void setupRecyclerView(final int orientation, PlayerRecyclerAdapter adapter){
        innerClick(adapter);
        final PlayerNestRecyclerView recyclerView = (PlayerNestRecyclerView) viewHolder.getView(R.id.rvList);
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(context);
        linearLayoutManagerWrapper.setOrientation(orientation);
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);
        recyclerView.setAdapter(adapter);
        // The callbacks read loadMoreListener when they fire, so setLoadMoreListener may be called
        // after init; with no listener set, reaching an edge does nothing.
        recyclerView.setLoadingData(new PlayerNestRecyclerView.LoadingDataListener() {
            @Override
            public void onTailReached() {
                if(loadMoreListener != null) {
                    loadMoreListener.loadNext(recyclerView);
                }
            }

            @Override
            public void onHeadReached() {
                if(loadMoreListener != null) {
                    loadMoreListener.loadPrevious(recyclerView);
                }
            }
        });
    }

    @WithTryCatchRuntime
    protected void innerClick(final PlayerRecyclerAdapter adapter) {
        adapter.setOnItemClickListener(new PlayerRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Drops clicks on an empty list, on RecyclerView.NO_POSITION (-1) and on positions
                // past the end; for example, position 3 in a list of 3 is ignored. Null items are
                // skipped; any other item must implement JsonInterface and is passed to
                // renderListener along with the whole list and the category.
                if(getList() != null && getList().size() > 0 && position != -1 && position < getList().size()) {
                    if(getList().get(position) != null) {
                        renderListener.innerClick(
                                (JsonInterface) getList().get(position),
                                getList(),
                                categoryInfo);
                    }
                }
            }
        });
    }

    /**
     * Rebinds this renderer to a new holder and data while keeping its context, inflater and
     * listeners, then runs init() again so a fresh adapter is built for the new data.
     */
    public void updateData(PlayerRecyclerViewHolder viewHolder, PlayerInfoEntity.VideoInfo videoInfo, CategoryBean categoryInfo, List dataList) {
        this.viewHolder = viewHolder;
        this.videoInfo = videoInfo;
        this.categoryInfo = categoryInfo;
        this.dataList = dataList;
        init();
    }

    @WithTryCatchRuntime
    protected boolean isInitDataValid() {
        // init() bails out unless every one of these holds: video, category and a non-empty list
        // are present, and the holder has an itemView.
        return videoInfo != null && categoryInfo != null && dataList != null &&
                dataList.size() > 0 && viewHolder.getView(R.id.itemView) != null;
    }

    @WithTryCatchRuntime
    protected void setImageUrl(PlayerRecyclerViewHolder holder, int imageViewId, String sourceUrl, ImageCropParam cropParam) {
        // Only a .gif or .GIF suffix takes the GIF path, so a mixed-case suffix such as .Gif goes
        // through the crop path; an empty or null URL also takes the crop path.
        if (!TextUtils.isEmpty(sourceUrl) && (sourceUrl.endsWith(".gif") || sourceUrl.endsWith(".GIF"))) {
            holder.setGifUrl(context, imageViewId, sourceUrl);
        } else {
            final String imgcropUrl = ImageCropParam.getImgUrlWithCropParam(sourceUrl, cropParam);
            holder.setImageByUrl(context, imageViewId, imgcropUrl);
        }
    }

    @WithTryCatchRuntime
    protected void showDesc(PlayerRecyclerViewHolder holder, PlayerVideoBean data) {
        // A non-empty desc shows tvDesc; an empty or null desc hides it.
        if (!TextUtils.isEmpty(data.desc)) {
            holder.setVisibility(R.id.tvDesc, View.VISIBLE);
            if (holder.getView(R.id.flShadow) != null) {
                holder.setVisibility(R.id.tvDesc, View.VISIBLE);
            }
            boolean isHandled = false;
            // Size styling applies only for category objectType 2 and item cid 3 when desc
            // contains a dot. s0 must be a positive digit at index 0 and s1 a digit at index 2; a
            // failed parse gives -1 and falls back to plain text. For "2.5", s0 = 2 and s1 = 5
            // pass, so index 0 is drawn at 1.8x and index 1 at 1.2x, while "0.5" stays plain.
            if (categoryInfo.objectType == 2 && data.cid == 3 && data.desc.contains(".")) {
                //形如“1.1”的描述：第一个字符放大1.8倍，第二个字符放大1.2倍
                int s0 = NumberUtil.parseInt(String.valueOf(data.desc.charAt(0)), -1);
                int s1 = NumberUtil.parseInt(String.valueOf(data.desc.charAt(2)), -1);
                if (s0 > 0 && s1 >= 0) {
                    SpannableString span = new SpannableString(data.desc);
                    RelativeSizeSpan sizeSpan0 = new RelativeSizeSpan(1.8f);
                    RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1.2f);
                    span.setSpan(sizeSpan0, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    span.setSpan(sizeSpan1, 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tvDesc, span);
                    isHandled = true;
                }
            }
            if (!isHandled) {
                holder.setText(R.id.tvDesc, data.desc);
            }
        } else {
            holder.setVisibility(R.id.tvDesc, View.GONE);
            if (holder.getView(R.id.flShadow) != null) {
                holder.setVisibility(R.id.tvDesc, View.GONE);
            }
        }
    }

    /**
     * Subclasses return the list that click positions in innerClick are checked against and read
     * from.
     */
    @WithTryCatchRuntime
    public abstract List getList();

    /**
     * Callbacks to the page hosting the renderers; this class itself only ever calls innerClick.
     */
    public interface RenderListener {
        void onItemClicked(ListItemBean bean, int categoryId, JsonInterface objectData, int itemPos, int totalCount);
        void innerClick(JsonInterface data, List mListSource, CategoryBean categoryInfo);
        void clickWatchFilm(PlayerRecyclerViewHolder itemHolder, CategoryBean categoryInfo, List<PlayerVideoBean> data, PlayerNestRecyclerView recyclerView);
    }
}
