/*
 * A horizontal, page-snapping banner list that renders a JSON array of cards. Each card view comes
 * from the bound ViewCreator and is filled by DynamicRenderer binders stored in view tags.
 * bindModel reads the width and height rules first. bindData then installs the array, resets the
 * page, starts auto-scroll and asks for a content-height pass. PageSnapHelper page changes and a
 * Handler task that advances pages every scrollInterval milliseconds both update currentPosition
 * and the indicator. In infinite-loop mode the adapter exposes ten copies of the data, and
 * positions are mapped back with modulo.
 */
package com.cyvenor.dynamicview.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaUnit;
import com.facebook.yoga.YogaValue;
import com.facebook.yoga.android.YogaLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.view.SkinnableRecyclerView;
import com.cyvenor.dynamicview.model.ChannelStyle;
import com.cyvenor.dynamicview.model.StyleLayout;

import app.dynamicview.binding.ViewCreator;

import app.dsl.card.CardClickListener;
import app.dsl.card.DynamicRenderer;

import views.ChildDataView;
import views.Bindable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.util7.StringUtils2;
import util.DensityUtils;
import app.core.AppContext;

import dsl.ValueParser;
import dsl.ResourceIds;

import event.ClickEvent2;
import event.ItemClickEvent;
import event.ItemClickEventImpl;

import dsl.ChannelStyleInfo;

public class DynamicBanner extends SkinnableRecyclerView implements Bindable, ChildDataView {

    public static final int DEFAULT_MODE = 3;

    public BannerAdapter adapter;
    public JsonArray data;
    public PageSnapHelper snapHelper;
    public Activity activity;
    public LinearLayoutManager layoutManager;
    public ViewCreator styleProvider;
    public ChannelStyleInfo model;
    /**
     * Cached item width in pixels. Zero means not yet known, so getItemWidth computes it lazily;
     * bindModel may preset it from the base-screen-width scaling.
     */
    public int itemWidth = 0;
    /**
     * Pixel height derived from a percent height in onMeasure. It is computed once, and only newly
     * created item views receive it.
     */
    public int percentHeight = 0;
    /**
     * Item height taken from the current card's Yoga layout. Zero means unknown; bindData resets
     * it for each new array.
     */
    public int contentHeight;
    /**
     * Set by bindData so updateContentHeight does its work; it is cleared only once a differing
     * height has been applied.
     */
    public boolean heightPending;
    public String widthValue;
    public String heightValue;
    public boolean widthIsPercent = false;
    public boolean heightIsPercent = false;
    /**
     * Last non-zero width spec size from onMeasure. It is the base for percent widths and the item
     * width when no width is configured.
     */
    public int measuredWidth;
    /**
     * Channel index from bindData, reported as the event index for clicks and page selections.
     */
    public int channelIndex;
    /**
     * Data index of the current page, which is the adapter position modulo the data size in loop
     * mode.
     */
    public int selectedIndex;
    /**
     * Pixel inset passed to the snap helper and used as extra start or end margin on the first and
     * last items outside loop mode.
     */
    public int edgeInset;

    /**
     * Rewrites item clicks before forwarding them: position gets the clicked data index and index
     * gets channelIndex, so a click on item 2 in channel 4 arrives as position 2, index 4. Clicks
     * with an index at or beyond the data size are dropped.
     */
    public CardClickListener clickListener = new CardClickListener() {
        @Override
        public void onItemClick(View view, ClickEvent2 event) {
            if (null != listenerRef) {
                CardClickListener listener = listenerRef.get();
                if (listener != null && event instanceof ItemClickEvent) {
                    ItemClickEvent item = (ItemClickEvent) event;
                    if (item.index < data.size()) {
                        item.position = item.index;
                        item.index = channelIndex;
                        listener.onItemClick(view, event);
                    }
                }
            }
        }
    };
    /**
     * Auto-scroll period in milliseconds; zero disables auto-scroll.
     */
    public int scrollInterval = 0;
    public Handler handler;
    public Runnable autoScrollTask;
    public boolean infiniteLoop = false;
    /**
     * True while the user drags; the auto-scroll task then returns without reposting, and the idle
     * state restarts it.
     */
    public boolean scrolling = false;
    /**
     * A night-mode change forces a full rebind in bindData even when the same array is passed
     * again.
     */
    public boolean lastNightMode = false;
    public ChannelStyle channelStyle;
    /**
     * Posted after layout so the height pass reads the view at the current adapter position.
     */
    public Runnable scrollToCurrent = new Runnable() {
        @Override
        public void run() {
            updateContentHeight(layoutManager.findViewByPosition(currentPosition));
        }
    };
    public int currentPosition;
    /**
     * Adapter item count in loop mode, ten times the data size.
     */
    public int loopItemCount;
    public WeakReference<CardClickListener> listenerRef;
    public CustomBannerIndicator indicator;
    /**
     * Margins captured from the first created item view that has MarginLayoutParams; -1 means not
     * captured yet.
     */
    public int itemMarginEnd = -1;
    public int itemMarginStart = -1;

