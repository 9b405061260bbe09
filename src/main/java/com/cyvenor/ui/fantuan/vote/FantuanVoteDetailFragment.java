/*
 * Shows a two-tab vote detail screen: a title bar, a tab strip and a pager whose two child
 * VoteDetailFragment pages learn from the "ft_vote_type_key" argument whether they list ongoing or
 * successful votes. onInitializeUI wires the tabs, pager, title bar and request button, and
 * registers the page for stay-time statistics. onInitializeData then fetches share info over HTTP
 * unless setArguments already supplied it, and share() uses whatever shareInfo holds at click
 * time. getCpn maps the current page to a statistics code and sets statPageKey as a side effect,
 * so each reportPage call follows a getCpn call.
 */
package com.cyvenor.ui.fantuan.vote;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.fantuan.entity.VotingFeedBean;
import com.cyvenor.ui.fantuan.entity.VotingFeedList;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.adapter.BaseFragmentPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 发起投票详情页
 */
public class FantuanVoteDetailFragment extends BaseFragment {

    /**
     * Keeps one inflated tab view per position, so repeated createTabView calls for a position
     * reuse the same view. Each call still resets the title from tabTitles and reapplies the
     * day/night skin.
     */
    private class TabViewFactory implements SmartTabLayout.TabProvider {

        private Map<Integer, View> tabViews = new HashMap<>();
        LayoutInflater inflater = LayoutInflater.from(ImgoApplication.getContext());

        public void onPositionChanged(int position) {

        }

        /**
         * Empties the cache, so the next createTabView call for each position inflates a new view.
         */
        public void clearTabViews() {
            tabViews.clear();
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View result;
            if (tabViews.containsKey(position))
                result = tabViews.get(position);
            else {
                result = inflater.inflate(R.layout.item_fantuan_vote_detail_tab, container, false);
                tabViews.put(position, result);
            }
            // This cast only works if the root of item_fantuan_vote_detail_tab is a TextView; any
            // other root throws ClassCastException here.
            TextView textView = (TextView) result;
            textView.setText(tabTitles.get(position));
            if (textView instanceof SkinnableTextView) {
                ((SkinnableTextView) textView).applyDayNight();
            }
            return result;
        }
    }

    /**
     * Values sent to the pages under "ft_vote_type_key": page 0 gets VOTE_TYPE_ING and page 1 gets
     * VOTE_TYPE_SUCCESS.
     */
    public static final int VOTE_TYPE_ING = 0;
    public static final int VOTE_TYPE_SUCCESS = 1;

