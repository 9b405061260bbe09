/*
 * Builds the tab views for a live detail tab bar from tab config entries and restyles them when
 * the selection changes. Setup picks text colours from the skin or from resources, decides whether
 * every tab uses images, and sets the tab width. createTabView then inflates each tab and records
 * it by position in tabViews. selectTab and refreshView walk those recorded views to mark one
 * position as selected.
 */
package com.rallerel.oversea.live.erlang.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import app.core.AppContext;

import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import display.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import res.AppResources;

import app.brightness.FlipUtil;

public class ErlangDetailTabProvider implements MGSmartTabLayout.TabProvider {
    @SuppressLint("UseSparseArrays")
    public final Map<Integer, View> tabViews = new HashMap<>();
    public List<LiveConfigEntity.TabsBean> tabs;
    public LayoutInflater inflater;
    public Context context;
    public ColorStateList textColors;
    public ColorStateList lineColors;
    public ColorStateList indicatorColors;
    public int minTabWidth;
    /**
     * Width for each tab view's layout params, either WRAP_CONTENT or MATCH_PARENT, as chosen by
     * changeWidth.
     */
    public int tabWidth;
    public boolean multipleTabs;
    /**
     * Set true in initData only when every tab has both a selected and an unselected image; in
     * that case tabs show images instead of titles.
     */
    public boolean imageTabs = false;

    public ErlangDetailTabProvider(@NonNull Context context, @NonNull List<LiveConfigEntity.TabsBean> tabs) {
        initData(context, tabs);
    }

    @WithTryCatchRuntime
    private void initData(Context context, List<LiveConfigEntity.TabsBean> tabs) {
        inflater = LayoutInflater.from(context);
        this.tabs = tabs;
        this.context = context;
        // With a single tab, refreshView keeps the selection line hidden.
        this.multipleTabs = tabs.size() > 1;
        // Taking the shorter screen side gives the same width decision in portrait and landscape,
        // e.g. 1080 for a 1080 by 2340 screen.
        int minScreenSide = Math.min(DensityUtils.getScreenHeight(context), DensityUtils.getScreenWidth(context));
        if (ErlangLiveSkinController.getInstance().isSkinEnabled()) {
            int[] states = new int[1];
            states[0] = android.R.attr.state_selected;
            int[] colors = new int[2];

            // The selected state takes colors[0] and every other state takes colors[1]. In
            // right-to-left layouts, the skin's first colour marks the selected tab and the second
            // marks the rest; left-to-right swaps them. The underline always uses the second
            // colour. A malformed skin colour string makes Color.parseColor throw.
            if (FlipUtil.isRtl(null)) {
                colors[0] = Color.parseColor(ErlangLiveSkinController.getInstance().getColorFirst());
                colors[1] = Color.parseColor(ErlangLiveSkinController.getInstance().getColorSecond());
            } else {
                colors[0] = Color.parseColor(ErlangLiveSkinController.getInstance().getColorSecond());
                colors[1] = Color.parseColor(ErlangLiveSkinController.getInstance().getColorFirst());
            }
            textColors = new ColorStateList(new int[][]{states, new int[0]}, colors);
            lineColors = ColorStateList.valueOf(Color.parseColor(ErlangLiveSkinController.getInstance().getColorSecond()));
        } else {
            textColors = ContextCompat.getColorStateList(context, AppResources.Color2.color_erlang_live_main_tabs);
            lineColors = ColorStateList.valueOf(context.getResources().getColor(AppResources.Color2.color_FF4500));
        }
        indicatorColors = ContextCompat.getColorStateList(context, AppResources.Color2.color_erlang_live_info_indicator);
        // 所有tab都配置了选中和未选中图片时才使用图片tab
        if (!tabs.isEmpty()) {
            for (int i = 0; i < tabs.size(); i++) {
                LiveConfigEntity.TabsBean tabsBean = tabs.get(i);
                if (TextUtils.isEmpty(tabsBean.bkgSelect) || TextUtils.isEmpty(tabsBean.bkgUnselect)) {
                    imageTabs = false;
                    break;
                } else {
                    if (i == tabs.size() - 1) {
                        imageTabs = true;
                    }
                }
            }
        }
        changeWidth(minScreenSide);
    }

    @WithTryCatchRuntime
    public void changeWidth(int width) {
        // More than one tab always wraps its content. A single tab fills the bar, except an image
        // tab on a side narrower than 60dp per tab. E.g. one text tab on a 1080 px side gives
        // MATCH_PARENT, and three tabs give WRAP_CONTENT.
        if ((imageTabs && width < tabs.size() * DensityUtils.toPixelsFromDp(AppContext.getContext(), 60.0F)) || tabs.size() > 1) {
            this.tabWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            this.tabWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        }

    }

