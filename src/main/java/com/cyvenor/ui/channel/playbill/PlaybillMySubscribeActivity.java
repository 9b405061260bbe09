/*
 * Shows the user's subscriptions as one pager page per returned tag, with a custom tab strip and
 * one edit button shared by all pages. onInitializeUI starts a cached request, and a non-empty
 * response is stored and handed to setupTabsAndPager. That method builds the tabs, the pager
 * adapter and the page listener, then jumps to the item flagged as selected. currentPosition,
 * currentFragment and fragmentsByTag track the visible page. Page changes, fragment change
 * callbacks and the edit button use them to keep the edit label, its visibility, the tab text
 * sizes and every created fragment's edit mode in step.
 */
package com.cyvenor.ui.channel.playbill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.net.entity.PlaybillMySubscribeEntity;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>目的  ：我的订阅</b>
 */
public class PlaybillMySubscribeActivity extends BaseActivity {
    @BindView(R.id.tvEdit)
    public TextView mTvEdit;
    @BindView(R.id.stTabLayout)
    public SmartTabLayout mTabLayout;
    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    public MgViewPager mViewPager;

    /**
     * Built in setupTabsAndPager and null until data arrives, hence the null checks before each
     * use.
     */
    private TabViewProvider tabAdapter;

    /**
     * Fragment of the visible page, looked up from fragmentsByTag; it stays null until a page has
     * been both created and selected.
     */
    private PlaybillMySubscribeFragment currentFragment = null;
    /**
     * Filled only by the adapter's getItem and keyed by tagName, so two items sharing a tagName
     * keep only the later fragment, and a page not yet created has no entry.
     */
    private HashMap<String, PlaybillMySubscribeFragment> fragmentsByTag = new HashMap<>();

