/*
 * A panel that lists a video's playable definitions in a vertical RecyclerView and keeps track of
 * which row is selected. setData copies the sources from NBDefinitionPlayData, may append a
 * synthetic adaptive (ABR) row, may drop a "0" definition row when Wi-Fi is available, and then
 * marks the row that matches the current source. A row tap goes through
 * DefinitionAdapter.changeDefinition, which first tells the DefinitionPanel listener and reports a
 * click event, then calls back into switchItemSelect to move the highlight. The orientation is
 * fixed in the constructor and chooses both the panel layout and the row layout.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.DefinitionPanel;
import app.core.AppContext;
import app.res.ResourceIds;
import app.ui.FloatAdHost;
import app.util7.CollectionUtils;
import app.util7.ColorUtils2;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.ScreenUtil;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import barrage.NBDefinitionPlayData;
import com.rallerel.oversea.play.velvivex.module.utils.FrescoPreloader;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerAdapter;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;
import app.model2.IntentionStyleItem;
import app.model2.VideoSourcesItem;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.LoadPriority;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NBDefinitionView extends MgFrameLayout implements FloatAdHost {
    /**
     * The last value passed to setData, which may be null. isExistCurrentDefinition and
     * findSelectedPosition compare rows against its current source item.
     */
    private NBDefinitionPlayData definitionPlayData;
    private DefinitionAdapter adapter;
    /**
     * Index of the highlighted row in the adapter's items, or -1 when no row is highlighted.
     * switchItemSelect clears the old index before it marks the new one, and setData overwrites it
     * only when it finds a match.
     */
    private int selectedPosition = -1;
    private Context context;
    /**
     * Receives definition clicks, hide requests, HDR guide taps and finish calls. Every use checks
     * it for null, so with no listener a tap only moves the local highlight.
     */
    private DefinitionPanel listener;
    /**
     * Set once at construction. It picks the panel layout in initViews and the row layout and
     * binding branch in DefinitionAdapter.
     */
    private boolean isPortrait;

    /**
     * initViews must run before initAdapter, because initAdapter looks up the RecyclerView inside
     * the layout that initViews inflates.
     */
    public NBDefinitionView(@NonNull Context context, boolean isPortrait) {
        super(context);
        this.context = context;
        this.isPortrait = isPortrait;
        initViews();
        initAdapter();
    }

    /**
     * Returns the item at selectedPosition, or null when selectedPosition is -1 or the adapter has
     * no list.
     */
    @WithTryCatchRuntime
    public VideoSourcesItem getCurrentItem() {
        if (selectedPosition >= 0 && adapter.getItems() != null) {
            return adapter.getItems().get(selectedPosition);
        }
        return null;
    }

    /**
     * Also called from onDetachedFromWindow, so removing the panel from the window tells the
     * listener to finish its float ad loader.
     */
    @Override
    @WithTryCatchRuntime
    public void finish() {
        if (listener != null) {
            listener.finishFloatAdLoader();
        }
    }

    /**
     * A null definition gives 0 without calling the parser. The result feeds the PlayerUtil HDR
     * checks.
     */
    @WithTryCatchRuntime
    private int getIntDefinition(VideoSourcesItem item) {
        return item.getDefinition() != null ? ParseUtils.parseInt(item.getDefinition()) : 0;
    }

    /**
     * Starts the adapter on an empty list, so rows appear only after setData. The item click
     * listener closes the loop from a row tap back to switchItemSelect.
     */
    @WithTryCatchRuntime
    public void initAdapter() {
        RecyclerView rvList = (MGRecyclerView) findViewById(ResourceIds.ViewIds.rvList);
        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter = new DefinitionAdapter(new ArrayList<>(), this));
        adapter.setItemClickListener(this::onItemClicked);
    }

    private void onItemClicked(View view, int position) {
        switchItemSelect(position);
    }

    /**
     * Inflates the portrait or fullscreen layout into this view and wires the cancel control to
     * hide the panel. It sends a view report each time a panel is built.
     */
    @WithTryCatchRuntime
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(isPortrait ? ResourceIds.LayoutIds.nb_layout_player_definition_portrait : ResourceIds.LayoutIds.nb_layout_player_fullscreen_float, this, true);
        findViewById(ResourceIds.ViewIds.cancel).setOnClickListener(new HideDefinitionClickListener(this));
        ReportManager.getInstance().reportCv("c_bofangqingxidu", "v_play", null);
    }

    /**
     * An ABR row reads abrSelected and every other row reads selected, so only the matching flag
     * is written before that single row is rebound.
     */
    @WithTryCatchRuntime
    private void notifyItemChanged(int position, boolean isSelected) {
        List<VideoSourcesItem> items = adapter.getItems();
        VideoSourcesItem item = items.get(position);
        if (item.isAbrDefinition()) {
            item.setAbrSelected(isSelected);
        } else {
            item.setSelected(isSelected);
        }
        items.set(position, item);
        adapter.notifyItemChanged(position);
    }

    /**
     * Moves the highlight by clearing the previous row, marking the new one, then recording the
     * index. Tapping the row that is already selected, or an index at or past the list size, does
     * nothing. Example: with selectedPosition 1, tapping row 3 clears row 1, marks row 3 and sets
     * selectedPosition to 3.
     */
    @WithTryCatchRuntime
    private void switchItemSelect(int position) {
        if (selectedPosition == position) return;
        List<VideoSourcesItem> items = adapter.getItems();
        if (items == null || position >= items.size()) return;
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition, false);
        }
        notifyItemChanged(position, true);
        selectedPosition = position;
    }

    /**
     * Preloads only the first non-empty effect image among the item's intention styles; the break
     * stops after one preload. An item with no style list is skipped.
     */
    @WithTryCatchRuntime
    private void preloadHdrImage(VideoSourcesItem entity) {
        if (entity == null || entity.getIntentionStyle() == null)
            return;
        for (int i = 0; i < entity.getIntentionStyle().size(); i++) {
            IntentionStyleItem styleItem = entity.getIntentionStyle().get(i);
            if (TextUtils.isEmpty(styleItem.getEffectImgPath())) {
                continue;
            }
            FrescoPreloader.preload(styleItem.getEffectImgPath(), "preloadHdrImage");
            break;
        }
    }

    /**
     * Puts a 24dp HDR icon at the start of the text only for HDR definitions. Every other row gets
     * a null drawable, which clears any icon left on a recycled row. The selected icon is tinted
     * with selectedColor unless the caller passes -1.
     */
    @WithTryCatchRuntime
    private void setDefinitionHdr(TextView tvDefinition, VideoSourcesItem entity, boolean isSelected, int selectedColor) {
        if (context == null) return;
        Drawable hdrDrawable = null;
        if (PlayerUtil.isHdrDefinition(getIntDefinition(entity))) {
            hdrDrawable = ContextCompat.getDrawable(context, isSelected ? ResourceIds.DrawableIds.icon_definition_hdr_selected : ResourceIds.DrawableIds.icon_definition_hdr);
            if (hdrDrawable != null) {
                int size = ScreenUtil.toPixelsFromDp(context, 24f);
                hdrDrawable.setBounds(0, 0, size, size);
            }

            if (isSelected && hdrDrawable != null && selectedColor != -1) {
                hdrDrawable.setTintList(ColorStateList.valueOf(selectedColor));
            }
        }
        tvDefinition.setCompoundDrawables(hdrDrawable, null, null, null);
    }

    /**
     * Builds the synthetic adaptive row. Its flags come from the play data, and its name and
     * definition copy the current source. When there is no current source, or its name is empty,
     * it falls back to the localized smart text with a null definition. The bar name is empty only
     * when there is no current source, and the label is always the ABR description.
     */
    @WithTryCatchRuntime
    private VideoSourcesItem createAbrSourcesItem(NBDefinitionPlayData definitionPlayData) {
        VideoSourcesItem item = new VideoSourcesItem();
        item.setAbrDefinition(definitionPlayData.isSupportAbrDefinition());
        item.setAbrSelected(definitionPlayData.isAbrSelected());
        VideoSourcesItem curItem = definitionPlayData.getCurrentSourceItem();
        if (curItem == null || TextUtils.isEmpty(curItem.getStandardName())) {
            item.setStandardName(getContext().getString(ResourceIds.StringIds.vod_smart_text));
            item.setDefinition(null);
        } else {
            item.setStandardName(curItem.getStandardName());
            item.setDefinition(curItem.getDefinition());
        }
        item.setBarName(curItem != null ? curItem.getBarName() : "");
        item.setLabelName(getContext().getString(ResourceIds.StringIds.vod_abr_definition_desc_text));
        return item;
    }

    /**
     * Binds VideoSourcesItem rows and turns taps into listener calls. As an inner class it reads
     * the outer view's listener, isPortrait and helpers directly.
     */
    public final class DefinitionAdapter extends PlayerRecyclerAdapter<VideoSourcesItem> {
        private WeakReference<NBDefinitionView> viewRef;

        public DefinitionAdapter(List<VideoSourcesItem> items, NBDefinitionView view) {
            super(items);
            viewRef = new WeakReference<>(view);
        }

        /**
         * Every row uses the same layout, chosen only by orientation, so viewType is ignored.
         */
        @Override
        public int obtainLayoutResourceID(int viewType) {
            return isPortrait ? ResourceIds.LayoutIds.nb_layout_player_definition_item : ResourceIds.LayoutIds.nb_layout_player_definition_new_item;
        }

        @Override
        @WithTryCatchRuntime
        public void setUI(@NonNull PlayerRecyclerViewHolder holder, int itemPosition, @NonNull VideoSourcesItem entity, @NonNull List<Object> payLoads) {
            // A row counts as paid only when needPay is exactly 1; a null needPay counts as not
            // paid.
            boolean isVip = entity.getNeedPay() != null && entity.getNeedPay() == 1;

            // The highlight color is the theme color, or #DBB361 for paid rows and rows with an
            // intention label, with the theme color passed as the parse default.
            int selectedColor = getOuterView().getResources().getColor(ResourceIds.ColorIds.color_v60_mgtv);
            if (isVip || entity.getHasIntentionLabel()) {
                selectedColor = ColorUtils2.parseColorOrDefault("#DBB361", getOuterView().getResources().getColor(ResourceIds.ColorIds.color_v60_mgtv));
            }
            // Portrait rows show only the name, the VIP mark and the text color. The landscape
            // branch adds the HDR icon, the guide mark, the subtitle and the intention label
            // image.
            if (getOuterView().isPortrait) {
                TextView tvDefinition = (TextView) holder.findView(ResourceIds.ViewIds.tvDefinition);
                tvDefinition.setText(entity.getStandardName());
                ImageView ivVip = (ImageView) holder.findView(ResourceIds.ViewIds.ivVip);
                ivVip.setVisibility(entity.getNeedPay() != null && entity.getNeedPay() == 1 ? View.VISIBLE : View.GONE);
                if (entity.isSelected()) {
                    setSelectedUI(entity, selectedColor, tvDefinition);
                } else {
                    tvDefinition.setTextColor(getOuterView().getResources().getColor(ResourceIds.ColorIds.color_FFFFFF));
                }
                // The click listener is rebound on every bind, so the captured position and entity
                // match the data this row holds now.
                holder.getView().setOnClickListener(v -> onTextItemClick(tvDefinition, itemPosition, entity, v));
            } else {
                TextView tvDefinition = (TextView) holder.findView(ResourceIds.ViewIds.tvDefinition);
                ImageView ivVip = (ImageView) holder.findView(ResourceIds.ViewIds.ivVip);
                ImageView ivHrdGuideMark = (ImageView) holder.findView(ResourceIds.ViewIds.ivHrdGuideMark);
                TextView tvSubTitle = (TextView) holder.findView(ResourceIds.ViewIds.tv_sub_title);
                ImageView ivVivid = (ImageView) holder.findView(ResourceIds.ViewIds.iv_intention_vivid);
                // Tapping the guide mark opens the HDR introduction for this row's item; the mark
                // is visible only for HDR definitions.
                ivHrdGuideMark.setOnClickListener(hdrGuide -> onHdrGuideClick(entity, hdrGuide));
                tvDefinition.setText(entity.getStandardName());
                ivVip.setVisibility(entity.getNeedPay() != null && entity.getNeedPay() == 1 ? View.VISIBLE : View.GONE);
                ivHrdGuideMark.setVisibility(PlayerUtil.isHdrDefinition(getIntDefinition(entity)) ? View.VISIBLE : View.GONE);
                // A row is highlighted when its selected flag is set, or when it is an ABR row
                // with abrSelected set.
                if (entity.isSelected() || (entity.isAbrDefinition() && entity.isAbrSelected())) {
                    setSelectedUI(entity, selectedColor, tvDefinition);
                    setDefinitionHdr(tvDefinition, entity, true, selectedColor);
                    tvSubTitle.setTextColor(selectedColor);
                } else {
                    tvDefinition.setTextColor(getOuterView().getResources().getColor(ResourceIds.ColorIds.color_FFFFFF));
                    setDefinitionHdr(tvDefinition, entity, false, -1);
                    tvSubTitle.setTextColor(getOuterView().getResources().getColor(ResourceIds.ColorIds.color_FFFFFF_60));
                }

                // Assumes the style list has at least one entry whenever the label flag is set.
                // The image is 14dp high and 60dp wide, widened to 74dp for image type 2 or 100dp
                // for type 3. The subtitle is made INVISIBLE so it keeps its space, while a row
                // without a label hides both views with GONE.
                if (entity.getHasIntentionLabel()) {
                    IntentionStyleItem intentionStyleItem = entity.getIntentionStyle().get(0);

                    int width = ScreenUtil.toPixelsFromDp(getOuterView().getContext(), 60f);
                    int height = ScreenUtil.toPixelsFromDp(getOuterView().getContext(), 14f);
                    if (intentionStyleItem.getImgTypeValue() == 2) {
                        width = ScreenUtil.toPixelsFromDp(getOuterView().getContext(), 74f);
                    } else if (intentionStyleItem.getImgTypeValue() == 3) {
                        width = ScreenUtil.toPixelsFromDp(getOuterView().getContext(), 100f);
                    }
                    ViewGroup.LayoutParams params = ivVivid.getLayoutParams();
                    params.height = height;
                    params.width = width;
                    ivVivid.setLayoutParams(params);
                    // The selected image URL is chosen only when the plain selected flag is set,
                    // not for a highlighted ABR row.
                    ImageLoader.load(
                            ivVivid,
                            entity.isSelected() ? intentionStyleItem.getImgSelectUrlValue() : intentionStyleItem.getImgUrlValue(),
                            ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                                    .withPriority(LoadPriority.HIGH)
                                    .withFitCenter(true)
                                    .build(),
                            null
                    );

                    ivVivid.setVisibility(View.VISIBLE);
                    tvSubTitle.setVisibility(View.INVISIBLE);
                } else {
                    tvSubTitle.setVisibility(View.GONE);
                    ivVivid.setVisibility(View.GONE);
                }

                // The TextView's own selected state follows abrSelected for ABR rows and selected
                // for all other rows.
                tvDefinition.setSelected(entity.isAbrDefinition() ? entity.isAbrSelected() : entity.isSelected());
                holder.getView().setOnClickListener(v -> onItemRootClick(tvDefinition, itemPosition, entity, v));
            }

            // Runs for every bound row in both orientations, so effect images are preloaded as
            // rows are bound.
            preloadHdrImage(entity);
        }

        /**
         * Landscape row taps and portrait text taps take the same path through changeDefinition.
         */
        private void onItemRootClick(TextView tvDefinition, int itemPosition, VideoSourcesItem entity, View v) {
            changeDefinition(tvDefinition, itemPosition, entity);
        }

        private void onTextItemClick(TextView tvDefinition, int itemPosition, VideoSourcesItem entity, View v) {
            changeDefinition(tvDefinition, itemPosition, entity);
        }

        private void onHdrGuideClick(VideoSourcesItem entity, View hdrGuide) {
            if (listener != null) {
                listener.showHdrIntroduceView(entity);
            }
        }

        /**
         * Reads the current selection before the listener runs, so the report compares the tapped
         * item with the row that was highlighted before. The item click listener then moves the
         * local highlight. With no listener, only the highlight moves.
         */
        @WithTryCatchRuntime
        private void changeDefinition(View tvDefinition, int itemPosition, @NonNull VideoSourcesItem entity) {
            if (listener != null) {
                VideoSourcesItem lastSelected = getOuterView().getCurrentItem();
                listener.clickDefinitionItemView(entity, isPortrait, false);
                reportDefinitionClick(entity, lastSelected);
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(tvDefinition, itemPosition);
            }
        }

        /**
         * Sends nothing when either item is null, for example when no row was selected. Tapping
         * definition 4 while 2 is selected, with neither an ABR row, gives
         * curdef=4&refdef=2&pt=0&curabr=0&refabr=0. A null definition appears as the text null.
         */
        @WithTryCatchRuntime
        private void reportDefinitionClick(VideoSourcesItem futureItem, VideoSourcesItem curItem) {
            if (futureItem == null || curItem == null) return;
            String params = "curdef=" + futureItem.getDefinition() +
                    "&refdef=" + curItem.getDefinition() +
                    "&pt=0&curabr=" + (futureItem.isAbrDefinition() ? "1" : "0") +
                    "&refabr=" + (curItem.isAbrDefinition() ? "1" : "0");
            EventClickData clickData = new EventClickData("pfc", "75", params);
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(clickData);
        }

        /**
         * Applies the highlight color to the definition text; a null TextView is ignored.
         */
        @WithTryCatchRuntime
        private void setSelectedUI(@NonNull VideoSourcesItem entity, int selectedColor, TextView tvDefinition) {
            if (tvDefinition != null) {
                tvDefinition.setTextColor(selectedColor);
            }
        }

        /**
         * Set by the outer view's initAdapter. While it is null, taps reach only the
         * DefinitionPanel listener.
         */
        private ItemClickListener itemClickListener;

        private NBDefinitionView getOuterView() {
            return NBDefinitionView.this;
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Carries a row tap from the adapter to the outer view, with the tapped view and its position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    //region refresh data

    @SuppressLint("NotifyDataSetChanged")
    @WithTryCatchRuntime
    public void setData(NBDefinitionPlayData definitionPlayData) {
        // The data is stored even when it is null or has no sources, and in that case the list is
        // left as it was. The copy below lets the ABR row be added and a row be removed without
        // touching the list that getVideoSources returned. The items themselves are shared with
        // that list, so the selected flags set further down change them too.
        this.definitionPlayData = definitionPlayData;
        if (definitionPlayData == null || definitionPlayData.getVideoSources() == null)
            return;
        List<VideoSourcesItem> sources = new ArrayList<>(definitionPlayData.getVideoSources());
        // The adaptive entry is appended only when it is supported
        if (!CollectionUtils.isEmpty(sources) && definitionPlayData.isSupportAbrDefinition()) {
            sources.add(createAbrSourcesItem(definitionPlayData));
        }

        // On Wi-Fi, at most one definition "0" row is dropped (see mergeVideoSources). Off Wi-Fi,
        // the list is shown as built.
        if (NetworkUtils.isWifiAvailable()) {
            adapter.setItems(mergeVideoSources(sources));
        } else {
            adapter.setItems(sources);
        }
        // When the current source matches a row, only that row keeps selected set, every other row
        // is cleared, and the whole list rebinds. With no match, the flags and selectedPosition
        // keep their earlier values.
        int position = findSelectedPosition();
        if (position != -1) {
            List<VideoSourcesItem> nList = adapter.getItems();
            for (int i = 0; i < nList.size(); i++) {
                nList.get(i).setSelected(i == position);
            }
            adapter.notifyDataSetChanged();
            selectedPosition = position;
        }
    }

    /**
     * Changes and returns the same list, and removes at most one item: the first "0" definition
     * that is not the current source's definition. Removing through the iterator avoids a
     * ConcurrentModificationException. Example: [0, 2, 4] with current 2 becomes [2, 4], but with
     * current 0 it stays unchanged.
     */
    @WithTryCatchRuntime
    private List<VideoSourcesItem> mergeVideoSources(List<VideoSourcesItem> originalSources) {
        // Drop the first "0" definition unless it is the one currently playing
        for (Iterator<VideoSourcesItem> it = originalSources.iterator(); it.hasNext(); ) {
            VideoSourcesItem item = it.next();
            if (TextUtils.equals(item.getDefinition(), "0") && !isExistCurrentDefinition(item)) {
                it.remove();
                break;
            }
        }
        return originalSources;
    }

    /**
     * True only when play data and its current source exist and the definition strings are equal;
     * TextUtils.equals treats two nulls as equal.
     */
    @WithTryCatchRuntime
    private boolean isExistCurrentDefinition(VideoSourcesItem item) {
        if (definitionPlayData == null) return false;
        VideoSourcesItem curItem = definitionPlayData.getCurrentSourceItem();
        if (curItem == null) return false;
        return TextUtils.equals(item.getDefinition(), curItem.getDefinition());
    }

    /**
     * Called only from setData, after definitionPlayData was checked for null. It scans from the
     * end, so a selected ABR row, which is appended last, wins over a plain row. Example: for [2,
     * 4, ABR] with current 4, it returns 2 if the ABR row is selected, otherwise 1. ABR rows never
     * match by definition. It returns -1 when the list is empty or there is no current source.
     */
    @WithTryCatchRuntime
    private int findSelectedPosition() {
        VideoSourcesItem selectItem = definitionPlayData.getCurrentSourceItem();
        List<VideoSourcesItem> items = adapter.getItems();
        if (CollectionUtils.isEmpty(items) || selectItem == null) return -1;
        for (int i = items.size() - 1; i >= 0; i--) {
            VideoSourcesItem item = items.get(i);
            if (item.isAbrDefinition() && item.isAbrSelected()) {
                return i;
            }
            if (!item.isAbrDefinition() && TextUtils.equals(item.getDefinition(), selectItem.getDefinition())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Detaching from the window ends the listener's float ad loader through finish.
     */
    @Override
    @WithTryCatchRuntime
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        finish();
    }

    /**
     * Rebinds every row from the current items without changing any selection flag or
     * selectedPosition.
     */
    @WithTryCatchRuntime
    public void refreshData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void requestFloatAd() {
        // No float ad is requested from this panel
    }
    //endregion

    public void setListener(DefinitionPanel listener) {
        // Until this is called, a row tap only moves the highlight and the cancel control does
        // nothing.
        this.listener = listener;
    }

    /**
     * Package-private accessors that let HideDefinitionClickListener reach the listener and the
     * orientation.
     */
    DefinitionPanel getListener() {
        return listener;
    }

    boolean isPortrait() {
        return isPortrait;
    }

}