    /**
     * The context is cast to Activity, so it must be one. The snap helper is attached before the
     * adapter and layout manager are set.
     */
    public DynamicBanner(@NonNull Context context) {
        super(context);
        initSnapHelper();
        activity = (Activity) context;
        adapter = new BannerAdapter();
        setAdapter(adapter);

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        // Dragging pauses auto-scroll. Returning to idle re-measures the current card and restarts
        // the timer; settling changes nothing.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrolling = true;
                        cancelAutoScroll();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrolling = false;
                        scheduleScrollToCurrent();
                        startAutoScroll();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * With no configured width, each item is as wide as the banner. Otherwise the cached width is
     * returned, or computed on first use from a percent or a dip value.
     */
    private int getItemWidth() {
        if (!TextUtils.isEmpty(widthValue)) {
            if (itemWidth == 0) {
                if (widthIsPercent) {
                    // The last character, the percent sign, is stripped: "80%" with measuredWidth
                    // 1000 gives 800. The width stays zero until a width has been measured.
                    if (this.measuredWidth != 0)
                        itemWidth = (int) (ValueParser.parseFloat(widthValue.substring(0, widthValue.length() - 1)) * measuredWidth / 100.0f);
                } else {
                    itemWidth = DensityUtils.dipToPx(activity, ValueParser.parseFloat(widthValue));
                }
            }
            return itemWidth;
        } else {
            return measuredWidth;
        }
    }

    /**
     * Derives the card height as the last Yoga child's top plus its height plus a point-unit
     * bottom margin, for example 120 + 40 + 8 = 168. If that differs from the card's measured
     * height, the height is stored and Yoga is made to lay out again, so onBindViewHolder can
     * apply it to every card.
     */
    public final void updateContentHeight(View view) {
        if (!heightPending) return;
        if (null != view && view instanceof YogaLayout) {
            YogaLayout child = (YogaLayout) view;
            if (child.getChildCount() == 0) return;
            YogaNode node = child.getYogaNodeForView(child.getChildAt(child.getChildCount() - 1));
            if (node == null) return;
            int height = (int) (node.getLayoutY() + node.getLayoutHeight());
            YogaValue bottom = node.getMargin(YogaEdge.BOTTOM);
            if (bottom != null) {
                // Only point margins are added; percent or auto margins are ignored.
                if (bottom.unit == YogaUnit.POINT) {
                    height += bottom.value;
                }
            }

            // The first derived height is kept even when it already matches the measured height.
            if (contentHeight == 0)
                contentHeight = height;
            if (height != child.getMeasuredHeight()) {
                contentHeight = height;

                ViewParent parent = getParent();
                if (parent != null && parent instanceof YogaLayout) {

                    YogaLayout parentLayout = (YogaLayout) parent;
                    YogaNode parentNode = parentLayout.getYogaNodeForView(this);
                    // Marking this banner's own node dirty makes its parent re-measure it.
                    if (parentNode != null)
                        parentNode.dirty();

                    YogaLayout pp = null;
                    try {
                        pp = findParentLayout(parentLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // NaN leaves the outermost node's height undefined, so Yoga sizes it from its
                    // content. The data-set change then triggers a new measure and layout.
                    if (pp != null) {
                        YogaNode rn = pp.getYogaNode();
                        if (rn != null) {
                            rn.setHeight(Float.NaN);
                            // 随便刷新下，保证重新会执行measure和layout操作
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                heightPending = false;
            }
        }
    }

    // 向上查找到 MgCardContainer 之前的最外层父布局
    public final YogaLayout findParentLayout(YogaLayout layout) {
        ViewParent superLayout = layout;
        ViewParent parent = layout.getParent();
        while (parent != null) {
            if (!(parent instanceof MgCardContainer)) {
                superLayout = parent;
                parent = superLayout.getParent();
            } else {
                break;
            }
        }
        if (superLayout instanceof YogaLayout) {
            return (YogaLayout) superLayout;
        }
        return null;
    }

    /**
     * Removing the pending run first merges several calls into a single posted height pass.
     */
    public final void scheduleScrollToCurrent() {
        removeCallbacks(scrollToCurrent);
        post(scrollToCurrent);
    }

    public void refreshItem(int index) {
        adapter.notifyItemChanged(index);
    }

    @Override
    public void removeItem(int index) {
    }

    public final void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Every item uses one view type, built from the same bound style model.
     */
    public class BannerAdapter extends RecyclerView.Adapter {

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getItemCount() {
            // In loop mode four data items give 40 positions; the count is computed lazily when
            // loopItemCount is still zero.
            if (null == data) return 0;
            if (infiniteLoop) {
                if (loopItemCount == 0)
                    loopItemCount = data.size() * 10;
                return loopItemCount;
            }
            return data.size();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Margins are captured only from the first view that has margin params. A percent
            // height is applied only when margin params exist. A null view from the creator is
            // replaced by a blank View, so the holder still has an item view.
            View view = styleProvider.createView(activity, model, channelStyle);
            if (null != view && itemMarginEnd == -1) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams nlp = (ViewGroup.MarginLayoutParams) lp;
                    itemMarginEnd = nlp.getMarginEnd();
                    itemMarginStart = nlp.getMarginStart();
                }
            }
            if (percentHeight != 0 && view != null) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    lp.height = percentHeight;
                }
            }
            if (view == null) {
                return new BannerViewHolder(new View(activity));
            }
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {

            if (null == data) return;
            // Outside loop mode, positions beyond the data are skipped. In loop mode, adapter
            // position 13 with four items maps to data index 1.
            if (infiniteLoop || adapterPosition < data.size()) {
                int position = infiniteLoop ? (adapterPosition % data.size()) : adapterPosition;
                JsonElement elment = data.get(position);
                if (elment instanceof JsonObject) {
                    JsonObject holderData = (JsonObject) elment;
                    // Each registered view id is looked up in the card, and its binder tag renders
                    // this element. A binder exception is printed, so the remaining binders still
                    // run.
                    ArrayList<Integer> ids = model.viewIds;
                    if (ids != null) {
                        for (Integer id : ids) {
                            View rev = holder.itemView.findViewById(id);
                            if (rev == null) continue;
                            DynamicRenderer binder = (DynamicRenderer) rev.getTag(ResourceIds.TagIds.dsl_tag_data_binder);
                            if (null != binder) {
                                try {
                                    binder.rendWithData(rev, holderData, clickListener, position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // Width and margins are set on every bind because recycled holders move
                    // between positions.
                    int itemWidth = getItemWidth();
                    ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                    if (itemWidth != 0 && null != lp) {
                        if (lp instanceof ViewGroup.MarginLayoutParams) {
                            lp.width = itemWidth;
                            // 无限轮播时不设置边距
                            if (!infiniteLoop) {
                                // The first item gets edgeInset as its start margin, and the last
                                // adds edgeInset to its end margin: an inset of 24 with a captured
                                // end margin of 8 gives 32. Other items get the captured margins
                                // back.
                                if (position == 0) {
                                    ((ViewGroup.MarginLayoutParams) lp).setMarginStart(edgeInset);
                                    ((ViewGroup.MarginLayoutParams) lp).setMarginEnd(itemMarginEnd);
                                } else if (position == data.size() - 1) {
                                    ((ViewGroup.MarginLayoutParams) lp).setMarginEnd(itemMarginEnd + edgeInset);
                                    ((ViewGroup.MarginLayoutParams) lp).setMarginStart(itemMarginStart);
                                } else {
                                    ((ViewGroup.MarginLayoutParams) lp).setMarginEnd(itemMarginEnd);
                                    ((ViewGroup.MarginLayoutParams) lp).setMarginStart(itemMarginStart);
                                }
                            }
                        }
                    }

                    View hv = holder.itemView;
                    if (hv instanceof YogaLayout && contentHeight != 0) {
                        // Once a content height is known, Yoga cards receive it as both a forced
                        // height and their layout height.
                        if (hv instanceof CustomYogaLayout)
                            ((CustomYogaLayout) hv).setForceHeight(contentHeight);
                        if (null != lp)
                            lp.height = contentHeight;
                    }
                }
            }
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {

            public BannerViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Auto-scroll runs only while the banner is attached. Detaching also drops any pending height
     * pass.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAutoScroll();
        removeCallbacks(scrollToCurrent);
    }

    public final void cancelAutoScroll() {
        if (null != handler) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    /**
     * The handler and task are created on the first call. Removing the callback before posting
     * keeps one pending run, and the task reposts itself after each step.
     */
    private void startAutoScroll() {
        if (scrollInterval == 0) return;
        if (handler == null) {
            handler = new Handler();
            autoScrollTask = new Runnable() {
                @Override
                public void run() {
                    if (scrolling) return;
                    int nextPosition = currentPosition + 1;
                    if (infiniteLoop) {
                        // Past the last loop position, the list jumps without animation to the
                        // middle block at loopItemCount / size / 2 * size. With four items that is
                        // position 20, data index 0.
                        if (nextPosition >= loopItemCount) {
                            scrollToPosition(loopItemCount / data.size() / 2 * data.size());
                            setIndicatorIndex(0);
                        } else {
                            smoothScrollToPosition(nextPosition);
                            setIndicatorIndex(nextPosition % data.size());
                        }
                    } else {
                        // Outside loop mode, the list wraps instantly to the first item and sets
                        // currentPosition directly.
                        if (nextPosition >= data.size()) {
                            scrollToPosition(0);
                            currentPosition = 0;
                            setIndicatorIndex(0);
                        } else {
                            smoothScrollToPosition(nextPosition);
                            setIndicatorIndex(nextPosition);
                        }
                    }
                    handler.postDelayed(autoScrollTask, scrollInterval);
                }
            };
        }
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, scrollInterval);
    }

    /**
     * A new non-zero width is recorded, and percent widths trigger a rebind. A percent height is
     * resolved once, only under an EXACTLY spec, from the measured height: "50%" of 600 gives 300.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int specWidth = MeasureSpec.getSize(widthSpec);
        if (specWidth != 0 && specWidth != measuredWidth) {
            measuredWidth = specWidth;
            if (widthIsPercent)
                refreshAdapter();
        }

        if (!heightIsPercent)
            return;

        if (percentHeight == 0) {
            int heightMode = MeasureSpec.getMode(heightSpec);
            if (heightMode == MeasureSpec.EXACTLY) {
                String strHeightVal = heightValue.substring(0, heightValue.length() - 1);
                percentHeight = (int) (getMeasuredHeight() * ValueParser.parseFloat(strHeightVal) / 100.0f);
            }

        }
    }

    @Override
    public void bindModel(ChannelStyleInfo model, ChannelStyle channelStyle, ViewCreator styleProvider) {
        this.styleProvider = styleProvider;
        this.model = model;
        this.channelStyle = channelStyle;

        StyleLayout le = model.layout;
        if (le != null) {
            this.widthValue = le.width;
            String baseScreenWidth = le.baseScreenWidth;
            if (!TextUtils.isEmpty(widthValue)) {
                if (widthValue.contains("%")) {
                    widthIsPercent = true;
                } else if (!TextUtils.isEmpty(baseScreenWidth)) {
                    int screenWidth = DensityUtils.getScreenWidth(AppContext.getContext());
                    int baseW = StringUtils2.parseIntSafe(baseScreenWidth);
                    int itemWidth = StringUtils2.parseIntSafe(widthValue);
                    if (baseW != 0 && itemWidth != 0) {
                        this.itemWidth = screenWidth * itemWidth / baseW;
                    }
                }
            }

            // Only a height containing "%" is resolved by the banner itself, in onMeasure.
            heightValue = model.layout.height;
            if (!TextUtils.isEmpty(heightValue) && heightValue.contains("%")) {
                heightIsPercent = true;
            }
        }
    }

    @Override
    public void bindData(JsonElement elements, CardClickListener listener, int channelIndex) {
        this.channelIndex = channelIndex;
        listenerRef = new WeakReference<CardClickListener>(listener);
        if (elements instanceof JsonArray) {

            boolean nightMode = SkinManager.getInstance().isNightMode();
            if (lastNightMode != nightMode) {
                lastNightMode = nightMode;
            } else if (data != null && data == elements) {
                scheduleScrollToCurrent();
                startAutoScroll();
                return;
            }
            contentHeight = 0;
            this.data = (JsonArray) elements;
            if (indicator != null) {
                indicator.setItemSize(this.data.size());
            }
            adapter.notifyDataSetChanged();
            startAutoScroll();
            // Loop mode starts at the middle block, 5 * size, so data index 0 shows with room to
            // scroll both ways. After layout, the list is shifted back by edgeInset pixels.
            if (infiniteLoop) {
                loopItemCount = data.size() * 10;
                scrollToPosition(currentPosition = loopItemCount / data.size() / 2 * data.size());
                setIndicatorIndex(0);
                post(new Runnable() {
                    @Override
                    public void run() {
                        scrollBy(-edgeInset, 0);
                    }
                });
            } else {
                scrollToPosition(currentPosition = 0);
                setIndicatorIndex(0);
            }
            // The flag is raised before posting, so the queued height pass does its work.
            heightPending = true;
            scheduleScrollToCurrent();
        }
    }

    @Override
    public void bindIndicator(Bindable indicator) {
        if (indicator instanceof CustomBannerIndicator) {
            this.indicator = (CustomBannerIndicator) indicator;
        }
    }

    // 设置左右边距
    public void setEdgeInset(int inset) {
        this.edgeInset = inset;
        snapHelper.setOffset(inset);
    }

    // 无限切换
    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    // 设置对齐方式
    public void setItemAlign(String align) {
        // Only "center" turns off the snap offset; other values leave it on.
        if ("center".equals(align)) {
            if (null != snapHelper) {
                snapHelper.setOffsetEnabled(false);
            }
        }
    }

    // 设置轮播间隔
    public void setScrollInterval(float interval) {
        // The interval is given in seconds and values below one are ignored; 2.5 becomes 2500 ms.
        if (interval >= 1) {
            this.scrollInterval = (int) (interval * 1000);
        }
    }

    /**
     * The snap helper is created from the constructor, when edgeInset is still zero. Page changes
     * update the position, indicator and listeners. In loop mode, a page in the first or last
     * block is moved to the same data index in block 5: with four items, position 37 is in block
     * 9, so it jumps to 21.
     */
    public void initSnapHelper() {
        snapHelper = new PageSnapHelper();
        snapHelper.setOffsetEnabled(true);
        snapHelper.attachToRecyclerView(this);
        snapHelper.setOffset(edgeInset);
        snapHelper.setPageListener(new PageSnapHelper.OnPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                if (currentPosition != index) {
                    currentPosition = index;
                    selectedIndex = infiniteLoop ? index % data.size() : index;
                    setIndicatorIndex(selectedIndex);
                    dispatchPageSelected();
                    if (infiniteLoop) {
                        int count = currentPosition / data.size();
                        if (count < 1 || count > 8) {
                            currentPosition = selectedIndex + data.size() * 5;
                            scrollToPosition(currentPosition);
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing until an indicator is bound.
     */
    private void setIndicatorIndex(int index) {
        if (null != indicator) {
            indicator.setSelectIndex(index);
        }
    }

    /**
     * A page selection is reported through the click listener as an event whose index is
     * channelIndex, whose position is the selected data index and whose data is the whole array.
     */
    public void dispatchPageSelected() {
        if (null != listenerRef) {
            CardClickListener listener = listenerRef.get();
            if (listener != null) {
                ItemClickEvent event = new ItemClickEventImpl();
                event.index = channelIndex;
                event.position = selectedIndex;
                event.data = data;
                listener.onItemClick(this, event);
            }
        }
    }
}
