/*
 * Shows a panel that lists interactive videos either as a vertical image-and-text list or as a
 * five-column grid, picked from the category's displayType. The host passes a SelectionCallback at
 * construction; initViews reads the category title from it, and showIn attaches the view to a
 * root, stores the video list and builds the adapter through bindAdapter. Reaching either scroll
 * end asks the callback to load more, and addVideos puts the returned page into videoList and
 * reports the inserted range to the adapter. Item taps go back to the host as a position through
 * onVideoSelected.
 */
package com.cyvenor.ui.interactvod;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.device.screen.FoldScreenConfig;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.utils.ViewUtils;
import com.rallerel.player.widget.GridSpaceDecoration;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动视频选集列表
 *
 */
public class InteractSelectionView extends FrameLayout {

    /**
     * Kept for building layout managers and for image loading in the list adapter.
     */
    private Context context;
    private PlayerNestRecyclerView recyclerView;
    private PlayerRecyclerAdapter<PlayerVideoBean> adapter;

    /**
     * Read by the span lookup, scrollToSelected and onItemClick, and handed to the adapter when it
     * is built; showIn replaces it with the caller's list, so later addVideos calls change that
     * list object.
     */
    private List<PlayerVideoBean> videoList = new ArrayList<>();
    SelectionCallback callback;

    /**
     * The callback must be non-null, because initViews calls callback.getCategory() before the
     * constructor returns.
     */
    public InteractSelectionView(@NonNull Context context, SelectionCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initViews();
    }

