/*
 * Shows a side panel over the player that lists the videos of the current list, so the viewer can
 * pick another one to play. Everything comes from controlLayer.controlData: listInfo.displayType 2
 * gives a five-span grid of number or name cells, and any other value gives a vertical list of
 * image-and-text rows; both adapters bind from the shared items list. initViews inflates the
 * layout, wires tap-outside-to-close, fills the list through populateList and marks the menu as
 * showing. Later, refreshItems replaces the data, addItems inserts pages loaded when the list
 * reaches its head or tail, and a tap on a row plays that video through
 * controlLayer.playerController.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.screen.config.FoldScreenConfig;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.RoundBackgroundSpan;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.control.ControlLayer;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.GridSpaceDecoration;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 选集界面
 */
public class SelectionView extends FrameLayout {

    /**
     * Source of the list data (controlData), the context used for images and layout managers, and
     * the controller that plays videos and tracks menu visibility; every method here reads it, so
     * it must be set before initViews runs.
     */
    public ControlLayer controlLayer;

    /**
     * The list handed to whichever adapter populateList builds; refreshItems and addItems change
     * it in place and then send the matching notify call.
     */
    private List<PlayerVideoBean> items = new ArrayList<>();

    protected PlayerNestRecyclerView recyclerView;
    /**
     * Stays null when populateList returns early, which is why refreshItems and addItems check it
     * before notifying.
     */
    private PlayerRecyclerAdapter<PlayerVideoBean> adapter;

