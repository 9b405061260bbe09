/*
 * Horizontal RecyclerView that shows a JSON array as a row of cards, one item view per element,
 * all built from one shared style model. bindModel must run before items are created, because the
 * adapter asks the stored view factory to build each item from the stored model and style.
 * bindData then stores the array, attaches or refreshes the adapter and scrolls to the start item.
 * Item widths come from getItemWidth, which combines the layout width spec, a fixed item count and
 * the measured width, and onMeasure rebinds items when that width changes. Item clicks are
 * rewrapped so the outer listener sees this list's own position, and updateItemHeights grows the
 * list and its enclosing Yoga layouts when an item's content is taller than its view.
 */
package com.cyvenor.dynamicview.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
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

import views.Bindable;
import views.ChildDataView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AppContext;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;
import dsl.ResourceIds;
import dsl.ValueParser;
import dsl.ChannelStyleInfo;
import event.ClickEvent2;
import event.ItemClickEvent;

/**
 * 自定义banner
 */
public class DynamicListView extends SkinnableRecyclerView implements ChildDataView, Bindable {


    public Activity activity;
    public ViewCreator factory;
    /**
     * Set by bindModel when widthSpec contains '%'; widthSpec is then a percentage of the measured
     * width, applied to each item.
     */
    public boolean percentWidth = false;
    /**
     * Last non-zero width seen by onMeasure; 0 until the first measure.
     */
    public int measuredWidth;
    /**
     * Width from the model layout: a percentage, a plain number scaled by baseScreenWidth, or
     * otherwise a dp value.
     */
    public String widthSpec;
    public JsonArray data;
    public ItemAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Held weakly so this list does not keep the outer click listener alive; replaced on every
     * bindData.
     */
    public WeakReference<CardClickListener> listener;
    public ChannelStyleInfo model;
    public ChannelStyle style;
    public int itemSpace;
    /**
     * Index of this list in its outer container, given to bindData and reported as the click
     * position.
     */
    public int position;
    /**
     * Item width in px once known; 0 means not computed yet. Filled by bindModel from
     * baseScreenWidth, or by getItemWidth from the fixed item count.
     */
    public int cachedItemWidth = 0;
    /**
     * Night-mode state at the last bind; a change forces a rebind even when the same array is
     * passed again.
     */
    public boolean nightMode = false;
    /**
     * When above 0 and no width spec is set, each item takes an equal share of the width.
     */
    public int fixedItemCount; // 固定item显示个数
    /**
     * -1 means each bind scrolls to position 0.
     */
    public int startItem = -1;
    /**
     * In loop mode the adapter reports an effectively endless count and wraps positions by modulo.
     */
    public boolean loop;
    /**
     * Margin at the outer edge of the first item, and of the last item when not looping.
     */
    public int edgeInset;

    public DynamicListView(@NonNull Context context) {
        super(context);
        // The context must be an Activity: it is cast here and then used for the layout manager
        // and every item view.
        activity = (Activity) context;
        adapter = new ItemAdapter();
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
    }


    /**
     * Forwards only ItemClickEvents whose index is inside the current array. The item index moves
     * to subPosition and position becomes this list's position, so the outer listener gets both;
     * tapping item 2 in a list bound at position 5 yields position 5, subPosition 2.
     */
    public CardClickListener itemListener = new CardClickListener() {
        @Override
        public void onItemClick(View view, ClickEvent2 event) {
            if (listener != null) {
                CardClickListener clickListener = listener.get();
                if (clickListener != null) {
                    if (event instanceof ItemClickEvent) {
                        ItemClickEvent event2 = (ItemClickEvent) event;
                        if (event2.position < data.size()) {
                            // 内外扩展ID赋值
                            event2.subPosition = event2.position;
                            event2.position = position;
                            clickListener.onItemClick(view, event);
                        }

                    }
                }
            }
        }
    };

    public int getItemSpace() {
        return itemSpace;
    }

