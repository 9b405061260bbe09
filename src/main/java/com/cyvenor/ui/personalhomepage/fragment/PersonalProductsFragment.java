/*
 * Shows a user's works as two tabs, movies and columns, in a view pager linked to a scroll
 * indicator, and passes each tab fragment the profile uuid. The tab fragments report their load
 * results through events of category 1507328 with code 36. updateTabState counts those reports
 * and, after the second one, decides whether to show the indicator, only one page, or the empty
 * view. Switching tabs from the indicator moves the pager and sends a page-view report and a click
 * report. Page-view and source events are also reported through the shared reporting managers.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.widget.indicator.Indicator;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.cyvenor.event.EventMessage;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.DefaultLob;
import com.cyvenor.ui.personalhomepage.adapter.HomePageTabAdapter;
import com.cyvenor.ui.personalhomepage.widget.PersonViewPager;

import java.util.ArrayList;
import java.util.List;

public class PersonalProductsFragment extends BaseFragment2 {

    /**
     * Read from the "bundle_uuid" argument; stays null if no arguments were set.
     */
    private String uuid = null;
    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    PersonViewPager mViewPager;
    @BindView(R.id.sivIndicator)
    ScrollIndicatorView mIndicator;
    @BindView(com.rallerel.player.R.id.llEmpty)
    RelativeLayout mRlEmpty;
    /**
     * True only when uuid equals this device's uuid; it selects utype in tab reports.
     */
    private boolean isSelf;
    /**
     * 影视
     */
    public static final int TAB_MOVIE = 1;
    /**
     * 看点
     */
    public static final int TAB_COLUMN = 2;

    /**
     * 全部
     */
    public static final int TAB_ALL = 3;

    /**
     * loadCount counts non-TAB_ALL results received and successCount those whose flag was true;
     * both are reset in onInitializeUI and drive the visibility decision at two results.
     */
    private int loadCount = 0;
    private int successCount = 0;
    private PVSourceEvent sourceEvent;

    private HomePageTabAdapter pagerAdapter;
    private List<HomePageTabAdapter.TabItem> tabs;
    private ArrayList<String> tabTitles;

    @WithTryCatchRuntime
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (null != args) {
            uuid = args.getString("bundle_uuid");
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_personal_products;
    }

    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        loadCount = 0;
        successCount = 0;
        isSelf = null == uuid ? false : uuid.equals(DeviceUtil.getUuid());
        sourceEvent = PVSourceEvent.getInstance(mContext);
        FragmentManager fm = getChildFragmentManager();
        pagerAdapter = new HomePageTabAdapter(fm);
        tabs = new ArrayList<>();

        // Each tab gets its own Bundle holding the same uuid, so the two tab fragments do not
        // share an arguments object.
        Bundle args1 = new Bundle();
        args1.putString("bundle_uuid", uuid);
        tabs.add(new HomePageTabAdapter.TabItem(args1, ProductsMovieFragment.class,
                getResources().getString(R.string.personal_homepage_tab_movie)));

        Bundle args2 = new Bundle();
        args2.putString("bundle_uuid", uuid);
        tabs.add(new HomePageTabAdapter.TabItem(args2, SpecialColumnFragment.class,
                getResources().getString(R.string.personal_homepage_tab_column)));

        pagerAdapter.setTabs(tabs);

        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setSplitAuto(false);

        // Titles are added in the same order as tabs, so indicator index i names pager page i.
        tabTitles = new ArrayList<String>();
        tabTitles.add(getResources().getString(R.string.personal_homepage_tab_movie));
        tabTitles.add(getResources().getString(R.string.personal_homepage_tab_column));

        mIndicator.setAdapter(new TabTitleAdapter(tabTitles));

        // The current indicator item is clamped to a valid index; with two titles anything outside
        // 0..1, such as -1, becomes 0.
        int currentPosition = mIndicator.getCurrentItem();
        if (currentPosition < 0)
            currentPosition = 0;
        if (currentPosition >= tabTitles.size())
            currentPosition = 0;
        mIndicator.setCurrentItemWithCallBack(currentPosition);


    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        /*--- ViewPager 切换事件 ---*/
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrentItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        /*--- indictor 切换事件 ---*/
        mIndicator.setOnItemSelectListener(new Indicator.OnItemSelectListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Only moves the pager and reports when the pager shows a different page. If the
                // selection just mirrors a page already shown, nothing is moved or reported.
                if (mViewPager.getCurrentItem() != select) {
                    mViewPager.setCurrentItem(select);
                    reportTabSelected(select);
                    reportTabClick(select);

                }

            }

        });
    }


    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        int eventCode = event.getEventCode();
        // Handles only EventMessage instances of this category with event code 36; other events go
        // only to the superclass.
        if (event.getCategory() == 1507328 && event instanceof EventMessage) {
            EventMessage msg = (EventMessage) event;

            if (eventCode == 36) {

                // The tab type arrives in maxOnlinePlayer and the boolean flag in roomId.
                final int type = msg.maxOnlinePlayer;
                boolean needHide = msg.roomId;
                updateTabState(type, needHide);
            }
        }
    }

    /**
     * Example: the movie tab reports false, then the column tab reports true. The first call makes
     * loadCount 1 and successCount 0 and switches the pager to page 1. The second makes loadCount
     * 2 and successCount 1, so the indicator and empty view are both hidden and only the column
     * page remains. Results after the second change no visibility here.
     */
    private void updateTabState(int type, boolean isEmpty) {
        if (type == TAB_ALL) {
            // A TAB_ALL result shows the indicator only when its flag is true and both tab results
            // have already counted as successes; otherwise the indicator is hidden.
            if (isEmpty && successCount >= 2) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        } else {
            loadCount++;
            if (isEmpty) {
                successCount++;
            } else {
                // Only the first two results can move the pager. A false result for the movie tab
                // moves it to page 1, and any other false result moves it to page 0.
                if (loadCount <= 2) {
                    int currentPosition = 0;

                    if (type == TAB_MOVIE && tabs.size() == 2) {
                        currentPosition = 1;
                    }
                    if (type == TAB_COLUMN) {
                        currentPosition = 0;
                    }

                    if (mViewPager.getCurrentItem() != currentPosition) {
                        mViewPager.setCurrentItem(currentPosition);
                    }
                }

            }

            if (loadCount == 2) {
                // Zero successes show the empty view, one hides both the indicator and empty view,
                // and two show the indicator and report a click on the first tab.
                if (successCount == 0) {
                    mIndicator.setVisibility(View.GONE);
                    mRlEmpty.setVisibility(View.VISIBLE);
                } else if (successCount == 1) {

                    mIndicator.setVisibility(View.GONE);
                    mRlEmpty.setVisibility(View.GONE);
                } else {
                    mIndicator.setVisibility(View.VISIBLE);
                    mRlEmpty.setVisibility(View.GONE);
                    reportTabClick(0);
                }
            }
        }

    }

    @Override
    protected void reportPageView(String pvid, String cpid, String cpa) {
        DefaultLob lob = new DefaultLob();
        // An empty cpid is sent as "0", and cpa is only set when it is non-empty.
        lob.cpid = TextUtils.isEmpty(cpid) ? "0" : cpid;
        if (!TextUtils.isEmpty(cpa)) {
            lob.cpa = cpa;
        }
        lob.stid = GlobalConfig3.getInstance().stid;
        lob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
        ReportManager.getInstance().reportPv(pvid, lob);
    }

    @Override
    protected void reportSourceEvent(String todoCode, String de, String pu, String im, String page, String refer) {
        // Falls back to the application context when this runs before onInitializeUI has obtained
        // the instance.
        if (sourceEvent == null)
            sourceEvent = PVSourceEvent.getInstance(AppContext.getContext());
        sourceEvent.report(todoCode, de, pu, im, page, refer);
    }


    private void reportTabSelected(int select) {
        TextUtils.equals(uuid, DeviceUtil.getUuid());
        DefaultLob lob = new DefaultLob();
        lob.stid = GlobalConfig3.getInstance().stid;
        lob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
        // "0" marks the viewer's own page, "1" someone else's.
        lob.utype = isSelf ? "0" : "1";
        lob.fuuid = uuid;
        // An index other than 0 or 1 sends an empty cpid and leaves fpa and scn unset.
        String cpid = "";
        if (select == 0) {
            lob.fpa = "crevideo";
            lob.scn = "c_crevideotabpop";
            cpid = "6";
        } else if (select == 1) {
            lob.fpa = "crecolum";
            lob.scn = "c_crecolumtabpop";
            cpid = "3";
        }
        lob.cpid = cpid;
        ReportManager.getInstance().reportPv("user_newMyHome", lob);
    }


    private void reportTabClick(int select) {
        // Reports only while exactly two titles exist. Any index other than 0 is reported as the
        // column tab.
        if (tabTitles == null || tabTitles.size() != 2) {
            return;
        }

        if (select == 0) {
            ReportManager.getInstance().reportCv("c_crevideotabpop", "user_newMyHome", null);
        } else {
            ReportManager.getInstance().reportCv("c_crecolumtabpop", "user_newMyHome", null);
        }
    }




    /**
     * Supplies one title view per entry of the given list, so the list passed in sets the
     * indicator's tab count and order.
     */
    private static final class TabTitleAdapter extends Indicator.IndicatorAdapter {
        private ArrayList<String> _titles = null;

        public TabTitleAdapter(@NonNull ArrayList<String> _titles) {
            this._titles = _titles;
        }

        @Override
        public int getCount() {
            return _titles.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A recycled view is reused as is; only a missing one is inflated from the tag layout.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                view = inflater.inflate(R.layout.item_fantuan_personalhomepage_products_tag, viewGroup, false);
            }

            // The layout's root view must be a TextView, because the view is cast to one to set
            // the title.
            String title = _titles.get(i);
            ((TextView) view).setText(title);
            // The title string is also stored as the view's tag.
            view.setTag(title);

            return view;
        }
    }

}