    public SelectionView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initViews();
    }

    /**
     * initImmediately 为 false 时不在构造中初始化视图
     *
     * @param initImmediately 是否立即初始化视图
     */
    public SelectionView(@NonNull Context context, ControlLayer controlLayer, boolean initImmediately) {
        super(context);
        this.controlLayer = controlLayer;
        // With false, nothing is inflated and recyclerView stays null until initViews is called,
        // so scrollToSelected and click wiring are not usable before then.
        if (initImmediately) {
            initViews();
        }
    }

    @WithTryCatchRuntime
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_selection, this, true);
        //点击空白区域关闭选集
        findViewById(R.id.llPlaceHolder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing takes three steps: hide the panel with the right-side animation, clear
                // the controller's menu-showing flag with the same "96" tag that initViews sets,
                // then report the tap.
                controlLayer.hideViewAnimationRight();
                controlLayer.playerController.setMenuShowing(false, "96");
                ReportManager.getInstance().reportCv("c_xuanjifuceng", "v_play", null);
            }
        });
        //dataType 为 2 或 3 时显示标题
        TextView title = findViewById(R.id.tvTitle);
        // Any other dataType, a null listInfo or an empty ltitle leaves tvTitle with whatever text
        // the layout gives it.
        if (controlLayer.controlData.listInfo != null &&
                (controlLayer.controlData.listInfo.dataType == 2 || controlLayer.controlData.listInfo.dataType == 3) &&
                !TextUtils.isEmpty(controlLayer.controlData.listInfo.ltitle)) {
            title.setText(controlLayer.controlData.listInfo.ltitle);
        }
        recyclerView = findViewById(R.id.rvList);
        // recyclerView must be looked up first, because populateList and the layout setup methods
        // use it directly.
        populateList();

        // On a fold screen the wider of the two side insets is added both as right padding and to
        // the content width, so the usable width stays the same. Example: leftInset 0 and
        // rightInset 40 give 40px of padding and a width 40px larger.
        int w = 0;
        if (FoldScreenConfig.enabled) {
            w = Math.max(FoldScreenConfig.leftInset, FoldScreenConfig.rightInset);
        }
        findViewById(R.id.llContent).setPadding(0, 0, w, 0);
        ((LinearLayout.LayoutParams) findViewById(R.id.llContent).getLayoutParams()).width += w;

        controlLayer.playerController.setMenuShowing(true, "96");
        ReportManager.getInstance().reportCv("c_xuanjifuceng", "v_play", null);
    }

    /**
     * 填充适配器
     */
    protected void populateList() {
        // Without videos or listInfo no adapter is built and no listeners are set; later
        // refreshItems and addItems then only change items.
        if (ListUtil.isEmpty(controlLayer.controlData.videoList) || controlLayer.controlData.listInfo == null) {
            return;
        }

        items.addAll(controlLayer.controlData.videoList);
        // setupGridLayout or setupLinearLayout must run before the next lines, because they create
        // the adapter that gets the click listener and is attached below.
        if (controlLayer.controlData.listInfo.displayType == 2) {
            setupGridLayout();
        } else {
            setupLinearLayout();
        }
        adapter.setOnItemClickListener(new PlayerRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectItem(position);
            }
        });
        // Reaching the end of the list asks for more with tail=true, and reaching the start asks
        // with tail=false; results are expected to come back through addItems.
        recyclerView.setLoadingData(new PlayerNestRecyclerView.LoadingDataListener() {
            @Override
            public void onTailReached() {
                controlLayer.playerController.loadMoreVideos(0, true);
            }

            @Override
            public void onHeadReached() {
                controlLayer.playerController.loadMoreVideos(0, false);
            }
        });

        recyclerView.setAdapter(adapter);
        // Runs after setAdapter so the layout manager has items to scroll to.
        scrollToSelected();
    }

    private void setupLinearLayout() {
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(controlLayer.context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // 定制Adapter
        adapter = new PlayerRecyclerAdapter<PlayerVideoBean>(items) {
            @Override
            public int getLayoutId(int type) {
                return R.layout.player_selection_imgtxt_item;
            }

            @Override
            public void setUI(final PlayerRecyclerViewHolder holder, int position, final PlayerVideoBean element, @NonNull List<Object> payloads) {
                holder.setImageByUrl(controlLayer.context, R.id.ivImage, element.image, R.drawable.shape_placeholder);
                holder.setVisibility(R.id.tvDesc, TextUtils.isEmpty(element.desc) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tvDesc, element.desc);
                // Without an ntitle, the name may use two lines and the title row is hidden; with
                // one, name and title get one line each.
                if (TextUtils.isEmpty(element.ntitle)) {
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(2);
                    holder.getView(R.id.tvTitle).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(1);
                    holder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tvTitle)).setMaxLines(1);
                    holder.setText(R.id.tvTitle, element.ntitle);
                }
                holder.setText(R.id.tvName, element.name);
                holder.setText(R.id.tvInfo, element.info);
                // For local videos the local label is put in front of the first visible, non-empty
                // text: the title, else the info; if neither applies, the title is shown holding
                // only the label.
                if (PlayerUtil.isLocalVideo(element.videoId)) {
                    if (holder.getView(R.id.tvTitle).getVisibility() == View.VISIBLE &&
                            !TextUtils.isEmpty(element.ntitle)) {
                        holder.setText(R.id.tvTitle, createLocalIconText(element.ntitle));
                    } else if (holder.getView(R.id.tvInfo).getVisibility() == View.VISIBLE &&
                            !TextUtils.isEmpty(element.info)) {
                        holder.setText(R.id.tvInfo, createLocalIconText(element.info));
                    } else {
                        holder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvTitle, createLocalIconText(""));
                    }
                }
                // A missing cornerLabelStyle passes an empty color string and empty font text; the
                // color is parsed by ColorUtils.parseColor with 0 as its second argument.
                holder.setCornerIcon(R.id.tvIconStyle,
                        ColorUtils.parseColor(element.cornerLabelStyle == null ?
                                "" : element.cornerLabelStyle.color, 0),
                        element.cornerLabelStyle == null ?
                                "" : element.cornerLabelStyle.font);
                // The selected flag drives both the name's selected state and the playing icon, so
                // exactly the marked items show as current.
                holder.setSelected(R.id.tvName, element.selected);
                holder.setVisibility(R.id.ivPlayingIcon,
                        element.selected ? View.VISIBLE : View.GONE);
            }
        };

        //禁用item变更动画
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }

        // The list rows get a 15dp left margin and no right margin; the grid sets 19dp on both
        // sides.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        params.leftMargin = ScreenUtil.dip2px(getContext(), 15);
        params.rightMargin = 0;
    }

    private void setupGridLayout() {
        // Five spans per row, so a cell can take from 1 to 5 columns.
        GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(controlLayer.context, 5);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A span comes from the name's width at 12dp text plus 30dp padding, divided by
                // 50dp per column and rounded up, with a cap of 5. At density 1: 45px gives 75/50
                // = 1.5, which becomes 2; 20px gives exactly 1.0 and stays 1; 300px gives 6.6,
                // which becomes 7 and is capped to 5. Other types and empty names take 1.
                float value = 1;
                if (items.size() > 0) {
                    PlayerVideoBean bean = items.get(position);
                    if (bean != null && !TextUtils.isEmpty(bean.name) &&
                            bean.type == 0) {
                        //五等分
                        Paint p = new Paint();
                        p.setTextSize(ScreenUtil.dip2px(getContext(), 12));
                        value = (p.measureText(bean.name) +
                                ScreenUtil.dip2px(getContext(), 30)) /
                                ScreenUtil.dip2px(getContext(), 50);
                        // Adding 1 and then truncating with the int cast below rounds any
                        // fractional value up; a whole value such as 1.0 is left as it is.
                        if (value > (int) value) {
                            value = value + 1;
                        }

                        if (value > 5) {
                            value = 5;
                        }
                    }
                }

                return (int) value;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // 13dp gap across the 5 columns, matching the span count of the layout manager.
        int space = ScreenUtil.dip2px(getContext(), 13);
        GridSpaceDecoration gridSpaceDecoration = new GridSpaceDecoration(5, space, false);
        recyclerView.addItemDecoration(gridSpaceDecoration);

        // 定制Adapter
        adapter = new PlayerRecyclerAdapter<PlayerVideoBean>(items) {
            @Override
            public int getLayoutId(int type) {
                return R.layout.player_selection_grid_item;
            }

            @Override
            public void setUI(final PlayerRecyclerViewHolder holder, int position, final PlayerVideoBean element, @NonNull List<Object> payloads) {
                // The default branch is listed first but still handles only types other than 0 and
                // 8 to 11; those get a number cell (rlSelected with videoIndex), while the listed
                // types get a name cell (rlRecommend). Each branch hides the other cell, because
                // holders are reused between types.
                switch (element.type) {
                    default:
                        holder.setVisibility(R.id.rlSelected, View.VISIBLE);
                        holder.setVisibility(R.id.rlRecommend, View.GONE);
                        holder.setText(R.id.tvIndex, String.valueOf(element.videoIndex));
                        // From API 23 the theme-aware getColorStateList overload is used with a
                        // null theme; older versions use the single-argument one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.setTextColor(R.id.tvIndex, AppContext.getContext().getResources().getColorStateList(R.color.selector_player_selection_grid_item_text, null));
                        } else {
                            holder.setTextColor(R.id.tvIndex, AppContext.getContext().getResources().getColorStateList(R.color.selector_player_selection_grid_item_text));
                        }
                        holder.setCornerIcon(R.id.tvIconStyle, createCornerDrawable(element.cornerLabelStyle == null ? "" : element.cornerLabelStyle.color),
                                element.cornerLabelStyle == null ? "" : element.cornerLabelStyle.font);
                        // Setting selected on both the text and its container lets the color
                        // selector and the cell background show the current item.
                        holder.setSelected(R.id.tvIndex, element.selected);
                        holder.setSelected(R.id.rlSelected, element.selected);
                        if (PlayerUtil.isLocalVideo(element.videoId)) {
                            holder.setVisibility(R.id.tvIconLocal, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.tvIconLocal, View.GONE);
                        }
                        break;
                    case 0:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        holder.setVisibility(R.id.rlRecommend, View.VISIBLE);
                        holder.setVisibility(R.id.rlSelected, View.GONE);
                        holder.setText(R.id.tvName, element.name);
                        // For types 9 to 11 a name longer than 3 characters is cut to its first
                        // character plus "...", so "Trailer" shows as "T..."; names of 3
                        // characters or fewer are shown whole.
                        if (element.type == 9 ||
                                element.type == 10 ||
                                element.type == 11) {
                            String name = element.name;
                            if (!TextUtils.isEmpty(name) && name.length() > 3) {
                                name = name.substring(0, 1);
                                name += "...";
                                holder.setText(R.id.tvName, name);
                            }
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.setTextColor(R.id.tvName, AppContext.getContext().getResources().getColorStateList(R.color.selector_player_selection_grid_item_text, null));
                        } else {
                            holder.setTextColor(R.id.tvName, AppContext.getContext().getResources().getColorStateList(R.color.selector_player_selection_grid_item_text));
                        }
                        holder.setCornerIcon(R.id.tvIconStyleRecommend, createCornerDrawable(element.cornerLabelStyle == null ? "" : element.cornerLabelStyle.color),
                                element.cornerLabelStyle == null ? "" : element.cornerLabelStyle.font);
                        holder.setSelected(R.id.rlRecommend, element.selected);
                        holder.setSelected(R.id.tvName, element.selected);
                        if (PlayerUtil.isLocalVideo(element.videoId)) {
                            holder.setVisibility(R.id.tvIconLocalRecomm, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.tvIconLocalRecomm, View.GONE);
                        }
                        break;
                }
            }
        };
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        params.leftMargin = ScreenUtil.dip2px(getContext(), 19);
        params.rightMargin = ScreenUtil.dip2px(getContext(), 19);
    }

    /**
     * 刷新列表
     */
    public void refreshItems() {
        // An empty source list leaves the current items and display as they are; otherwise the
        // data is replaced in full and the view jumps to the selected item.
        if (ListUtil.isEmpty(controlLayer.controlData.videoList)) {
            return;
        }
        items.clear();
        items.addAll(controlLayer.controlData.videoList);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        scrollToSelected();
    }

    /**
     * 添加数据
     *
     * @param items  新增的数据
     * @param isTail 是否保存到末尾
     */
    public void addItems(List<PlayerVideoBean> items, boolean isTail) {
        if (ListUtil.isEmpty(items)) {
            return;
        }

        // The parameter hides the field, so this.items is the shared list. At the tail the old
        // size is the start of the insert, so 10 existing items plus 5 new ones notify the range
        // starting at 10 with count 5. At the head the new items go in at 0, shifting the old ones
        // down.
        if (isTail) {
            int size = this.items.size();
            this.items.addAll(items);
            if (adapter != null) {
                adapter.notifyItemRangeInserted(size, items.size());
            }
        } else {
            this.items.addAll(0, items);
            if (adapter != null) {
                adapter.notifyItemRangeInserted(0, items.size());
            }
        }
    }

    private void scrollToSelected() {
        // If several items are selected, the last one wins; if none is, selectIndex stays -1 and
        // is passed on as it is.
        int selectIndex = -1;
        for (PlayerVideoBean item : items) {
            if (item.selected) {
                selectIndex = items.indexOf(item);
            }
        }
        recyclerView.scrollToPosition(selectIndex);
    }

    private void selectItem(final int position) {
        // Drops positions outside the list, such as a click arriving after the data has shrunk.
        if (position < 0 || position >= items.size()) {
            return;
        }

        controlLayer.playerController.playVideo(items.get(position), 0);
    }

    private GradientDrawable createCornerDrawable(String color) {
        // A null color is replaced by an empty string, so parseColor always gets a non-null value
        // and 0 as its second argument.
        int ncolor = ColorUtils.parseColor(color == null ? "" : color, 0);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ncolor);
        // GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the top-right and bottom-left corners are rounded, by 6px.
        gd.setCornerRadii(new float[]{0, 0, 6, 6, 0, 0, 6, 6});
        return gd;
    }

    private SpannableString createLocalIconText(String info) {
        String placeHolder = getContext().getResources().getString(R.string.player_local_icon_txt);
        // The label text and a space go in front of info; with an empty info the result is just
        // the label and the space.
        String name = placeHolder + " " + info;
        SpannableString ss = new SpannableString(name);
        //圆角背景标签
        RoundBackgroundSpan drawable = new RoundBackgroundSpan(getContext(),
                -9743290,
                getContext().getResources().getColor(R.color.color_FF4500),
                getContext().getResources().getString(R.string.player_local_icon_txt),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        getContext().getResources().getDisplayMetrics()),
                1, ScreenUtil.dip2px(getContext(), 4));

        // The rounded background span covers the first two characters of the combined text, with
        // 10dp converted to pixels through applyDimension passed as one of its sizes.
        ss.setSpan(drawable, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Called on every event that reaches this view, so ancestors are told not to intercept and
        // the list's scroll gestures are not taken over by the player's parent views; normal
        // interception then goes ahead.
        this.requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

}