    @WithTryCatchRuntime
    public void clear() {
        tabViews.clear();
    }

    @Override
    @WithTryCatchRuntime
    public View createTabView(@Nullable ViewGroup container, int position, @NonNull PagerAdapter adapter) {

        // Inflating against the container without attaching gives the root view layout params from
        // that container, and the width change below edits those params. The container must be
        // non-null for the params to exist here.
        View tabView = inflater.inflate(AppResources.LayoutIds.item_erlang_live_indicator_new, container, false);

        TextView title = tabView.findViewById(AppResources.ViewIds.tvName);
        ImageView tabLine = tabView.findViewById(AppResources.ViewIds.tab_line);
        ImageView tvImageSelect = tabView.findViewById(AppResources.ViewIds.iv_tab_image_selected);
        ImageView tvImageUnSelect = tabView.findViewById(AppResources.ViewIds.iv_tab_image_unselected);
        FrameLayout flContainer = tabView.findViewById(AppResources.ViewIds.fl_container);

        ViewGroup.LayoutParams tempTabViewLayoutParams = tabView.getLayoutParams();
        tempTabViewLayoutParams.width = tabWidth;
        // Wrap-content tabs get minTabWidth as a floor on the tab, title and container, plus 10dp
        // of padding on each side, e.g. 30 px at a density of 3.
        if (tabWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            tabView.setMinimumWidth(minTabWidth);
            title.setMinimumWidth(minTabWidth);
            flContainer.setMinimumWidth(minTabWidth);

            int horizontalPadding = DensityUtils.toPixelsFromDp(AppContext.getContext(), 10.0F);
            tabView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        }
        tabView.setLayoutParams(tempTabViewLayoutParams);

        tabLine.setImageTintList(lineColors);
        // INVISIBLE rather than GONE keeps the line's space, so showing it for the selected tab
        // does not shift the layout.
        tabLine.setVisibility(View.INVISIBLE);


        // Both images are loaded now but only the unselected one is shown, so refreshView can
        // switch them by visibility alone.
        if (imageTabs) {
            tvImageUnSelect.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            ImageLoader.loadImage(tvImageUnSelect, tabs.get(position).bkgUnselect);
            ImageLoader.loadImage(tvImageSelect, tabs.get(position).bkgSelect);
            tvImageSelect.setVisibility(View.GONE);
            tabViews.put(position, tabView);

        } else {
            tvImageUnSelect.setVisibility(View.GONE);
            tvImageSelect.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            title.setText(tabs.get(position).name);
            tabViews.put(position, tabView);
        }

        return tabView;
    }

    public void selectTab(int position) {
        refreshView(position);

    }

    @WithTryCatchRuntime
    public void refreshView(int position) {
        for (Map.Entry<Integer, View> entry : tabViews.entrySet()) {
            View tempTabView = entry.getValue();
            ImageView tempTvLine = tempTabView.findViewById(AppResources.ViewIds.tab_line);
            TextView tempTvTitle = tempTabView.findViewById(AppResources.ViewIds.tvName);
            if (imageTabs) {
                tempTvLine.setVisibility(View.GONE);
                tempTvTitle.setVisibility(View.GONE);
                ImageView bkImageSelect = tempTabView.findViewById(AppResources.ViewIds.iv_tab_image_selected);
                ImageView bkImageUnSelect = tempTabView.findViewById(AppResources.ViewIds.iv_tab_image_unselected);
                if (entry.getKey() == position) {
                    bkImageSelect.setVisibility(View.VISIBLE);
                    bkImageUnSelect.setVisibility(View.GONE);
                } else {
                    bkImageSelect.setVisibility(View.GONE);
                    bkImageUnSelect.setVisibility(View.VISIBLE);
                }
            } else {
                if (entry.getKey() == position) {
                    // Both branches set the same 14dp size, so selection is shown by the line and
                    // the colour state list, not by text size.
                    tempTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    tempTvLine.setVisibility(multipleTabs ? View.VISIBLE : View.INVISIBLE);
                } else {
                    tempTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    tempTvLine.setVisibility(View.INVISIBLE);
                }
                // The colour comes from the state list, so it follows each view's own selected
                // state rather than the position passed in.
                tempTvTitle.setTextColor(textColors);
            }

        }

    }
}