    @BindView(R.id.ivTitleBar)
    CustomizeTitleBar mTitleBar;
    @BindView(R.id.ivTabBar)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.ivViewPager)
    MgViewPager mViewPager;
    @BindView(R.id.ivRequestFantuan)
    Button mButton;
    SmartTabLayout.TabProvider tabViewFactory;
    String pageId;
    /**
     * Written only by getCpn; it stays empty until getCpn has run once.
     */
    String statPageKey = "";

    /**
     * Its size is the pager's page count, and its indices match those of pageFragments and the
     * vote types.
     */
    List<String> tabTitles = new ArrayList<>();
    /**
     * Caches one child page per position, so the adapter hands back the same instance for each
     * position.
     */
    SparseArray<VoteDetailFragment> pageFragments = new SparseArray<>();

    /**
     * Comes from the arguments or from the first recommend result; while it is null, share() does
     * nothing.
     */
    VotingFeedBean.ShareInfo shareInfo;

    FoldFantuanMainFragment.OnFragmentEventListener foldListener;

    public void setFoldListener(FoldFantuanMainFragment.OnFragmentEventListener foldListener) {
        this.foldListener = foldListener;
    }

    @Override
    @WithTryCatchRuntime
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // If "share_info" is missing, the field stays null and onInitializeData requests it
            // from the server.
            shareInfo = (VotingFeedBean.ShareInfo) args.getSerializable("share_info");
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_fantuan_vote_detail;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        tabTitles.clear();
        tabTitles.add(getString(R.string.fantuan_vote_tab_ing));
        tabTitles.add(getString(R.string.fantuan_vote_tab_success));
        tabViewFactory = new TabViewFactory();
        mSmartTabLayout.setCustomTabView(tabViewFactory);
        mTitleBar.setLeftIcon(com.teltenix.R.drawable.icon_back_normal);
        mTitleBar.setComponentVisibility((byte) 2, 0);
        mTitleBar.setRightIcon(com.rallerel.player.R.drawable.discuss_more_gray);
        mTitleBar.setTitleText(getResources().getText(R.string.fantuan_vote_detail_title));
        mTitleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View v, byte position) {
                // Byte 1 triggers back handling and byte 2 triggers sharing. Outside MainActivity
                // the activity is finished; inside it, the fold listener gets code 0, and nothing
                // happens if no listener is set.
                if (position == 1) {
                    if (!(getActivity() instanceof MainActivity)) {
                        getActivity().finish();
                    } else if (foldListener != null) {
                        foldListener.onBundleReceived(0, null);
                    }

                } else if (position == 2) {
                    share();
                }
            }
        });
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getOrCreateFragment(int position) {
                if (pageFragments.get(position) != null)
                    return pageFragments.get(position);
                else {
                    VoteDetailFragment fragment = new VoteDetailFragment();
                    pageFragments.put(position, fragment);
                    return fragment;
                }
            }

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Positions past the title list get no page, which keeps the count at two.
                if (position >= tabTitles.size()) {
                    return null;
                }
                Fragment fragment = getOrCreateFragment(position);
                if (fragment == null)
                    return null;
                else {
                    // A fresh bundle is built on every getItem call. For example, position 1
                    // receives ft_vote_type_key = VOTE_TYPE_SUCCESS (1).
                    Bundle bundle = new Bundle();
                    if (position == 0) {
                        bundle.putInt("ft_vote_type_key", VOTE_TYPE_ING);
                    } else if (position == 1) {
                        bundle.putInt("ft_vote_type_key", VOTE_TYPE_SUCCESS);
                    }
                    fragment.setArguments(bundle);
                }
                return fragment;
            }
        });
        // With only two pages, a limit of 2 keeps both pages alive while the user swipes.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getCpn runs before reportPage so that statPageKey matches the newly selected
                // page.
                String cpn = getCpn();
                reportPage(statPageKey, "");
                trackEvent(cpn, "");
                String cpnVal = "7241";
                // This mapping is the reverse of getCpn: selecting page 1 reports "7240", which is
                // page 0's code. The stay time is therefore booked to the page just left, and
                // timing then restarts for the new page.
                if (position == 1) {
                    cpnVal = "7240";
                }
                BigDataStatistics.getInstance().reportStay(pageId, cpnVal, "");
                BigDataStatistics.getInstance().startTiming();
                cpn = getCpn();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
        mSmartTabLayout.setViewPager(mViewPager);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click report carries the current fpn and fpid from GlobalConfig3 as a query
                // string.
                String data = String.format("fpn=%s&fpid=%s",
                        GlobalConfig3.getInstance().fpn, GlobalConfig3.getInstance().fpid);
                EventClickData clickData = new EventClickData("fantuan", "82", data);
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(clickData);

                // If a fold listener is set, it handles the request as code 11; otherwise the
                // request activity is launched directly.
                if (foldListener != null) {
                    foldListener.onBundleReceived(11, null);
                } else {
                    RequestNewFantuanActivity.launch(getContext());
                }
            }
        });

        // hashCode makes the id distinct for each fragment instance. The same id is used for
        // reportStay and is unregistered in onDestroy.
        pageId = getClass().getSimpleName() + hashCode();
        BigDataStatistics.getInstance().registerPage(pageId, "");
        BigDataStatistics.getInstance().startTiming();
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // A network request is made only when the arguments did not provide share info.
        if (shareInfo == null) {
            requestVotingShareInfo();
        }
    }

    @WithTryCatchRuntime
    private void requestVotingShareInfo() {
        // Asks for a single item (page 1, size 1), because only the first item's shareInfo is
        // used.
        final String url = "https://vote.service.example/vote/recommend";
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", 1);
        params.put("pageSize", 1);
        getHttpHelper().setCacheEnabled(true).request(url, params,
                new ImgoHttpCallBack() {
                    @Override
                    public void failed(@Nullable Object paramObject, int paramInt1, int paramInt2, @Nullable String paramString, @Nullable Throwable paramThrowable) {
                        VotingFeedList feedsList = (VotingFeedList) paramObject;
                        super.failed(feedsList, paramInt1, paramInt2, paramString, paramThrowable);
                        // The error report includes the URL the task actually requested, or null
                        // if there is no task.
                        String actualUrl = (getHttpTask() != null) ? getHttpTask().getUrl() : null;
                        BigDataErrorReporter.getInstance().reportRequestError(paramString, actualUrl, String.valueOf(paramInt2), String.valueOf(paramInt1));
                    }

                    // Cached data offered here is ignored; shareInfo is set only in success.
                    @Override
                    public void previewCache(Object paramObject) {
                    }

                    @Override
                    public void success(Object paramObject) {
                        VotingFeedList feedsList = (VotingFeedList) paramObject;
                        // A null or empty response leaves shareInfo unchanged, so share() stays a
                        // no-op if it was null.
                        if (feedsList != null && feedsList.data != null && feedsList.data.list != null && feedsList.data.list.size() >= 1)
                            shareInfo = feedsList.data.list.get(0).shareInfo;
                    }
                }
        );
    }

    @WithTryCatchRuntime
    public void share() {
        if (shareInfo != null) {
            // Image, title and description come from the server, while the link is a fixed page.
            ShareInfo info = new ShareInfo(shareInfo.img, shareInfo.title, "https://share.app.example/fantuan/vote-share.html", shareInfo.desc);
            info.setReportFantuanPv(true).setTypeList(ShareTypes.getDefaultList());
            MGShareActivity.goShare(getContext(), info, 0, NewShareHelper.getInstance().createShareDialog(getContext()));
        }
    }

    @WithTryCatchRuntime
    final String getCpn() {
        // Page 0 maps to "7240" with key fantuan_establishVoting; any other page maps to "7241"
        // with key fantuan_establishSuccess.
        String cpnVal;
        if (mViewPager.getCurrentItem() == 0) {
            cpnVal = "7240";
            statPageKey = "fantuan_establishVoting";
        } else {
            cpnVal = "7241";
            statPageKey = "fantuan_establishSuccess";
        }
        return cpnVal;
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
        BigDataErrorReporter.getSessionInfo().moduleName = "fantuan";
        String cpn = getCpn();
        // On resume the page is reported with "0" as its second value; a page switch reports it
        // with "".
        reportPage(statPageKey, "0");
        trackEvent(cpn, "");
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
        String cpn = getCpn();
        // Books the stay time to the current page's code. Timing was last started in
        // onInitializeUI or onPageSelected.
        BigDataStatistics.getInstance().reportStay(pageId, cpn, "");
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerPage in onInitializeUI, so the same pageId is released.
        BigDataStatistics.getInstance().unregisterPage(pageId);
    }
}