    /**
     * Resolves item width in px in this order: cached width, dp width spec, percentage of the
     * measured width, measured width split by fixedItemCount, else the full measured width. A
     * result of 0 means unknown, and onBindViewHolder then keeps the inflated width.
     */
    public int getItemWidth() {
        if (!TextUtils.isEmpty(widthSpec)) {
            if (cachedItemWidth != 0) {
                return cachedItemWidth;
            } else {
                if (!this.percentWidth) {
                    return ScreenUtil.toPixelsFromDp(activity, ValueParser.parseFloat(widthSpec));
                } else {
                    if (measuredWidth != 0) {
                        // Drops the trailing '%' and takes that share of the measured width, e.g.
                        // "30%" on 1000 px gives 300. The result is not cached, so it follows each
                        // remeasure.
                        return (int) (ValueParser.parseFloat(widthSpec.substring(0, widthSpec.length() - 1)) * measuredWidth / 100f);
                    }
                }
            }
        } else {
            if (fixedItemCount > 0) {
                // This is reused until the measured width changes. For example, 1080 px with 3 items gives
                // 360. Before the first measure, the screen width stands in.
                if (cachedItemWidth == 0) {
                    int w = measuredWidth;
                    if (w == 0) {
                        w = ScreenUtil.getScreenWidth(AppContext.getContext());
                    }
                    cachedItemWidth = w / fixedItemCount;
                }
                return cachedItemWidth;
            }
        }
        // Fallback of the full measured width; a percentage spec before the first measure also
        // lands here and gets 0.
        return measuredWidth;
    }

    @Override
    public void bindIndicator(Bindable dataView) {

    }

