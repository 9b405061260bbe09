/*
 * Hosts the add-follow screen: a tab indicator over a view pager, with one
 * AddFollowCategoryFragment per title in the category_addfollow_arr resource, each told whether it
 * lists programs or stars. The indicator and the pager drive each other through two listeners, and
 * each page change reports a page view. The fragments set the shared followChanged flag, which
 * onBackPressed turns into RESULT_OK for the caller. The back key is offered to the visible
 * fragment first through interceptBack.
 */
package com.cyvenor.ui.follow;

import app.core.AppContext;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.indicator.Indicator;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.rallerel.imgo.widget.indicator.slidebar.SlideBar;
import com.rallerel.imgo.widget.indicator.transition.ColorSkipAnimator;
import com.rallerel.mpdt.StatisticsHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.MgViewPager;

import java.util.ArrayList;
import java.util.List;

public class AddFollowActivity extends BaseActivity {
    /**
     * These values are stored under AddFollowCategoryFragment.TYPE_KEY and read from the launching
     * intent's "type" extra.
     */
    public static final int TYPE_STAR = 1;
    public static final int TYPE_PROGRAM = 2;
    @BindView(R.id.sivIndicator)
    ScrollIndicatorView mSivIndicator;
    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    MgViewPager mVpPager;
    @BindView(R.id.titleBar)
    CustomizeTitleBar mTitleBar;

    private FollowFragmentAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * The category fragments set this to true after a follow change, a login change or a reload;
     * only onBackPressed reads it.
     */
    @FieldMeta
    private boolean followChanged = false;
    /**
     * The category requested by the launching intent; it decides which tab opens first.
     */
    @FieldMeta
    private int type = 0;

    public boolean isFollowChanged() {
        return followChanged;
    }

    public void setFollowChanged(boolean followChanged) {
        this.followChanged = followChanged;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        // A missing extra defaults to the program tab.
        type = getIntent().getIntExtra("type", TYPE_PROGRAM);
        Logger2.debug(AddFollowActivity.class, "type=" + type);
        String[] titleArr = getResources().getStringArray(R.array.category_addfollow_arr);
        List<String> tabList = new ArrayList<>();
        for (String title : titleArr) {
            tabList.add(title);
        }
        // Only component 1 of the title bar is handled, and it goes through onBackPressed so the
        // followChanged result is still set.
        mTitleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View view, byte component) {
                if (1 == component) {
                    AddFollowActivity.this.onBackPressed();
                }
            }
        });
        int selectColor = getResources().getColor(com.teltenix.R.color.color_F06000);
        int unSelectColor = getResources().getColor(com.teltenix.R.color.skin_color_title_text_minor);
        // 0xFFF06000
        SlideBar slideBar = new SlideBar(this, -1024000, ScreenUtil.dpToPx(this, 3.0F));
        // The slide bar is 3dp high and fixed at 30dp wide, whatever the tab width.
        slideBar.setWidth(ScreenUtil.dpToPx(AppContext.getContext(), 30.0F));
        mSivIndicator.setScrollBar(slideBar);
        // Selected and unselected tabs share the 15 text size, so only the colour changes on
        // selection.
        mSivIndicator.setOnTransitionListener(new ColorSkipAnimator()
                .setColor(selectColor, unSelectColor).setSize(15.0F, 15.0F));
        mSivIndicator.setOnItemSelectListener(itemSelectListener);
        mSivIndicator.setAdapter(new TabAdapter(tabList));
        fragments = new ArrayList<>();
        for (String titleStr : titleArr) {
            AddFollowCategoryFragment frag = new AddFollowCategoryFragment();
            Bundle bundle = new Bundle();
            // Each title becomes one fragment; only the title equal to program_str is tagged as
            // programs, and every other title as stars.
            if (titleStr.equals(getResources().getString(R.string.program_str)))
                bundle.putSerializable(AddFollowCategoryFragment.TYPE_KEY, TYPE_PROGRAM);
            else
                bundle.putSerializable(AddFollowCategoryFragment.TYPE_KEY, TYPE_STAR);
            frag.setArguments(bundle);
            fragments.add(frag);
        }
        pagerAdapter = new FollowFragmentAdapter(getSupportFragmentManager(), fragments);
        mVpPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so a tab's loaded list is
        // not rebuilt when the user swipes away and back.
        mVpPager.setOffscreenPageLimit(2);
        mVpPager.addOnPageChangeListener(pageChangeListener);
        // Assumes the program title comes first in the array: TYPE_PROGRAM opens index 0, and any
        // other type opens index 1.
        int currentTabIndex = (type == TYPE_PROGRAM) ? 0 : 1;
        mVpPager.setCurrentItem(currentTabIndex);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        if (followChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Supplies one tab view per title to the indicator.
     */
    private class TabAdapter extends Indicator.IndicatorAdapter {
        private List<String> titles = new ArrayList<>();

        public TabAdapter(List<String> titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // Reuses a recycled view when one is given; the root of the item layout is cast to
            // TextView.
            if (convertView == null) {
                convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_addfollow_tab_list, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(titles.get(position));
            return convertView;
        }
    }

    /**
     * Tapping a tab moves the pager, and the pager's listener then moves the indicator to match.
     */
    Indicator.OnItemSelectedListener itemSelectListener = new Indicator.OnItemSelectedListener() {
        @Override
        public void onItemSelected(View selectItemView, int select, int preSelect) {
            mVpPager.setCurrentItem(select);
        }
    };

    ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Keeps the indicator in step after a swipe and reports a page view with the tab index
            // as the page parameter, e.g. "1" for the second tab.
            mSivIndicator.setCurrentItem(position);
            StatisticsHelper.setPageParams("", String.valueOf(position));
            ReportManager.getInstance().reportPv("user_addFollow", new BasePvLob());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pager is null until binding has run; in that case an empty page parameter is sent.
        StatisticsHelper.setPageParams("", mVpPager == null ? "" : String.valueOf(mVpPager.getCurrentItem()));
        ReportManager.getInstance().reportPv("user_addFollow", new BasePvLob());
    }

    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The visible fragment is asked first; if it consumes the back key nothing else
                // happens, otherwise the base class handles it.
                Fragment fragment = fragments.get(mVpPager.getCurrentItem());
                if (fragment instanceof AddFollowCategoryFragment) {
                    boolean isIntercept = ((AddFollowCategoryFragment) fragment).interceptBack();
                    if (isIntercept)
                        return true;
                }
                break;
        }
        return super.onKeyDownEvent(keyCode, event);
    }

    /**
     * No messages are handled for this activity's handler.
     */
    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_addfollow;
    }
}
