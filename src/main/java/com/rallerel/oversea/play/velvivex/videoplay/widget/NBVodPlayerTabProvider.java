/*
 * Builds and caches the custom tab views for a view-pager tab layout, then recolors their titles
 * when the selection changes. createTabView inflates one view per position into a shared sparse
 * cache, fills its title from the pager adapter, and keeps that adapter for later use. refreshTab
 * walks the cache to set each view's selected state and title color. It uses the custom colors
 * from setTabColors only where the info tab is involved, and resource colors otherwise.
 */
package com.rallerel.oversea.play.velvivex.videoplay.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.play.velvivex.module.contentscroll.tab.VodViewpager2TabLayout;
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel;
import com.rallerel.oversea.play.velvivex.videoplay.adapter.MGPlayFragmentStateAdapter;
import com.rallerel.oversea.play.velvivex.videoplay.playinfo.VelviVexInfoFragment;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import jd.R;

public class NBVodPlayerTabProvider implements VodViewpager2TabLayout.TabProvider{
    public Context context;
    public LayoutInflater inflater;
    // 用于缓存 Tab 自定义视图
    public final SparseArray<View> tabViews;
    // 用于获取 Fragment 标题
    public MGPlayFragmentStateAdapter pagerAdapter;

    /**
     * A value of 0 means unset, and refreshTab then falls back to resource colors; only
     * setTabColors assigns these fields.
     */
    public int selectedTextColor;
    public int normalTextColor;

    public NBVodPlayerTabProvider(Context context, NBInfoShareViewModel shareViewModel){
        this.context  = context;
        inflater = LayoutInflater.from(context);
        // The cache is keyed by tab position, so repeated createTabView calls for a position reuse
        // one view and only its title text is rewritten.
        tabViews = new SparseArray<>(4); // 初始容量优化
    }

    @Override
    @WithTryCatchRuntime
    public View createTabView(ViewGroup container, int position, RecyclerView.Adapter adapter) {
        // 1. 优先从缓存获取 View
        View tabView = tabViews.get(position) != null?  tabViews.get(position) :null;
        // 2. 获取标题（确保适配器已初始化）
        if (adapter instanceof  MGPlayFragmentStateAdapter){
            // Kept in the field because refreshTab reads getInfoTabPos from it; it stays null
            // until some call passes an adapter of this type.
            pagerAdapter = (MGPlayFragmentStateAdapter)adapter;
            // 特殊 Tab 处理
            if (pagerAdapter.getFragment(position) instanceof VelviVexInfoFragment) {
                if (tabView == null) {
                    tabView = inflater.inflate(R.layout.layout_nb_tab_item_vod_play_comment, container, false);
                    tabViews.put(position, tabView);
                }
                // For the info fragment's tab, the comment count label is hidden each time the
                // view is returned, whether it was just inflated or came from the cache.
                TextView tvTabComment = tabView.findViewById(R.id.tv_vod_play_tab_comment_count);
                if (tvTabComment != null){
                    tvTabComment.setVisibility(View.GONE);
                }
            }
            if (tabView == null) {
                tabView = inflater.inflate(R.layout.layout_nb_tab_item_vod_play_comment, container, false);
                tabViews.put(position, tabView);
            }
            TextView tvTabTitle = tabView.findViewById(R.id.tv_vod_play_tab_title);
            if (tvTabTitle != null){
                tvTabTitle.setText(pagerAdapter.getPageTitle(position));
            }
        }

        // 常规 Tab 处理（兜底逻辑）
        if (tabView == null) {
            tabView = inflater.inflate(R.layout.layout_nb_tab_item_vod_play_comment, container, false);
            tabViews.put(position,tabView);
        }
        return  tabView;
    }

    @WithTryCatchRuntime
    public final void refreshTab(int selectedPosition) {
        // Each index from 0 to size minus 1 is treated as a tab position, and a position with no
        // cached view is passed over by the null checks.
        for (int i = 0; i < tabViews.size(); i++) {
            View view = tabViews.get(i);

            if (i == selectedPosition) {
                // 选中状态处理
                if (view != null) {
                    view.setSelected(true);
                    TextView tvTabTitle = (TextView)view.findViewById(R.id.tv_vod_play_tab_title);
                    if (tvTabTitle != null){
                        int textColor;
                        // For example, with a custom selected color and the info tab at position
                        // 1, selecting position 1 gives it the custom color, while selecting
                        // position 2 gives that tab color_FF4500; with no adapter known, the
                        // custom color is used.
                        if (selectedTextColor != 0){
                            if (pagerAdapter != null && pagerAdapter.getInfoTabPos() != i){
                                textColor = context.getResources().getColor(R.color.color_FF4500);
                            }else{
                                textColor = selectedTextColor;
                            }
                        }else{
                            textColor = context.getResources().getColor(R.color.color_FF4500);
                        }

                        tvTabTitle.setTextColor(textColor);
                    }
                }
            } else {
                // 非选中状态处理
                if (view != null) {
                    view.setSelected(false);
                    TextView tvTabTitle = (TextView)view.findViewById(R.id.tv_vod_play_tab_title);
                    if (tvTabTitle != null){
                        int textColor;
                        // For example, with the info tab at 1 and position 2 selected, tab 0 gets
                        // color_v60_text_primary; the custom normal color applies only while the
                        // info tab is selected or no adapter is known.
                        if (normalTextColor != 0){
                            // 自定义颜色仅在信息 Tab 被选中时生效
                            if (pagerAdapter != null && pagerAdapter.getInfoTabPos() != selectedPosition){
                                textColor = context.getResources().getColor(R.color.color_v60_text_primary);
                            }else{
                                textColor = normalTextColor;
                            }
                        }else{
                            textColor = context.getResources().getColor(R.color.color_v60_text_primary);
                        }
                        tvTabTitle.setTextColor(textColor);
                    }
                }
            }
        }
    }


    @WithTryCatchRuntime
    public final void clear() {
        // Only the cached views are dropped; the adapter reference and colors stay, so later
        // createTabView calls inflate fresh views.
        if (tabViews != null){
            tabViews.clear();
        }
    }

    @WithTryCatchRuntime
    public final void updateMatchingTab(int pos, @d30.d_2 String vid) {
    }

    @d30.d_2
    public View getTabView(int position){
        // Returns null for negative positions, for positions at or past the cache size, and for
        // positions with no cached view.
        if (position < 0 || tabViews == null || position >= tabViews.size()){
            return  null;
        }
        return tabViews.get(position);
    }

    /**
     * The two strings are parsed independently, so a bad selected color leaves the normal one
     * intact. Empty or unparseable input resets a color to 0, the unset marker, and a parsed fully
     * transparent black also equals 0.
     */
    public void setTabColors(String selectedTextColorString, String normalTextColorString){
        try{
            if (TextUtils.isEmpty(selectedTextColorString)){
                selectedTextColor = 0;
            }else {
                selectedTextColor = Color.parseColor(selectedTextColorString);
            }
        }catch (Exception e){
            e.printStackTrace();
            selectedTextColor = 0;
        }

        try{
            if (TextUtils.isEmpty(normalTextColorString)){
                normalTextColor = 0;
            }else {
                normalTextColor = Color.parseColor(normalTextColorString);
            }
        }catch (Exception e){
            e.printStackTrace();
            normalTextColor = 0;
        }
    }
}