    @Override
    public void bindModel(ChannelStyleInfo model, ChannelStyle style, ViewCreator factory) {
        this.factory = factory;
        if ("CardView".equals(model.tag)) {
            // mg-cardview
            setClipChildren(false);
        }
        this.model = model;
        this.style = style;
        StyleLayout styleLayout = model.layout;
        if (styleLayout != null) {
            this.widthSpec = styleLayout.width;
            String baseScreenWidth = styleLayout.baseScreenWidth;
            if (!TextUtils.isEmpty(this.widthSpec)) {
                if (widthSpec.contains("%")) {
                    // 百分比宽度,width算作每一个item的宽度
                    percentWidth = true;
                } else if (!TextUtils.isEmpty(baseScreenWidth)) {
                    int screenWidth = ScreenUtil.getScreenWidth(AppContext.getContext());
                    int base = StringUtils2.parseIntSafe(baseScreenWidth);
                    int w = StringUtils2.parseIntSafe(this.widthSpec);
                    if (base != 0 && w != 0) {
                        cachedItemWidth = w * screenWidth / base;
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int w = MeasureSpec.getSize(widthSpec);
        if (w == 0 || w == measuredWidth) {
            return;
        }
        measuredWidth = w;
        // Clears only the fixed-count cache so getItemWidth recomputes it from the new width; a
        // cache derived from the width spec is kept.
        if (fixedItemCount > 0 && TextUtils.isEmpty(this.widthSpec)) {
            cachedItemWidth = 0;
        }
        if (percentWidth || fixedItemCount > 0) {
            notifyDataChanged();
        }
    }

    @Override
    public void bindData(JsonElement eles, CardClickListener clickListener, int pos) {
        position = pos;
        listener = new WeakReference<>(clickListener);
        if (eles instanceof JsonArray) {
            boolean currentNightMode = SkinManager.getInstance().isNightMode();
            if (nightMode != currentNightMode) {
                nightMode = currentNightMode;
            } else {
                // Same array and same night mode: nothing is rebound or scrolled, so the current
                // scroll position stays.
                if (data == eles && data != null) {
                    return;
                }
            }
            data = (JsonArray) eles;
            // Loop mode always reattaches the adapter, which rebuilds all holders; otherwise the
            // adapter is attached once and later only notified.
            if (loop) {
                setAdapter(adapter);
            } else if (getAdapter() == null) {
                setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Every rebind scrolls back to startItem, or to 0 when it is unset.
            if (startItem < 0) {
                scrollToPosition(0);
            } else {
                scrollToPosition(startItem);
            }
            // 透明度改变
            clearOnScrollListeners();
            if (selectAlpha != 1f || unselectAlpha != 1f) {
                // The first alpha pass is posted to run after the current message; later passes
                // run each time a scroll comes to rest.
                post(() -> updateAlpha());
                addOnScrollListener(new OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            updateAlphaOnScroll(DynamicListView.this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Empty hook, called at the end of each item bind with the element and the item's layout
     * params.
     */
    public void onBindItem(JsonObject obj, ViewGroup.LayoutParams params) {

    }

    /**
     * Scrolls at once for a non-negative index; the value is also reused by every later bindData.
     */
    public void setStartItem(int start) {
        startItem = start;
        if (startItem >= 0 && adapter != null && layoutManager != null) {
            scrollToPosition(start);
        }
    }

    /**
     * 绑定图片
     */
    public void onBindImage(DynamicImageView imgView) {

    }

    /**
     * Does not clear the cached width or rebind, so a new count shows once onMeasure sees a width
     * change.
     */
    public void setFixedItemCount(int fixedItemCount) {
        this.fixedItemCount = fixedItemCount;
    }

    /**
     * One view type; every holder is built by the factory from the same model and style and filled
     * by position.
     */
    public class ItemAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Start and end margins of the first created view are captured once and reused as the
            // base for every item; marginEnd stays -1, and is retried, until margin-capable params
            // are seen.
            View rootView = factory.createView(activity, model, style);
            if (rootView != null && marginEnd == -1) {
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                if (layoutParams instanceof MarginLayoutParams) {
                    marginEnd = ((MarginLayoutParams) layoutParams).getMarginEnd();
                    marginStart = ((MarginLayoutParams) layoutParams).getMarginStart();
                }
            }
            // A null from the factory becomes an empty placeholder so the RecyclerView still gets
            // a holder.
            if (rootView == null) {
                View placeholder = new View(activity);
                return new ItemViewHolder(placeholder);
            } else {
                return new ItemViewHolder(rootView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos1) {
            int pos = pos1;
            if (loop) { // 轮播需求兼容
                int size;
                if (data == null || (size = data.size()) == 0) {
                    return;
                }
                // Wraps the position: with 4 elements, adapter position 9 binds element 1.
                pos = pos1 % size;
            } else {
                // A position past the end of the array leaves the holder as it is.
                if (data == null || data.size() <= pos) {
                    return;
                }
            }
            JsonElement ele = data.get(pos);
            if (ele instanceof JsonObject) {
                JsonObject obj = (JsonObject) ele;
                // The model lists view ids; each matching view with a renderer in its data-binder
                // tag is filled from the element.
                ArrayList<Integer> ids = getModel(DynamicListView.this).viewIds;
                if (ids != null && ids.size() > 0) {
                    for (Integer id : ids) {
                        View child = holder.itemView.findViewById(id);
                        if (child != null) {
                            DynamicRenderer renderer = (DynamicRenderer) (child.getTag(ResourceIds.TagIds.dsl_tag_data_binder));
                            if (renderer != null) {
                                try {
                                    if (child instanceof DynamicImageView) {
                                        onBindImage((DynamicImageView) child);
                                    }
                                    renderer.rendWithData(child, obj, getItemListener(DynamicListView.this), pos);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // A width of 0 means unknown, and then width and margins are left as inflated.
                int w = getItemWidth();
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // 计算宽度
                if (w != 0) {
                    if (layoutParams instanceof MarginLayoutParams) {
                        layoutParams.width = w;
                        // The wrapped index is used, so every copy of element 0 gets the start
                        // inset; the end margin is item spacing plus the captured end margin, e.g.
                        // spacing 8 and captured 0 give 8.
                        if (loop) {
                            if (pos == 0) {
                                ((MarginLayoutParams) layoutParams).setMarginStart(edgeInset);
                                ((MarginLayoutParams) layoutParams).setMarginEnd(getSpacing(DynamicListView.this) + marginEnd);
                            } else {
                                ((MarginLayoutParams) layoutParams).setMarginEnd(getSpacing(DynamicListView.this) + marginEnd);
                                ((MarginLayoutParams) layoutParams).setMarginStart(marginStart);
                            }
                        } else {
                            // With a single element this first branch wins, so that item's end
                            // margin is spacing rather than edgeInset.
                            if (pos == 0) {
                                ((MarginLayoutParams) layoutParams).setMarginStart(edgeInset);
                                ((MarginLayoutParams) layoutParams).setMarginEnd(getSpacing(DynamicListView.this) + marginEnd);
                            } else if (pos == data.size() - 1) {
                                ((MarginLayoutParams) layoutParams).setMarginEnd(edgeInset);
                                ((MarginLayoutParams) layoutParams).setMarginStart(marginStart);
                            } else {
                                ((MarginLayoutParams) layoutParams).setMarginEnd(getSpacing(DynamicListView.this) + marginEnd);
                                ((MarginLayoutParams) layoutParams).setMarginStart(marginStart);
                            }
                        }
                    }
                }
                if (holder.itemView instanceof YogaLayout) {
                    // Once updateItemHeights has found a content height, each item is forced to it
                    // and its params height matches.
                    if (calculatedHeight != 0) {
                        ((CustomYogaLayout) holder.itemView).setForceHeight(calculatedHeight);
                        // 更新xml的高度
                        if (layoutParams != null) {
                            layoutParams.height = calculatedHeight;
                        }
                    }
                }
                onBindItem(obj, layoutParams);
            }
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            // Loop mode reports Integer.MAX_VALUE items; otherwise the count reads data directly,
            // which bindData assigns before attaching the adapter.
            return loop ? Integer.MAX_VALUE : data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A single view type lets any holder be rebound to any position.
            return 1;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ItemViewHolder(View itemView) {
                super(itemView);
            }

        }
    }

    /**
     * In loop mode idx is an adapter position, not a wrapped element index.
     */
    public void refreshItem(int idx) {
        adapter.notifyItemChanged(idx);
    }

    @Override
    public void removeItem(int idx) {
        data.remove(idx);
        adapter.notifyItemRemoved(idx);
        adapter.notifyItemRangeChanged(idx, data.size());
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacks(updateVisibleTask);
        }
    }

    /**
     * Created lazily by postUpdateVisible, bound to the thread that first posts.
     */
    public Handler handler;

    public static ChannelStyle getStyle(DynamicListView dynamicListView) {
        return dynamicListView.style;
    }

    /**
     * Recomputes heights for the items on screen; with nothing visible both positions are -1 and
     * no view is found.
     */
    public Runnable updateVisibleTask = new Runnable() {
        @Override
        public void run() {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            updateVisibleItems(DynamicListView.this, firstVisibleItemPosition, lastVisibleItemPosition);
        }
    };

    public static ViewCreator getFactory(DynamicListView dynamicListView) {
        return dynamicListView.factory;
    }

    /**
     * Content height found by updateItemHeights, 0 until one is found; forced onto items at bind.
     */
    public int calculatedHeight;
    /**
     * -1 until read from the first created item view's params.
     */
    public int marginEnd = -1;
    public int marginStart = -1;
    /**
     * Alpha of the first visible item; unselectAlpha applies to the rest. When both are 1,
     * bindData adds no scroll listener.
     */
    public float selectAlpha = 1f;
    public float unselectAlpha = 1f;

    /**
     * Walks up the parents and keeps the last one before an MgCardContainer, or the topmost parent
     * if none is found. It returns that view only when it is a YogaLayout, else null; if the
     * direct parent is the container, the given view itself is returned.
     */
    private YogaLayout findOuterLayout(YogaLayout view) {
        ViewParent lastView = view;
        ViewParent firstView = view.getParent();
        while (firstView != null) {
            if (firstView instanceof MgCardContainer) {
                break;
            }
            lastView = firstView;
            firstView = firstView.getParent();
        }
        if (lastView instanceof YogaLayout) {
            return (YogaLayout) lastView;
        }
        return null;
    }

    /**
     * 更新item高度
     */
    public final void updateItemHeights(int start, int end) {
        // For each laid-out item in the range, content height is the last child's Yoga top plus
        // height, plus its bottom margin and the item's bottom padding when given in points; a
        // child at y 20 with height 100, margin 8 and padding 12 gives 140.
        boolean hasChange = false;
        for (int i = start; i <= end; i++) {
            View target = layoutManager.findViewByPosition(i);
            if (target instanceof YogaLayout) {
                YogaLayout yogaLayout = (YogaLayout) target;
                if (yogaLayout.getChildCount() != 0) {
                    // The last child is taken as the bottom of the item's content.
                    View child = yogaLayout.getChildAt(yogaLayout.getChildCount() - 1);
                    YogaNode childNode = yogaLayout.getYogaNodeForView(child);
                    if (childNode != null) {
                        int calHeight = (int) (childNode.getLayoutY() + childNode.getLayoutHeight());
                        // marginBottom
                        YogaValue margin = childNode.getMargin(YogaEdge.BOTTOM);
                        if (margin != null && margin.unit == YogaUnit.POINT) {
                            calHeight += margin.value;
                        }
                        YogaValue padding = yogaLayout.getYogaNode().getPadding(YogaEdge.BOTTOM);
                        if (padding != null && padding.unit == YogaUnit.POINT) {
                            calHeight += padding.value;
                        }
                        Log.d("jdoe", "calHeight:" + calHeight);
                        // The first computed height is kept even when it is not taller, so items
                        // bound later get a forced height.
                        if (calculatedHeight == 0) {
                            calculatedHeight = calHeight;
                        }
                        // 本身高度小于计算后的高度，更新视图
                        if (calHeight > yogaLayout.getMeasuredHeight()) {
                            Log.d("jdoe", "yogaLayout.getMeasuredHeight():" + yogaLayout.getMeasuredHeight());
                            hasChange = true;
                            calculatedHeight = calHeight;
                            ViewParent containerParent = getParent();
                            if (containerParent instanceof YogaLayout) {
                                YogaLayout container = (YogaLayout) containerParent;
                                YogaNode containerYogaNode = container.getYogaNodeForView(this);
                                if (containerYogaNode != null) {
                                    // Marking this list's node dirty makes Yoga remeasure it on
                                    // the next layout pass.
                                    containerYogaNode.dirty();
                                }
                                // 冒泡更新父级高度
                                YogaLayout outerLayout = null;
                                try {
                                    outerLayout = findOuterLayout(container);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (outerLayout != null) {
                                    YogaNode outerNode = outerLayout.getYogaNode();
                                    if (outerNode != null) {
                                        // NaN is Yoga's undefined size, so the outer layout's
                                        // height follows its content again.
                                        outerNode.setHeight(Float.NaN);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (hasChange) {
            // Rebinds the items so onBindViewHolder applies the new calculatedHeight.
            adapter.notifyItemRangeChanged(start, end);
        }
    }

    public static LinearLayoutManager getLayoutManager(DynamicListView dynamicListView) {
        return dynamicListView.layoutManager;
    }

    public static void updateVisibleItems(DynamicListView dynamicListView, int firstVisibleItemPosition, int lastVisibleItemPosition) {
        dynamicListView.updateItemHeights(firstVisibleItemPosition, lastVisibleItemPosition);
    }

    public static Activity getActivity(DynamicListView dynamicListView) {
        return dynamicListView.activity;
    }

    public static CardClickListener getItemListener(DynamicListView dynamicListView) {
        return dynamicListView.itemListener;
    }

    public static ChannelStyleInfo getModel(DynamicListView dynamicListView) {
        return dynamicListView.model;
    }

    /**
     * 更新第一个以后的透明度
     */
    public final void updateAlpha() {
        if (layoutManager != null) {
            // The first visible item gets selectAlpha and each other visible item unselectAlpha;
            // the visible range is re-read on each iteration.
            for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view != null) {
                    if (i == layoutManager.findFirstVisibleItemPosition()) {
                        view.setAlpha(selectAlpha);
                    } else {
                        view.setAlpha(unselectAlpha);
                    }
                }
            }
        }

    }

    public static void updateAlphaOnScroll(DynamicListView dynamicListView) {
        dynamicListView.updateAlpha();
    }

    public void setSelectAlpha(float selectAlpha) {
        this.selectAlpha = selectAlpha;
    }

    public void setUnselectAlpha(float unselectAlpha) {
        this.unselectAlpha = unselectAlpha;
    }

    /**
     * 是否允许横向滑动
     */
    public boolean scrollEnable = true;

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With scrolling disabled, touches are consumed without reaching the RecyclerView, so
        // drags and flings do nothing.
        if (scrollEnable) {
            return super.onTouchEvent(e);
        } else {
            return true;
        }
    }

    /**
     * Queues a height update for the visible items after current work.
     */
    private void postUpdateVisible() {
        if (handler == null) {
            handler = new Handler();
        }
        handler.post(updateVisibleTask);
    }

    /**
     * Full rebind, used after a width change.
     */
    private void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setEdgeInset(int edgeInset) {
        this.edgeInset = edgeInset;
    }

    public static boolean isLoop(DynamicListView dynamicListView) {
        return dynamicListView.loop;
    }

    public static WeakReference getListener(DynamicListView dynamicListView) {
        return dynamicListView.listener;
    }

    public static int getPosition(DynamicListView dynamicListView) {
        return dynamicListView.position;
    }

    public static int getMarginStart(DynamicListView dynamicListView) {
        return dynamicListView.marginStart;
    }

    public static int getMarginEnd(DynamicListView dynamicListView) {
        return dynamicListView.marginEnd;
    }

    public static int setMarginEnd(DynamicListView dynamicListView, int x) {
        return dynamicListView.marginEnd = x;
    }

    public static int setMarginStart(DynamicListView dynamicListView, int x) {
        return dynamicListView.marginStart = x;
    }

    public static int getEdgeInset(DynamicListView dynamicListView) {
        return dynamicListView.edgeInset;
    }

    /**
     * Returns itemSpace, the gap added to each item's end margin.
     */
    public static int getSpacing(DynamicListView dynamicListView) {
        return dynamicListView.itemSpace;
    }

    public static int getCalculatedHeight(DynamicListView dynamicListView) {
        return dynamicListView.calculatedHeight;
    }


    /**
     * Read by the adapter on every count and bind; bindData also reattaches the adapter while it
     * is set.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Applied at the next item bind, not to items already shown.
     */
    public void setItemSpace(int spacing) {
        this.itemSpace = spacing;
    }
}
