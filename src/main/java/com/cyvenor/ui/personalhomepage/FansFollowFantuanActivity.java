/*
 * Shows a three-tab pager of one user's profile lists and sends a page-view report each time a tab
 * becomes current. onInitializeUI reads the profile uuid and a tab type from the launching intent
 * and builds the tab titles. It hands the titles to the fragment adapter and to a TabViewFactory
 * that draws equal-width tabs, then opens the pager at the tab derived from the type. Page changes
 * go through onPageSelected to highlightTab and sendTabPv, and sendPv stores its last arguments so
 * that onResume can send them again. Both the back icon and the back key return RESULT_OK with the
 * launching intent.
 */
package com.cyvenor.ui.personalhomepage;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.DefaultLob;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.personalhomepage.adapter.FansFollowFantuanAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansFollowFantuanActivity extends BaseActivity {

    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    ViewPager vpPager;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.lF3Layout)
    SmartTabLayout lF3Layout;

    private FansFollowFantuanAdapter adapter;
    private List<String> tabTitles;
    TabViewFactory tabViewFactory;
    /**
     * Uuid of the profile being shown. It is null when the intent lacks the extra, which makes
     * isSelf false.
     */
    private String personalCenterUuid;
    private boolean isSelf;
    /**
     * Falls back to 4097 when the intent carries no type, and NumberFormatter turns it into the
     * starting page index.
     */
    private int f3Type;

    /**
     * Last arguments sendPv reported, kept so onResume can send the same report again.
     */
    private String pendingCpn;
    private String pendingCpid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center_f3;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        personalCenterUuid = getIntent().getStringExtra("personal_center_uuid");
        f3Type = getIntent().getIntExtra("personal_center_f3type", 4097);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });

        tabTitles = new ArrayList<>();
        // A null uuid counts as another user's profile. Equality with the device uuid selects the
        // title prefix, the codes from getTabCpid and the utype sent by sendPv.
        isSelf = personalCenterUuid == null ? false : personalCenterUuid.equals(DeviceUtil.getUuid());

        String tabNamePrefix = isSelf ? getResources().getString(com.rallerel.imgo.activity.R.string.personal_center_mine) :
                getResources().getString(com.rallerel.imgo.activity.R.string.personal_center_him);

        // Positions 0, 1 and 2 must stay in this order, because getTabCpid and sendTabPv pick
        // their codes by the same indices.
        tabTitles.add(0, tabNamePrefix + getResources().getString(com.rallerel.imgo.activity.R.string.noah_message_focus));
        tabTitles.add(1, tabNamePrefix + getResources().getString(com.rallerel.imgo.activity.R.string.noah_message_fans));
        tabTitles.add(2, tabNamePrefix + getResources().getString(com.rallerel.imgo.activity.R.string.tab_name_fantuan));


        FragmentManager fm = getSupportFragmentManager();
        adapter = new FansFollowFantuanAdapter(fm, personalCenterUuid);
        adapter.setTitles(tabTitles);

        // Must run after the titles are added, since the constructor divides the available width
        // by tabTitles.size().
        tabViewFactory = new TabViewFactory();
        // The custom tab provider is set before setViewPager, so the strip builds its tabs through
        // the factory and the factory caches each one.
        lF3Layout.setCustomTabView(tabViewFactory);
        vpPager.setAdapter(adapter);
        lF3Layout.setViewPager(vpPager);
        lF3Layout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabViewFactory != null) {
                    tabViewFactory.highlightTab(position);
                }
                sendTabPv(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The same index drives both the pager and the tab strip, so both start on the same tab.
        int tabIndex = NumberFormatter.toTabIndex(f3Type);
        vpPager.setCurrentItem(tabIndex);
        lF3Layout.getTabAt(tabIndex).setSelected(true);
        // Staying on item 0 fires no onPageSelected, so the start tab is highlighted directly and,
        // only when it is item 0, reported directly.
        tabViewFactory.highlightTab(tabIndex);
        if (tabIndex == 0) {
            sendTabPv(tabIndex);
        }
    }

    /**
     * Passes the tab's code from getTabCpid as the first argument and a fixed number as the
     * second: tab 0 sends 2, tab 1 sends 3, tab 2 sends 1. Any other index sends nothing.
     */
    final void sendTabPv(int tabIndex) {
        if (tabIndex == 0) {
            String cpid = getTabCpid(tabIndex);
            sendPv(cpid, String.valueOf(2));
        } else if (tabIndex == 1) {
            String cpid = getTabCpid(tabIndex);
            sendPv(cpid, String.valueOf(3));
        } else if (tabIndex == 2) {
            String cpid = getTabCpid(tabIndex);
            sendPv(cpid, String.valueOf(1));
        }
    }

    /**
     * For example, tab 1 yields "7229" on the user's own profile and "7226" on another's. The
     * default branch repeats tab 0's codes.
     */
    private String getTabCpid(int tabIndex) {
        String cpid = "";
        switch (tabIndex) {
            case 0:// 关注
                cpid = isSelf ? "7228" : "7225";
                break;
            case 1:// 粉丝
                cpid = isSelf ? "7229" : "7226";
                break;
            case 2:// 粉团
                cpid = isSelf ? "7227" : "7224";
                break;
            default:
                cpid = isSelf ? "7228" : "7225";
                break;
        }
        return cpid;
    }

    /**
     * Puts the second argument into the report, or "0" when it is empty, with utype "0" for the
     * user's own profile and "1" otherwise. It reports under "user_newMyGather" and forwards the
     * first argument to sendPVData only when that argument is non-empty. Both arguments are stored
     * even when empty.
     */
    @WithTryCatchRuntime
    private void sendPv(String cpn, String cpid) {
        DefaultLob defaultLob = new DefaultLob();
        if (TextUtils.isEmpty(cpid)) {
            cpid = "0";
        }
        defaultLob.cpid = cpid;
        defaultLob.stid = GlobalConfig3.getInstance().stid;
        defaultLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
        defaultLob.utype = isSelf ? "0" : "1";
        defaultLob.fuuid = personalCenterUuid;
        ReportManager.getInstance().reportPv("user_newMyGather", defaultLob);

        if (!TextUtils.isEmpty(cpn)) {
            sendPVData(cpn, "");
        }
        pendingCpn = cpn;
        pendingCpid = cpid;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, including the first one after onInitializeUI, the stored report is sent
        // again. Nothing is sent until some report has been stored.
        if(TextUtils.isEmpty(pendingCpn)==false){
            sendPv(pendingCpn,pendingCpid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Builds the tab views and keeps them by position, so highlightTab can restyle the tabs later
     * without asking the strip for them.
     */
    class TabViewFactory implements SmartTabLayout.TabProvider {
        private Map<Integer, View> tabViews = new HashMap<Integer, View>();
        private int tabWidth;

        public TabViewFactory() {
            // Splits the screen width minus 47dp evenly across the tabs. For example, a 1080px
            // screen where 47dp converts to 141px gives (1080 − 141) / 3 = 313px per tab.
            tabWidth = (ScreenUtil.getScreenWidth(FansFollowFantuanActivity.this) - ScreenUtil.dip2px(FansFollowFantuanActivity.this, 47f)) / tabTitles.size();
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            // Reuses a cached view for a position that was already built. Only views created here
            // are reachable by highlightTab.
            View tabView = tabViews.containsKey(position) ? tabViews.get(position) : null;
            if (tabView == null) {
                tabView = getLayoutInflater().inflate(R.layout.item_personal_center_tab, container, false);
            }
            ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
            // Inflating with the container and attachToRoot set to false gives the view layout
            // params from that container, so they are not null here.
            layoutParams.width = tabWidth;

            tabView.setLayoutParams(layoutParams);
            TextView tvTitle = (TextView) tabView.findViewById(com.cyvenor.apm.R.id.tvTitle);
            tvTitle.setText(tabTitles.get(position));
            tabViews.put(position, tabView);
            return tabView;
        }

        /**
         * Sets the title at index to 16sp and every other cached title to 14sp. A cached view
         * without a tvTitle ends the loop, leaving the remaining entries unchanged.
         */
        public void highlightTab(int index) {
            for (Map.Entry<Integer, View> entry : tabViews.entrySet()) {
                View v = entry.getValue();
                if (v == null) continue;
                TextView tvTitle = (TextView) v.findViewById(com.cyvenor.apm.R.id.tvTitle);
                if (tvTitle == null) return;
                if(entry.getKey() == index){
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                else
                {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed(), because that call finishes the activity.
        setResult(Activity.RESULT_OK, getIntent());
        super.onBackPressed();
        finish();
    }
}
