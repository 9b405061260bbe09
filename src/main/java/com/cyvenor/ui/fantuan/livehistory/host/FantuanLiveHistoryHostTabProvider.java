/*
 * Supplies SmartTabLayout tab views: each tab gets an equal share of the screen's shorter side and
 * the title at its position. Title views are kept by position so refreshView can set the selected
 * one to 17sp and all others to 14sp. This only reaches tabs that createTabView has already built.
 */
package com.cyvenor.ui.fantuan.livehistory.host;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FantuanLiveHistoryHostTabProvider implements SmartTabLayout.TabProvider{
    private LayoutInflater inflater;
    private List<String> titles;
    private int tabWidth;

    // Title views of the created tabs, keyed by tab position
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, View> tabViews = new HashMap<>();

    public FantuanLiveHistoryHostTabProvider(Context context, List<String> titles) {
        this.inflater = LayoutInflater.from(context);
        this.titles = titles;
        // Using the shorter side keeps the width the same in either orientation; e.g. a 1080x2340
        // screen with 3 titles gives 360 each. An empty title list makes this divide by zero.
        this.tabWidth = Math.min(ScreenUtil.getScreenHeight(context), ScreenUtil.getScreenWidth(context)) / titles.size();
    }

    @WithTryCatchRuntime
    @Override
    public View createTabView(ViewGroup container, final int position, PagerAdapter adapter) {
        View tabView = inflater.inflate(R.layout.item_live_indicator, container, false);
        // Inflating against the container without attaching gives the root layout params, which
        // this width override needs.
        ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
        layoutParams.width = tabWidth;
        tabView.setLayoutParams(layoutParams);

        TextView tvName = tabView.findViewById(R.id.tvName);
        if (tvName != null) {
            tvName.setText(titles.get(position));
            // Only layouts that contain tvName are registered, so refreshView leaves other tabs
            // alone.
            tabViews.put(position, tvName);
        }
        return tabView;
    }

    @WithTryCatchRuntime
    public void refreshView(final int position) {
        for (Map.Entry<Integer, View> entry: tabViews.entrySet()) {
            View v = entry.getValue();
            if (!(v instanceof TextView)) continue;
            TextView tv = (TextView)v;
            if (entry.getKey() == position) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                continue;
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }
}