    private @TrackedField
    List<PlaybillMySubscribeEntity.DataBean> subscribeItems;
    /**
     * Shared by all pages: toggleEditMode flips it and pushes it to every fragment in
     * fragmentsByTag.
     */
    private @TrackedField
    boolean editMode = false;
    private @TrackedField
    int currentPosition = 0;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_playbill_mysubscribe;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // Only the layout exists at this point; tabs and pages appear after the response arrives.
        loadSubscribeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null before the first page is resolved, so nothing is reported then.
        if (currentFragment != null) {
            currentFragment.reportPageView();
        }
    }

    private void setupTabsAndPager() {
        // loadSubscribeData only calls this with non-empty data, so this guard holds for any other
        // caller.
        if (subscribeItems == null || subscribeItems.isEmpty()) {
            return;
        }
        //检测当前是否有订阅频道
        PlaybillMySubscribeFragment.hasSubscribed = false;
        for (PlaybillMySubscribeEntity.DataBean item : subscribeItems) {
            if (item.tagType == 0 && item.dataList != null && item.dataList.size() > 0) {
                PlaybillMySubscribeFragment.hasSubscribed = true;
                break;
            }
        }
        tabAdapter = new TabViewProvider(this, subscribeItems);
        mTabLayout.setCustomTabView(tabAdapter);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Returns null for out-of-range indices; getCount keeps the pager within range.
                if (i < 0 || i >= subscribeItems.size()) {
                    return null;
                }
                PlaybillMySubscribeEntity.DataBean item = subscribeItems.get(i);
                Bundle args = new Bundle();
                args.putSerializable("EXTRA_DATA", item);
                PlaybillMySubscribeFragment fragment = new PlaybillMySubscribeFragment();
                fragment.setArguments(args);
                // A change inside a fragment flips edit mode for all pages and refreshes the
                // current tab's count and the edit button, since the item's list may now be empty.
                fragment.setListener(new PlaybillMySubscribeFragment.ChangeListener() {
                    @Override
                    public void onChanged() {
                        toggleEditMode();
                        if (tabAdapter != null) {
                            tabAdapter.updateTabTextSizes(currentPosition); //编辑状态同步 更新fragment标题上预约数量的变化
                        }
                        if (currentPosition >= 0 && currentPosition < subscribeItems.size()) {
                            PlaybillMySubscribeEntity.DataBean itemChange = subscribeItems.get(currentPosition);
                            if (itemChange.dataList == null || itemChange.dataList.size() == 0) {
                                // INVISIBLE rather than GONE keeps the button's space in the
                                // header.
                                DialogUtils.setViewVisibility(mTvEdit, View.INVISIBLE);
                            } else {
                                DialogUtils.setViewVisibility(mTvEdit, View.VISIBLE);
                            }
                        }

                    }
                });
                fragmentsByTag.put(item.tagName, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return subscribeItems == null ? 0 : subscribeItems.size();
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so the fragment change callback knows which tab to refresh.
                currentPosition = position;
                if (tabAdapter != null) {
                    tabAdapter.updateTabTextSizes(position);
                }
                if (position >= 0 && position < subscribeItems.size()) {
                    PlaybillMySubscribeEntity.DataBean itemChange = subscribeItems.get(position);
                    // May be null if the pager has not created this page yet, which is checked
                    // below.
                    currentFragment = fragmentsByTag.get(itemChange.tagName);
                    if (itemChange.dataList == null || itemChange.dataList.size() == 0) {
                        DialogUtils.setViewVisibility(mTvEdit, View.INVISIBLE);
                    } else {
                        DialogUtils.setViewVisibility(mTvEdit, View.VISIBLE);
                    }
                }
                if (currentFragment != null) {
                    // Any selection is cleared when switching pages.
                    currentFragment.clearSelection();
                    currentFragment.reportPageView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Comes after setCustomTabView and setAdapter, so the strip is built from the adapter
        // using the custom tab views.
        mTabLayout.setViewPager(mViewPager);

        // Opens on the first item with selected == 1 and repeats the page-selected work for it.
        // When no item is flagged, the pager stays at 0 and currentFragment stays null.
        for (int i = 0; i < subscribeItems.size(); i++) {
            PlaybillMySubscribeEntity.DataBean item = subscribeItems.get(i);
            if (item.selected == 1) {
                currentPosition = i;
                mViewPager.setCurrentItem(i);
                tabAdapter.updateTabTextSizes(i);
                currentFragment = fragmentsByTag.get(item.tagName);
                if (item.dataList == null || item.dataList.size() == 0) {
                    DialogUtils.setViewVisibility(mTvEdit, View.INVISIBLE);
                } else {
                    DialogUtils.setViewVisibility(mTvEdit, View.VISIBLE);
                }
                if (currentFragment != null) {
                    currentFragment.reportPageView();
                }
                break;
            }
        }
    }

    private void loadSubscribeData() {
        if (getHttpHelper() == null) return;
        ImgoHttpParams params = new ImgoHttpParams();
        // The cache is enabled. On success the result is cast, and only a non-null, non-empty data
        // list replaces subscribeItems and rebuilds the UI; a null or empty response leaves the
        // screen unchanged.
        getHttpHelper().setCacheEnabled(true).request("https://playbill.api.tv.example/yy/info", params, new ImgoHttpCallBack() {
            @Override
            public void success(Object o) {
                final PlaybillMySubscribeEntity result = (PlaybillMySubscribeEntity) o;
                if (result != null && result.data != null && result.data.size() > 0) {
                    PlaybillMySubscribeActivity.this.subscribeItems = result.data;
                    setupTabsAndPager();
                }
            }

            @Override
            public void previewCache(Object o) {
                final PlaybillMySubscribeEntity result = (PlaybillMySubscribeEntity) o;
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Drops the cached tab views and fragment references before the superclass tears down.
        if (tabAdapter != null)
            tabAdapter.clearViewCache();
        if (fragmentsByTag != null)
            fragmentsByTag.clear();
        if (currentFragment != null)
            currentFragment = null;
        super.onDestroy();
    }

    @OnClick({com.cyvenor.live.R.id.llBackView, R.id.tvEdit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.cyvenor.live.R.id.llBackView) {
            finish();
        } else if (id == R.id.tvEdit) {
            toggleEditMode();
            // Reports a click event for the edit button after toggling.
            EventClickData data = new EventClickData("btclick", "9",
                    "");
            BigDataReporter2.getInstance().reportClick(data);
        }
    }

    /**
     * Flips the shared edit flag, swaps the label between cancel and edit text with matching
     * colors, then applies the new flag to every fragment created so far.
     */
    private void toggleEditMode() {
        editMode = !editMode;

        if (editMode) {
            mTvEdit.setText(R.string.download_cancel);
            mTvEdit.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_title_text_primary));
        } else {
            mTvEdit.setText(R.string.play_record_edit);
            mTvEdit.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        }

        if (fragmentsByTag == null || fragmentsByTag.size() <= 0) {
            return;
        }
        for (Map.Entry<String, PlaybillMySubscribeFragment> entry : fragmentsByTag.entrySet()) {
            entry.getValue().setEditMode(editMode);
        }
    }

    /**
     * 标题采用自定义布局，自定义绘制
     */
    private static final class TabViewProvider implements SmartTabLayout.TabProvider {
        private LayoutInflater inflater;
        private List<PlaybillMySubscribeEntity.DataBean> tagItems;
        /**
         * Holds each tab view by position; createTabView reuses it, and updateTabTextSizes walks
         * only the cached views.
         */
        private Map<Integer, View> viewCache = new HashMap<>();

        private TabViewProvider(Context context, @NonNull List<PlaybillMySubscribeEntity.DataBean> titles) {
            this.inflater = LayoutInflater.from(context);
            this.tagItems = titles;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View convertView = null;
            // Reuse keeps the returned view and later size updates pointing at the same TextView
            // when the tab strip asks again for a position.
            if (viewCache.containsKey(position)) {
                convertView = viewCache.get(position);
            } else {
                convertView = inflater.inflate(R.layout.item_playbill_tab_mysubscribe, container, false);
            }
            TextView textView = (TextView) convertView;
            PlaybillMySubscribeEntity.DataBean item = tagItems.get(position);
            // The label is the tag name and the entry count; for example, tagName "News" with 3
            // entries gives "News · 3", and a null list counts as 0.
            textView.setText(String.format("%1$s · %2$s", item.tagName, item.dataList != null ? item.dataList.size() : 0));
            viewCache.put(position, convertView);
            return convertView;
        }

        /**
         * The selected tab gets 17sp and a refreshed count label, while the other cached tabs get
         * 14sp and keep their text. For example, with tabs 0 to 2 cached and selectedPos 1, tab 1
         * becomes 17sp and tabs 0 and 2 become 14sp.
         */
        public void updateTabTextSizes(int selectedPos) {
            for (Map.Entry<Integer, View> entry : viewCache.entrySet()) {
                TextView textView = (TextView) entry.getValue();
                if (entry.getKey() == selectedPos) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    PlaybillMySubscribeEntity.DataBean item = tagItems.get(selectedPos);
                    textView.setText(String.format("%1$s · %2$s", item.tagName, item.dataList != null ? item.dataList.size() : 0));
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
        }

        public void clearViewCache() {
            viewCache.clear();
        }
    }

    /**
     * Launches with no extras; the screen loads its own data.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, PlaybillMySubscribeActivity.class);
        context.startActivity(intent);
    }
}
