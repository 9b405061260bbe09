/*
 * Shows a topic detail screen: a header with avatar, title, popularity and description, a
 * horizontal strip of related accounts, and a pager of tabs. The second tab appears only when the
 * star-feed request returns items. onInitializeUI builds the title bar, the related strip,
 * pull-to-refresh and the first tab; onInitializeData then wires the related adapter created there
 * and calls refreshAll, which loads the related list, the topic detail and the first star-feed
 * page. The first star-feed result decides, once and guarded by tabsInitialized, whether
 * initSmartTab2 adds the star tab or installs a single-page pager. Handler messages deliver tick
 * values to the selected tab, while lifecycle hooks report page stays and timing to
 * BigDataStatistics.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.guide.GuideManager;
import com.rallerel.imgo.guide.model.HighLight;
import com.rallerel.imgo.guide.model.HighLightBuilder;
import com.rallerel.imgo.guide.model.HighLightListener;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.cyvenor.event.EventMessage;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.base.BaseFragment;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.detailplay.FantuanDetailPlayActivity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.entity.TopicDetailEntity;
import com.cyvenor.ui.fantuan.entity.TopicFeedEntity;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.recommend.FantuanAdapterItemClickAction;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;
import com.cyvenor.ui.fantuan.starinfoconverge.StarInfoConvergeFragment;
import com.cyvenor.ui.fantuan.topic.TopicActions;
import com.cyvenor.ui.fantuan.topic.TopicTab;
import com.cyvenor.ui.fantuan.topic.adapter.OnRelateLoadListener;
import com.cyvenor.ui.fantuan.topic.adapter.RelateFantuanAdapter;
import com.cyvenor.ui.fantuan.topic.fragment.TopicFeedFragment;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.pager.BaseFragmentPagerAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

public class FantuanTopicDetailFragment extends BaseFragment {
    /**
     * Preference flag for the star-tab guide; once it is written as true the guide is not shown
     * again.
     */
    private static final String GUIDE_SHOWN_KEY = "fantuan_show_guide_starfeed";

    /**
     * Sent by refreshAll; the handler answers it by scheduling MSG_TAB_TICK with tick value 3 one
     * second later.
     */
    private static final int MSG_START_TICK = 5;
    /**
     * Carries an int tick in msg.obj that the handler forwards to the selected tab; onResume
     * schedules it with tick 1 after one second.
     */
    private static final int MSG_TAB_TICK = 18;
    /**
     * Page size sent with every star-feed request.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    @BindView(R.id.ivAvatar)
    ImageView mIvAvtatar;
    @BindView(R.id.vSmartTabLayout)
    SmartTabLayout mSmartTabLayout;
    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    MgViewPager mPager;
    @BindView(R.id.titleBar)
    CustomizeTitleBar mTitleBar;
    @BindView(R.id.topicTitle)
    TextView mTopicTitleView;
    @BindView(R.id.TopicPopular)
    TextView mTopicPopular;
    @BindView(R.id.topicDes)
    TextView mTopicDescription;
    @BindView(R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.RelateFantuanRecycleView)
    MGRecyclerView mRelateFantuanRecycleView;

    /**
     * Reset to 0 on every resume.
     */
    public int tickCount = 0;
    /**
     * Key for this instance's statistics entry, built from the class name plus hashCode so two
     * open instances do not share timing; it is removed in onDestroy.
     */
    String statisticsTag;
    /**
     * Written as a side effect of getCpn and read by reportPage right after, so getCpn must run
     * first.
     */
    String currentCpn;
    /**
     * 1 when only the topic tab is shown, 2 when the star tab was added; set by initSmartTab2.
     */
    private int tabMode;
    String topicId;
    private String topicTitle;
    private String feedId;
    /**
     * Tabs in pager order: index 0 is the topic feed tab from initSmartTab1, index 1 the star tab
     * added only when star feeds exist. The pager adapter reads this list live, so it must be
     * complete before the adapter is set.
     */
    List<TopicTab> tabFragments;
    RelateFantuanAdapter relateAdapter;
    TopicPagerAdapter pagerAdapter;
    public int pageSize = DEFAULT_PAGE_SIZE;
    /**
     * Gates star-feed load-more; set true on refresh and false on an empty or failed response or
     * when hasNext is not 1.
     */
    boolean hasMorePages;
    AppBarLayout appBarLayout;
    TopicDetailEntity.DataBean topicData;
    /**
     * Index of the selected pager page, updated in onPageSelected and bounds-checked by the tick
     * handler before use.
     */
    int currentTabIndex;
    /**
     * Set at the start of initSmartTab2 so later star-feed responses (load-more, pull-to-refresh)
     * never rebuild the tabs.
     */
    boolean tabsInitialized;
    /**
     * Next star-feed page to request; post-incremented per request, so a refresh sends 1 and the
     * following load-mores send 2, 3 and so on.
     */
    private int starFeedPage;
    /**
     * Makes sure the star tab receives onTabSelected(1) only once, on the first non-empty
     * star-feed response.
     */
    boolean starFeedScrolled;
    FoldFantuanMainFragment.OnFragmentEventListener mainCallback;
    /**
     * Callbacks handed to the topic tab so it can expand the app bar, switch app-bar dragging and
     * ask for more star feeds.
     */
    private TopicTab.DabangTopicView pageScrollListener = new TopicTab.DabangTopicView() {
        @Override
        public void setAppBarExpanded(boolean enable) {
            if (appBarLayout != null) {
                appBarLayout.setExpanded(enable, true);
            }
        }

        @Override
        public void setAppBarScrollEnabled(boolean enable) {
            setAppbarLayoutScroll1(enable);
        }

        @Override
        public void onLoadMore(int pageType) {
            // Only page type 17, the type the star tab is created with, triggers a star-feed
            // load-more; other types are ignored.
            if (pageType == 17) {
                requestStarFeeds(false);
            }
        }
    };
    /**
     * Static nested listener holding this fragment explicitly instead of an implicit outer
     * reference.
     */
    private CustomizeTitleBar.OnComponentClickListener titleBarClickListener = new TitleBarClickListener(this);

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_fantuan_topic_detail;
    }

    /**
     * Must be set before onInitializeUI to reach the tabs, because initSmartTab1 and initSmartTab2
     * copy the current value into each tab; the title bar listener reads it at click time.
     */
    public void setMainCallback(FoldFantuanMainFragment.OnFragmentEventListener listener) {
        this.mainCallback = listener;
    }

    @Override
    @WithTryCatchRuntime
    public void setArguments(@Nullable Bundle args) {
        // Topic id, title and feed id are read as soon as arguments are set, so they are ready
        // before any init step; a null bundle leaves them null.
        super.setArguments(args);
        if (args != null) {
            topicId = args.getString("KEY_HOT_TOPIC_ID");
            topicTitle = args.getString("KEY_HOT_TOPIC_TITLE");
            feedId = args.getString("KEY_HOT_TOPIC_FEEDID");
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // 初始化数据
        relateAdapter.setKeyword(topicId);
        // After each related-list load the section is shown only when the adapter has items, and
        // it is left untouched in readOnly mode.
        relateAdapter.setLoadListener(new OnRelateLoadListener() {
            @Override
            public void onLoaded(boolean isFantuan) {
                if (!readOnly) {
                    // The container is looked up through the activity rather than the fragment's
                    // own view.
                    LinearLayout relateFantuanParentLayout = activity.findViewById(R.id.RelateFantuanParentLayout);
                    if (relateAdapter.getCount() > 0) {
                        relateFantuanParentLayout.setVisibility(View.VISIBLE);
                    } else {
                        relateFantuanParentLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        refreshAll();
    }

    @WithTryCatchRuntime
    final void refreshAll() {
        relateAdapter.refresh(getHttpHelper());
        sendEmptyMessage(MSG_START_TICK);
        TopicActions.requestTopicDetail(getHttpHelper(), topicId, new TopicActions.TopicLoadCallback() {
            @Override
            public void onResult(boolean success, Object result, Bundle args) {
                if (success) {
                    TopicDetailEntity op = (TopicDetailEntity) result;
                    if (op != null) {
                        renderTopicUI(op.data);
                        // Binds the server's statistics params to this instance's tag, or an empty
                        // string when the response has no data.
                        BigDataStatistics.getInstance().setParams(statisticsTag, op.data != null ? op.data.params : "");
                    }
                }
                // Only the topic detail response ends the refresh animation, and it does so on
                // failure too, so the spinner always stops.
                if (mPtrFrameLayout != null && mPtrFrameLayout.isRefreshing()) {
                    mPtrFrameLayout.refreshComplete();
                }
            }
        });
        // true resets star-feed paging to page 1.
        requestStarFeeds(true);
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
        BigDataErrorReporter.getInstance().pageModule = "fantuan";
        // Called before reportPage so currentCpn matches the page now shown.
        String cpn = getCpn();
        reportPage(currentCpn, topicId);
        trackEvent(cpn, topicId);
        tickCount = 0;
        // Pending ticks are cleared so a resume after an earlier refresh or resume does not
        // deliver duplicate ticks; a fresh tick 1 follows after one second.
        removeMessages(MSG_START_TICK);
        removeMessages(MSG_TAB_TICK);
        sendMessageDelayed(MSG_TAB_TICK, 1, 1000);
        // Starts the stay timer that onPause closes with reportStay.
        BigDataStatistics.getInstance().startTiming();
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Per-view state is reset here because a new view means the tabs and paging must be built
        // again from scratch.
        currentTabIndex = 0;
        tabsInitialized = false;
        hasMorePages = true;
        starFeedScrolled = false;
        statisticsTag = getClass().getSimpleName() + hashCode();
        reportPage("fantuan_huatixiangqing", topicId);
        trackEvent("7235", topicId);
        // Component ids are passed as bytes; the component fetched with id 5 gets a click that
        // scrolls every tab to the top.
        mTitleBar.setComponentVisibility((byte) 2, 0);
        mTitleBar.setRightIcon(com.rallerel.player.R.drawable.discuss_more_gray);
        View titleView = mTitleBar.getComponentView((byte) 5);
        if (titleView != null) {
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleTitleDoubleTap();
                }
            });
        }
        // 初始化相关推荐
        initializeRelateFantuanRecycleView();

        appBarLayout = contentView.findViewById(R.id.llAppBar);
        // Everything below needs the app bar; without it the title bar listener, pull-to-refresh
        // handler and first tab are never set up.
        if (appBarLayout == null) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mPtrFrameLayout != null) {
                    // Pull-to-refresh is allowed only while the app bar is fully expanded (offset
                    // 0); any collapse gives a negative offset and disables it.
                    mPtrFrameLayout.setEnabled(verticalOffset >= 0);
                }
            }
        });
        mTitleBar.setOnComponentClickListener(titleBarClickListener);
        // Horizontal drags, such as pager swipes, do not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout ptrFrameLayout) {
                // A pull refreshes the fragment's own data and then asks every tab to reload its
                // list.
                refreshAll();
                for (TopicTab tab : tabFragments) {
                    tab.reloadData();
                }
            }
        });
        initSmartTab1();
    }

    @WithTryCatchRuntime
    private void initSmartTab1() {
        // 初始化首个Tab
        tabFragments = new ArrayList<>();
        TopicTab tab = new TopicFeedFragment();
        tab.setFoldListener(mainCallback);
        tab.setActivity((BaseActivity) activity);
        tab.setPageScrollListener(pageScrollListener);
        Bundle args = new Bundle();
        args.putInt("page_type", 16);
        args.putString("topic_id", topicId);
        args.putString("feed_id", feedId);
        tab.setArguments(args);
        tabFragments.add(tab);
    }

    @WithTryCatchRuntime
    final String getCpn() {
        if (mPager != null && mPager.getCurrentItem() == 0) {
            currentCpn = "fantuan_huatixiangqing";
            return "7235";
        } else if (mPager != null && mPager.getCurrentItem() == 1) {
            currentCpn = "fantuan_topicstar";
            return "7246";
        }
        currentCpn = "fantuan_huatixiangqing";
        return "7235";
    }

    @WithTryCatchRuntime
    final void initSmartTab2(boolean starInfoConverged) {
        // 初始化明星视频Tab
        tabsInitialized = true;
        if (!starInfoConverged) {
            // 无明星视频显示，只保留单一页面
            tabMode = 1;
            mSmartTabLayout.setVisibility(View.GONE);
            // The adapter is created after tabFragments is final because getCount reads the list
            // size live.
            pagerAdapter = new TopicPagerAdapter(getChildFragmentManager());
            mPager.setAdapter(pagerAdapter);
            mSmartTabLayout.setViewPager(mPager);
            return;
        }
        StarInfoConvergeFragment tab = new StarInfoConvergeFragment();
        tab.setFoldListener(mainCallback);
        Bundle args = new Bundle();
        args.putString("topic_id", topicId);
        args.putString("feed_id", feedId);
        args.putInt("page_type", 17);
        tab.setActivity((BaseActivity) activity);
        tab.setArguments(args);
        tabFragments.add(tab);
        tabMode = 2;
        // The custom provider is set before setViewPager so the tab views are built with it.
        mSmartTabLayout.setCustomTabView(new CustomTabProvider());
        mSmartTabLayout.setVisibility(View.VISIBLE);
        pagerAdapter = new TopicPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mSmartTabLayout.setViewPager(mPager);
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Closes the previous stay, restarts timing and reports the new page through
                // getCpn; page 0 then posts event 24 with the topic id, page 1 posts event 32 only
                // for logged-in users.
                currentTabIndex = i;
                String da = null;
                if (i == 1) {
                    da = "7235";
                } else if (i == 0) {
                    da = "7246";
                }
                BigDataStatistics.getInstance().reportStay(statisticsTag, da, topicId);
                BigDataStatistics.getInstance().startTiming();
                new Message();
                trackEvent(getCpn(), topicId);
                reportPage(currentCpn, topicId);
                if (i == 0) {
                    EventMessage event = new EventMessage(24);
                    event.content = topicId;
                    sendMessage(event);
                } else if (UserManager.isLogin()) {
                    EventMessage event = new EventMessage(32);
                    event.content = topicId;
                    sendMessage(event);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The guide highlights the second tab title; the flag is stored only after it is shown, so
        // if the tab view or title is missing the guide is tried again next time.
        if (!PrefUtils.getBoolean(GUIDE_SHOWN_KEY, false)) {
            View tabView = mSmartTabLayout.getTabAt(1);
            TextView tvTitle = tabView != null ? (TextView) tabView.findViewById(com.cyvenor.apm.R.id.tvTitle) : null;
            if (tvTitle != null) {
                GuideManager.with(this)
                        .setLabel("fantuanStarfeedGuide")
                        .addGuidePage(HighLightBuilder.newInstance()
                                .addHighLight(tvTitle, HighLight.Shape.ROUND_RECTANGLE, ScreenUtil.dip2px(context, 6.0F), 20, (HighLightListener) null)
                                .setEverywhereCancelable(true)
                                .setBackgroundColor(getResources().getColor(com.teltenix.R.color.color_000000_80))
                                .setLayoutRes(R.layout.layout_fantuan_topic_starfeed_guide))
                        .alwaysShow(true)
                        .show();
                PrefUtils.putBoolean(GUIDE_SHOWN_KEY, true);
            }
        }
    }

    /**
     * Inflates one tab view against the container without attaching it, sets its width to the
     * provider's even share, and sets the title at this position. Example: a 1080 px wide screen
     * with two titles gives 540 px per tab.
     */
    static final View inflateTabView(CustomTabProvider provider, ViewGroup container, int position, PagerAdapter adapter) {
        View tabView = provider.outer().getLayoutInflater().inflate(R.layout.item_upgc_homepage_tab, container, false);
        ViewGroup.LayoutParams params = tabView.getLayoutParams();
        params.width = provider.tabWidth;
        tabView.setLayoutParams(params);
        TextView tabTitleView = tabView.findViewById(com.cyvenor.apm.R.id.tvTitle);
        tabTitleView.setText(provider.titleResIds.get(position));
        return tabView;
    }

    @WithTryCatchRuntime
    private void initializeRelateFantuanRecycleView() {
        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(context);
        manager.setOrientation(LinearLayoutManagerWrapper.HORIZONTAL);
        mRelateFantuanRecycleView.setLayoutManager(manager);
        // Created without data; onInitializeData sets the topic id as keyword before the first
        // refresh.
        relateAdapter = new RelateFantuanAdapter(null);
        relateAdapter.setClickListener(new RelateFantuanAdapter.RelateClickListener() {
            @Override
            public void onRelateClick(String userId, int pos) {
                FantuanUserHomepageActivity.startHomepageSimple(context, userId, pos, null);
            }
        });
        mRelateFantuanRecycleView.setAdapter(relateAdapter);
        mRelateFantuanRecycleView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                relateAdapter.loadNextPage(getHttpHelper());
            }
        });
    }

    @OnClick({R.id.btnpublish, R.id.ivPublish})
    @WithTryCatchRuntime
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivPublish) {
            if (readOnly) {
                return;
            }
            TopicActions.openPublish((BaseActivity) activity, topicTitle);
        }
    }

    @WithTryCatchRuntime
    final void handleTitleDoubleTap() {
        if (tabFragments.size() > 0) {
            for (TopicTab tab : tabFragments) {
                tab.scrollToTop();
            }
        }
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true, true);
        }
    }

    /**
     * Shared stateless drag callbacks, swapped in by setAppbarLayoutScroll1 so toggling allocates
     * nothing.
     */
    static final AppBarLayout.Behavior.DragCallback DRAG_DISABLED_CALLBACK =
            new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            };

    static final AppBarLayout.Behavior.DragCallback DRAG_ENABLED_CALLBACK =
            new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            };

    @WithTryCatchRuntime
    private void setAppbarLayoutScroll1(final boolean enable) {
        AppBarLayout appBarLayout = activity.findViewById(R.id.llAppBar);
        if (appBarLayout == null) {
            return;
        }
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        final AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (appBarLayoutBehavior != null) {
            appBarLayoutBehavior.setDragCallback(enable ? DRAG_ENABLED_CALLBACK : DRAG_DISABLED_CALLBACK);
        }
    }

    @WithTryCatchRuntime
    final void renderTopicUI(TopicDetailEntity.DataBean topicData) {
        this.topicData = topicData;
        if (this.topicData == null) {
            return;
        }
        if (mIvAvtatar != null && topicData.image != null) {
            ImageLoader.loadImage(mIvAvtatar, topicData.image.imgUrl);
        }
        if (mTopicPopular != null) {
            // Read and discussion counts arrive as preformatted strings and fill the two resource
            // format strings.
            String visistPeople = String.format(getString(R.string.fantuan_prople_readed), topicData.readNumStr);
            String commentPeople = String.format(getString(R.string.fantuan_topic_comment), topicData.discessNumStr);
            mTopicPopular.setText(String.format("", visistPeople, commentPeople));
        }
        if (mTopicDescription != null) {
            mTopicDescription.setText(topicData.discription);
        }
        // Overwrites the argument title so the publish flow uses the server's title.
        topicTitle = this.topicData.title;
        if (!TextUtils.isEmpty(topicTitle)) {
            mTitleBar.setTitleText(topicTitle);
            mTopicTitleView.setText(topicTitle);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
        // Closes the stay started in onResume or onPageSelected; String.valueOf turns a null topic
        // id into "null".
        BigDataStatistics.getInstance().reportStay(statisticsTag, GlobalConfig3.getInstance().sourcePage, String.valueOf(topicId));
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        // Drops this instance's statistics entry and releases the refresh layout.
        BigDataStatistics.getInstance().remove(statisticsTag);
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.destroy();
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_START_TICK:
                sendMessageDelayed(MSG_TAB_TICK, 3, 1000);
                break;
            case MSG_TAB_TICK:
                // The payload is unboxed as an int, so every MSG_TAB_TICK must carry an Integer.
                int tick = (int) msg.obj;
                if (currentTabIndex >= tabFragments.size()) {
                    break;
                }
                TopicTab tabFrag = tabFragments.get(currentTabIndex);
                if (tabFrag == null) {
                    break;
                }
                tabFrag.onTabSelected(tick);
                break;
        }
    }

    @WithTryCatchRuntime
    private void requestStarFeeds(final boolean refresh) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("topicId", topicId);
        if (refresh) {
            starFeedPage = 1;
            hasMorePages = true;
        } else if (!hasMorePages) {
            return;
        }
        // The counter advances when the request is sent, not on success; a failure sets
        // hasMorePages false, so load-more stays off until the next refresh.
        params.put("page", starFeedPage++);
        params.put("pageSize", DEFAULT_PAGE_SIZE);
        params.put("", 2);
        getHttpHelper()
                .withCache(true)
                .request("https://api.service.example/topic/feed/starFeeds", params, new ImgoHttpCallBack<TopicFeedEntity>() {
                    @Override
                    public void success(TopicFeedEntity entity) {
                        // A non-empty list builds the two-tab pager on first arrival, keeps paging
                        // only while hasNext is 1, and passes the result to every tab.
                        if (entity != null && entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
                            if (!tabsInitialized) {
                                initSmartTab2(true);
                            }
                            hasMorePages = entity.data.hasNext == 1;
                            for (TopicTab tab : tabFragments) {
                                tab.onStarFeedsList(refresh, entity, true);
                                // On the first non-empty response the star tab is sent tick 1
                                // once.
                                if (!starFeedScrolled && tab.getPageType() == 17) {
                                    tab.onTabSelected(1);
                                    starFeedScrolled = true;
                                }
                            }
                        } else {
                            // An empty or missing list ends paging and, on first arrival, builds
                            // the single-page pager.
                            hasMorePages = false;
                            if (!tabsInitialized) {
                                initSmartTab2(false);
                            }
                        }
                    }

                    @Override
                    public void failed(@Nullable TopicFeedEntity result, int errorType, int errCode, @Nullable String errMsg, @Nullable Throwable tr) {
                        // Shows the server message, ends paging, and still builds the single-page
                        // pager on first arrival so the screen is usable.
                        ToastUtil.show(errMsg);
                        hasMorePages = false;
                        if (!tabsInitialized) {
                            initSmartTab2(false);
                        }
                    }

                    @Override
                    public void previewCache(TopicFeedEntity data) {
                    }
                });
    }

    /**
     * Overrides the magnifier action: state 1 opens the detail player when the item has a video
     * and a holder, states -1 and 0 show different not-playable toasts, other states do nothing,
     * and "7" is always returned.
     */
    public static class InnerItemClickAction extends FantuanAdapterItemClickAction {
        public InnerItemClickAction(BaseActivity activity, BaseListAdapter<FantuanRecommendItem> adapter, RecyclerView listView) {
            super(activity, adapter, listView);
        }

        @Override
        @WithTryCatchRuntime
        public FantuanAdapterItemClickAction.FunctionTemplate magnifierVideo() {
            return new FantuanAdapterItemClickAction.FunctionTemplate() {
                @Override
                public String execute(int position, CommonViewHolder holder, int id, FantuanRecommendItem item, int type) {
                    FeedListBean feedItem = item.feedBean;
                    if (feedItem.state == 1) {
                        if (feedItem.video != null && holder != null) {
                            FantuanDetailPlayActivity.startDetail(activity, feedItem, 4096, -1);
                        }
                    } else if (feedItem.state == -1) {
                        ToastUtil.show(R.string.fantuan_video_not_passed);
                    } else if (feedItem.state == 0) {
                        ToastUtil.show(com.rallerel.player.R.string.video_play_audit_not_pass);
                    }
                    return "7";
                }
            };
        }
    }

    /**
     * Component 1 stops and releases the shared feed video player, then inside MainActivity
     * notifies mainCallback with 0 instead of finishing, and elsewhere finishes the activity.
     * Component 2 opens the topic menu with the current topicData, which is null until the detail
     * has loaded.
     */
    static class TitleBarClickListener implements CustomizeTitleBar.OnComponentClickListener {
        final FantuanTopicDetailFragment outer;

        TitleBarClickListener(FantuanTopicDetailFragment outer) {
            this.outer = outer;
        }

        @Override
        @WithTryCatchRuntime
        public void onClick(View view, byte componentViewId) {
            switch (componentViewId) {
                case 1:
                    FeedVideoManager.getInstance(AppContext.getContext()).stopPlay();
                    FeedVideoManager.getInstance(AppContext.getContext()).release();
                    if (outer.getActivity() instanceof MainActivity) {
                        if (outer.mainCallback != null) {
                            outer.mainCallback.onBundleReceived(0, null);
                        }
                    } else {
                        outer.getActivity().finish();
                    }
                    break;
                case 2:
                    TopicActions.showTopicMenu((BaseActivity) outer.activity, outer.topicData);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Supplies the two tab titles in pager order and an even width per tab; as an inner class it
     * reaches the fragment's context and inflater.
     */
    class CustomTabProvider implements SmartTabLayout.TabProvider {
        private List<Integer> titleResIds = new ArrayList<>();
        int tabWidth;

        public CustomTabProvider() {
            super();
            titleResIds.add(R.string.fantuan_starinfo_converge_title_topic);
            titleResIds.add(R.string.fantuan_starinfo_converge_title_starcall_topic);
            tabWidth = ScreenUtil.getScreenWidth(context) / titleResIds.size();
        }

        @Override
        @WithTryCatchRuntime
        public View createTabView(final ViewGroup container, int position, PagerAdapter adapter) {
            return FantuanTopicDetailFragment.inflateTabView(this, container, position, adapter);
        }

        private FantuanTopicDetailFragment outer() {
            return FantuanTopicDetailFragment.this;
        }
    }

    /**
     * Pages straight from tabFragments; a null list counts as zero pages and an out-of-range
     * position returns null.
     */
    private class TopicPagerAdapter extends BaseFragmentPagerAdapter {
        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            // Any exception while restoring saved pager state is caught and ignored, so restoring
            // never throws out of this adapter.
            try {
                super.restoreState(state, loader);
            } catch (Exception ignored) {
            }
        }

        @Override
        public Fragment getItem(final int position) {
            if (tabFragments != null && position < tabFragments.size()) {
                return (Fragment) tabFragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return tabFragments != null ? tabFragments.size() : 0;
        }
    }
}