    @WithTryCatchRuntime
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_selection, this, true);
        // Taps on the placeholder area are passed to the host.
        findViewById(com.cyvenor.live.R.id.llPlaceHolder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPlaceholderClick();
            }
        });
        TextView tvTitle = (TextView) findViewById(com.cyvenor.apm.R.id.tvTitle);
        CategoryBean category = callback.getCategory();
        // The title is replaced only for dataType 2 or 3 with a non-empty ltitle; in every other
        // case the layout's own text stays.
        if (category != null && (category.dataType == 2 || category.dataType == 3)) {
            if (!TextUtils.isEmpty(category.ltitle)) {
                tvTitle.setText(category.ltitle);
            }
        }
        recyclerView = findViewById(R.id.rvList);
        // 按屏幕配置在右侧留出边距
        int padding = 0;
        // Right padding is the larger of the two insets, e.g. primaryInset 40 and secondaryInset
        // 24 give 40; it is 0 when FoldScreenConfig is off, and it is worked out once at
        // inflation.
        if (FoldScreenConfig.enabled) {
            padding = Math.max(FoldScreenConfig.primaryInset, FoldScreenConfig.secondaryInset);
        }
        findViewById(R.id.llContent).setPadding(0, 0, padding, 0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) findViewById(R.id.llContent).getLayoutParams();
        // The layout params width grows by the same amount as the padding.
        lp.width += padding;
    }

    /**
     * getCategory() is dereferenced here without a null check, so it must return non-null by the
     * time showIn binds a non-empty list; displayType 2 chooses the grid and any other value the
     * list.
     */
    private void bindAdapter() {
        if (callback.getCategory().displayType == 2) {
            setupGridLayout();
        } else {
            setupListLayout();
        }

        // Raw adapter positions go through onItemClick, which drops out-of-range values.
        adapter.setOnItemClickListener(new PlayerRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                InteractSelectionView.this.onItemClick(position);
            }
        });
        // Reaching the head calls loadVideos(true) and reaching the tail calls loadVideos(false).
        recyclerView.setLoadingData(new PlayerNestRecyclerView.LoadingDataListener() {
            @Override
            public void onTailReached() {
                callback.loadVideos(false);
            }

            @Override
            public void onHeadReached() {
                callback.loadVideos(true);
            }
        });
        recyclerView.setAdapter(adapter);
        scrollToSelected();
    }

    private void setupListLayout() {
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PlayerRecyclerAdapter<PlayerVideoBean>(videoList) {
            @Override
            public int getLayoutId(int type) {
                return R.layout.player_selection_imgtxt_item;
            }

            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, PlayerVideoBean bean, @NonNull List<Object> payloads) {
                holder.setImageByUrl(context, com.cyvenor.live.R.id.ivImage, bean.image, com.teltenix.R.drawable.shape_placeholder);
                holder.setVisibility(com.cyvenor.personalcenter.R.id.tvDesc, TextUtils.isEmpty(bean.desc) ? View.GONE : View.VISIBLE);
                holder.setText(com.cyvenor.personalcenter.R.id.tvDesc, bean.desc);
                // Without an ntitle the subtitle is hidden and the name may use two lines; with
                // one, name and subtitle each get one line.
                if (TextUtils.isEmpty(bean.ntitle)) {
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(2);
                    holder.getView(com.cyvenor.apm.R.id.tvTitle).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(1);
                    holder.getView(com.cyvenor.apm.R.id.tvTitle).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(com.cyvenor.apm.R.id.tvTitle)).setMaxLines(1);
                    holder.setText(com.cyvenor.apm.R.id.tvTitle, bean.ntitle);
                }
                holder.setText(R.id.tvName, bean.name);
                holder.setText(R.id.tvInfo, bean.info);
                // A null cornerLabelStyle gives an empty color and font, with Color.TRANSPARENT
                // passed to parseColor as the fallback color.
                holder.setCornerIcon(R.id.tvIconStyle, ColorUtils.parseColor(bean.cornerLabelStyle == null ? "" : bean.cornerLabelStyle.color, Color.TRANSPARENT), bean.cornerLabelStyle == null ? "" : bean.cornerLabelStyle.font);
                // The selected flag drives both the name's selected state and the playing icon.
                holder.setSelected(R.id.tvName, bean.selected);
                holder.setVisibility(R.id.ivPlayingIcon, bean.selected ? View.VISIBLE : View.GONE);
            }
        };
        // Turning off change animations stops RecyclerView from cross-fading an item when it is
        // rebound after a change.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The cast assumes the RecyclerView sits in a LinearLayout; the list uses a 15dp left
        // margin, the grid 19dp on both sides.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        lp.leftMargin = ScreenUtil.dip2px(getContext(), 15);
        lp.rightMargin = 0;
    }

    /**
     * Five spans per row; each item's span width comes from its text.
     */
    private void setupGridLayout() {
        GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(context, 5);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only type 0 items with a name are measured; every other item takes one span.
                // Example at density 2: a 100px-wide name gives (100 + 60) / 100 = 1.6 spans.
                if (videoList.size() > 0 && videoList.get(position) != null && !TextUtils.isEmpty(videoList.get(position).name) && videoList.get(position).type == 0) {
                    Paint paint = new Paint();
                    paint.setTextSize(ScreenUtil.dip2px(getContext(), 12));
                    float w = paint.measureText(videoList.get(position).name);
                    float cou = (w + ScreenUtil.dip2px(getContext(), 30)) / ScreenUtil.dip2px(getContext(), 50);
                    // Rounds up by hand, so 1.6 becomes 2 and an exact 2.0 stays 2.
                    if (cou > (int) cou) {
                        cou = (int) cou + 1;
                    }
                    // Capped at the five grid columns, so a very long name fills one row.
                    if (cou > 5) {
                        cou = 5f;
                    }
                    return (int) cou;
                } else
                    return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // A 13dp gap between cells in the five-column grid.
        int spacing = ScreenUtil.dip2px(getContext(), 13);
        GridSpaceDecoration decoration = new GridSpaceDecoration(5, spacing, false);
        recyclerView.addItemDecoration(decoration);

        adapter = new PlayerRecyclerAdapter<PlayerVideoBean>(videoList) {
            @Override
            public int getLayoutId(int type) {
                return R.layout.player_selection_grid_item;
            }

            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, PlayerVideoBean bean, @NonNull List<Object> payloads) {
                // Types 0, 8, 9, 10 and 11 use the named recommend cell; every other type shows
                // the episode number in the rlSelected cell.
                switch (bean.type) {
                    case 0:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        holder.setVisibility(R.id.rlRecommend, View.VISIBLE);
                        holder.setVisibility(R.id.rlSelected, View.GONE);
                        holder.setText(R.id.tvName, bean.name);
                        // For types 9 to 11, a name longer than 3 characters is cut to its first
                        // character plus "...", so "ABCD" shows "A..."; names of 3 or fewer
                        // characters are shown whole.
                        if (bean.type == 9 || bean.type == 10 || bean.type == 11) {
                            String videoName = bean.name;
                            if (!TextUtils.isEmpty(videoName)) {
                                int limit = 3;
                                if (videoName.length() > limit) {
                                    String titleStringLimit = videoName.substring(0, 1);
                                    holder.setText(R.id.tvName, titleStringLimit + "...");
                                }
                            }
                        }
                        // API 23 and above use the getColorStateList overload that takes a theme
                        // (passed as null); older versions use the one-argument call. Both read
                        // resources from AppContext.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.setTextColor(R.id.tvName, AppContext.getContext().getResources().getColorStateList(R.color.selector_player_selection_grid_item_text, null));
                        } else {
                            holder.setTextColor(R.id.tvName, AppContext.getContext().getResources().getColorStateList(R.color.selector_player_selection_grid_item_text));
                        }
                        holder.setCornerIcon(R.id.tvIconStyleRecommend, createLabelBackground(bean.cornerLabelStyle == null ? "" : bean.cornerLabelStyle.color), bean.cornerLabelStyle == null ? "" : bean.cornerLabelStyle.font);
                        holder.setSelected(R.id.rlRecommend, bean.selected);
                        holder.setSelected(R.id.tvName, bean.selected);
                        // Local videos get the local badge inside the recommend cell.
                        if (PlayerUtil.isLocalVideo(bean.videoId))
                            holder.setVisibility(R.id.tvIconLocalRecomm, View.VISIBLE);
                        else
                            holder.setVisibility(R.id.tvIconLocalRecomm, View.GONE);
                        break;
                    // Episode cells show videoIndex as text, with their own badge and selection
                    // views.
                    default:
                        holder.setVisibility(R.id.rlSelected, View.VISIBLE);
                        holder.setVisibility(R.id.rlRecommend, View.GONE);
                        holder.setText(R.id.tvIndex, String.valueOf(bean.videoIndex));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.setTextColor(R.id.tvIndex, AppContext.getContext().getResources().getColorStateList(R.color.selector_player_selection_grid_item_text, null));
                        } else {
                            holder.setTextColor(R.id.tvIndex, AppContext.getContext().getResources().getColorStateList(R.color.selector_player_selection_grid_item_text));
                        }
                        holder.setCornerIcon(R.id.tvIconStyle, createLabelBackground(bean.cornerLabelStyle == null ? "" : bean.cornerLabelStyle.color), bean.cornerLabelStyle == null ? "" : bean.cornerLabelStyle.font);
                        holder.setSelected(R.id.tvIndex, bean.selected);
                        holder.setSelected(R.id.rlSelected, bean.selected);
                        if (PlayerUtil.isLocalVideo(bean.videoId))
                            holder.setVisibility(R.id.tvIconLocal, View.VISIBLE);
                        else
                            holder.setVisibility(R.id.tvIconLocal, View.GONE);
                        break;
                }
            }
        };
        // Grid margins are symmetric at 19dp.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        lp.leftMargin = ScreenUtil.dip2px(getContext(), 19);
        lp.rightMargin = ScreenUtil.dip2px(getContext(), 19);
    }

    /**
     * The view is added to root before the list is checked, so a null or empty list leaves it
     * attached with no adapter bound. scrollToSelected runs inside bindAdapter and once more here.
     */
    public void showIn(ViewGroup root, List<PlayerVideoBean> videos) {
        ViewUtils.addFullView(root, this);
        if (ListUtil.isEmpty(videos)) return;
        videoList = videos;
        bindAdapter();
        scrollToSelected();
    }

    /**
     * nextSelection true appends at the end; false prepends, shifting every existing position by
     * the batch size, e.g. 10 items plus 5 prepended moves old item 0 to 5. Before an adapter
     * exists only the list changes.
     */
    public void addVideos(List<PlayerVideoBean> videos, boolean nextSelection) {
        if (ListUtil.isEmpty(videos)) return;
        if (nextSelection) {
            int start = videoList.size();
            videoList.addAll(videos);
            if (adapter != null) {
                adapter.notifyItemRangeInserted(start, videos.size());
            }
        } else {
            videoList.addAll(0, videos);
            if (adapter != null) {
                adapter.notifyItemRangeInserted(0, videos.size());
            }
        }
    }

    /**
     * When several items are selected the last one wins; position stays -1 when none is.
     */
    private void scrollToSelected() {
        int position = -1;
        for (PlayerVideoBean bean : videoList) {
            if (bean.selected) {
                position = videoList.indexOf(bean);
            }
        }
        recyclerView.scrollToPosition(position);
    }

    private void onItemClick(int position) {
        // Drops positions outside the current list before they reach the host.
        if (position < 0 || position >= videoList.size()) return;
        callback.onVideoSelected(position);
    }

    /**
     * The radii array holds x/y pairs for the top-left, top-right, bottom-right and bottom-left
     * corners, so only top-right and bottom-left are rounded by 6px; a null or unparsable color
     * falls back to transparent.
     */
    private GradientDrawable createLabelBackground(String color) {
        int co = ColorUtils.parseColor(color == null ? "" : color, Color.TRANSPARENT);
        GradientDrawable labelDrawable = new GradientDrawable();
        labelDrawable.setColor(co);
        labelDrawable.setCornerRadii(new float[]{0, 0, 6, 6, 0, 0, 6, 6});
        return labelDrawable;
    }

    /**
     * Implemented by the host; getCategory is read at inflation and again when the adapter is
     * bound.
     */
    public interface SelectionCallback {
        void onPlaceholderClick();

        void loadVideos(boolean isNext);

        void onVideoSelected(int position);

        CategoryBean getCategory();
    }

}
