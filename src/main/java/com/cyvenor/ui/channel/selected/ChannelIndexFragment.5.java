package com.cyvenor.ui.channel.selected;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.callback.LifecycleListener;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.mgkid.MgKidAdapterImp;
import com.rallerel.imgo.mgkid.MgKidManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpError;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.widget.ScrollToTopable;
import com.rallerel.player.bean.YeahPetInfoEntity;
import com.rallerel.player.utils.ReportUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ChannelStarEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.center.ValueHolder;
import com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.ui.channel.component.ChannelNewsTabLayout;
import com.cyvenor.ui.channel.feed.ChannelIndexCallback;
import com.cyvenor.ui.channel.presenter.ChannelFeedPresenter;
import com.cyvenor.ui.channel.presenter.ChannelIndexPresenter;
import com.cyvenor.ui.channel.utils.MgKidNetHelper;
import com.cyvenor.widget.ChannelRefreshLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fragment of channel
 */
public final class ChannelIndexFragment extends BaseFragment2 implements LifecycleListener, ScrollToTopable,
        ChannelHost, ChannelIndexCallback {

    /************频道跳转参数*****************/
    public static final String BUNDLE_CHANNEL_ID = "bundle_channel_id";// 频道ID
    public static final String BUNDLE_CHANNEL_FID = "bundle_channel_fid";//父频道 ID
    public static final String BUNDLE_CHANNEL_POSITION = "bundle_channel_position";// 需要展示的频道位置
    /*****************接口地址**********************/
    /**
     * 频道列表获取
     */
    private static final String URL_CHANNEL_INDEX = "https://channel.api.example/odin/c1/channel/index";
    /***
     * 专区推荐列表获取
     */
    private static final String URL_NEWS_TUI_SONG = "https://recommend.api.example/recommend/special";
    /***************************************************/
    @BindView(R.id.tabLayout)
    ChannelNewsTabLayout mTabLayout;
    @BindView(R.id.channel_refresh)
    @Nullable
    ChannelRefreshLayout mChannelRefreshLayout;   // 刷新控件
    RecyclerView mRecyclerView; // 频道页 主视图
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.shadow_top_mask)
    View mTopShadowMask;
    private volatile String mNavbarBgColor = "";// 导航栏背景色
    private volatile String mNavbarHlColor = "";// 导航栏高亮色
    @Nullable
    LinearLayoutManager mLayoutManager;
    String mChannelId;//当前展示的频道 Id
    /**
     * 当前页码
     */
    AtomicInteger mCurrentPage = new AtomicInteger(0);
    /**
     * 频道列表是否正在请求
     */
    AtomicBoolean mIsLoading = new AtomicBoolean(false);
    /**
     * 总页数
     */
    private AtomicInteger mTotalPage = new AtomicInteger(-1);

    private ChannelIndexFragment.ChannelMessageHandler mMessageHandler =
            new ChannelIndexFragment.ChannelMessageHandler(this);

    @Nullable
    private ChannelInfoCallback mChannelInfoCallback; // 频道数据回调
    /*频道基本数据信息*/
    @Nullable
    ChannelIndexEntity mChannelIndex; // 当前页面 综合数据信息
    @Nullable
    ChannelIndexAdapter mAdapter; // adapter 控件的 绑定
    /**
     * 开始计时时间
     */
    long mStartTime; // 页面耗时计算起点
    private final ChannelFeedPresenter mFeedPresenter = new ChannelFeedPresenter(this);
    /**
     * 猜你喜欢或专区模块之后的渲染数据
     */
    List<RenderData> mRenderListAfterFeed = new ArrayList<>();
    /**
     * 猜你喜欢状态
     */
    private boolean mIsGuessFeed = false;// 猜你喜欢
    /**
     * 新闻列表 状态
     */
    boolean mIsNewsFeed = false;
    /**
     * 频道中的新闻列表当前页码，新闻列表需要单独获取，这里是对应的请求页码
     */
    int mNewsPage = 0;
    /**
     * 新闻列表的地址
     */
    String mNewsFeedUrl; // 新闻列表 请求地址
    /**
     * 新闻列表是否还可以加载
     */
    boolean mNewsHasMore = true;
    /**
     * 新闻列表数据源
     */
    List<RenderData> mNewsRenderList = new ArrayList<>();

    @FieldMeta
    protected boolean mExtraEnabled;
    /**
     * 专区列表信息数据
     */
    private ChannelIndexEntity.DataBean mColumnFeedModule;
    /*
     *专区列表的当前页码，这里是对应的请求页码
     */
    private int mColumnFeedPage;
    /**
     * 专区列表是否还有更多
     */
    boolean mColumnFeedHasMore;
    /**
     * 专区列表状态
     */
    boolean mIsColumnFeed;
    /**
     * 猜你喜欢第5组的芒果崽请求状态
     */
    boolean mFirstPetRequested;
    /**
     * 猜你喜欢第21组的芒果崽请求状态
     */
    boolean mSecondPetRequested;
    private int mGuessStartPosition;
    private final int mOffset;
    private boolean mHasTopBanner;  // 头部轮播图 状态
    private HashSet<Integer> mModuleIdSet;
    private SparseIntArray mPositionArray;
    final ChannelIndexPresenter mIndexPresenter; // 列表数据 生成 计算
    List<RenderData> mRenderList;
    public List<ChannelIndexEntity.NaviBean> mNaviList; // tab 数据
    private BaseRender.RenderClickListener mRenderClickListener;

    @WithTryCatchRuntime
    @Override
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Get feed channel index
     * 加载猜你喜欢的 feed 数据
     */
    @WithTryCatchRuntime
    private void getFeedIndex() {
        // With no guess module, an empty url and an empty module id are passed.
        mFeedPresenter.loadFeedData(mIndexPresenter.getGuessModule() == null ? "" : mIndexPresenter.getGuessModule().interfaceUrl, mChannelId, mIndexPresenter.getGuessModule() == null ? "" : String.valueOf(mIndexPresenter.getGuessModule().moduleId));
    }


    /**
     * 加载专区列表
     */
    @WithTryCatchRuntime
    private void getColumFeedIndex() {
        if (mColumnFeedModule == null || getTask() == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("id", mColumnFeedModule.moduleId);
        params.put("classId", getChannelId());
        params.put("name", mColumnFeedModule.moduleName);
        params.put("uuid", DeviceInfo.getUuid());
        params.put("dataModuleId", mColumnFeedModule.dataModuleId);
        // mColumnFeedPage is incremented in getChannelData before this call, so the first request
        // sends page 1.
        params.put("page", mColumnFeedPage);
        params.put("pagesize", 10);
        getTask().setCacheEnabled(true).startTask(URL_NEWS_TUI_SONG, params, new ImgoHttpCallBack<ChannelIndexEntity.DataBean>() {
            @Override
            public void onSuccess(ChannelIndexEntity.DataBean data) {
                if (data == null || data.zlData == null || mColumnFeedModule == null) {
                    return;
                }
                // A full page of 10 means more may follow, while a shorter page ends paging. For
                // example, 7 items set mColumnFeedHasMore to false.
                mColumnFeedHasMore = data.zlData.size() >= 10;
                // New items are appended in place to the module's own zlData. If zlData is null,
                // the page is dropped.
                if (mColumnFeedModule.zlData != null) {
                    mColumnFeedModule.zlData.addAll(data.zlData);
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(ImgoHttpError error) {
            }
        });
    }


    /**
     * Get news feed data
     * 加载 新闻列表
     */
    @WithTryCatchRuntime
    private void getNewsFeedData() {
        if (TextUtils.isEmpty(mNewsFeedUrl)) {
            return;
        }
        if (!mNewsHasMore) {
            return;
        }
        // The page number is incremented before sending, so the first call asks for pageNum 1.
        mNewsPage++;
        HttpParams params = new ImgoHttpParams();
        params.put("channelId", mChannelId);
        params.put("pageNum", mNewsPage);
        params.put("pageSize", 10);
        getTask().setCacheEnabled(true).startTask(mNewsFeedUrl, params, new ImgoHttpCallBack<ChannelIndexEntity>() {
            @Override
            public void onSuccess(ChannelIndexEntity data) {
                if (data == null || data.data == null) {
                    return;
                }
                for (ChannelIndexEntity.DataBean bean : data.data) {
                    if (bean == null) {
                        continue;
                    }
                    RenderData renderData = new RenderData();
                    renderData.data = bean;
                    // The position is the index within mNewsRenderList and continues across pages.
                    // Null beans are skipped, so positions stay contiguous.
                    renderData.position = mNewsRenderList.size();
                    mNewsRenderList.add(renderData);
                }
                // As with the column feed, fewer than 10 items ends paging.
                mNewsHasMore = data.data.size() >= 10;
                // Data is still collected while the news list isn't showing. It only reaches the
                // adapter when mIsNewsFeed is set.
                if (!mIsNewsFeed) {
                    return; // 不在新闻列表页面时不刷新
                }
                if (mAdapter != null) {
                    mAdapter.setDataList(mNewsRenderList);
                }
            }

            @Override
            public void onFailure(ImgoHttpError error) {
            }
        });
    }

    /**
     * Get channel data
     * 获取频道数据
     */
    @WithTryCatchRuntime
    private void getChannelData() {
        // The order decides the source of the next page: guess feed first, then column feed, then
        // news, then the normal paged index.
        if (mIsGuessFeed) {
            getFeedIndex();
        } else if (mIsColumnFeed) {
            // Page 0 always loads. Later pages load only if the previous response was full.
            if (mColumnFeedPage == 0 || (mColumnFeedPage > 0 && mColumnFeedHasMore)) {
                mColumnFeedPage++;
                getColumFeedIndex();
            }
        } else if (mIsNewsFeed) {
            getNewsFeedData();
        } else {
            getChannelIndex();
        }
    }

    /**
     * Get channel index
     * 获取数据
     * 计算数据
     */
    @WithTryCatchRuntime
    private void getChannelIndex() {
        // Without the refresh layout, no load is started.
        if (mIsLoading.get() || mChannelRefreshLayout == null) {
            return;
        }

        // Paging stops once the current page reaches the total. mTotalPage starts at -1, meaning
        // not yet known, so the first request always goes out. For example, with totalPage 3 and
        // current page 3, the spinner is stopped and no request is sent.
        if (mCurrentPage.get() >= mTotalPage.get() && mTotalPage.get() != -1) {
            mChannelRefreshLayout.finishLoading();
            return;
        }
        // This is set before the request starts, so another load triggered while it is in flight
        // is turned away by the check above. Both callbacks clear it again.
        mIsLoading.getAndSet(true); // 标识频道页 网络请求在进行
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("vclassId", mChannelId);
        params.put("timestamp", 0);
        params.put("flag", PreferenceHelper.getInt("channel_index_flag", 0));
        // pageNo is one-based: the first request sends 1 while mCurrentPage is still 0.
        params.put("pageNo", mCurrentPage.get() + 1);
        params.put("pageSize", 10);
        String nickname = PreferenceHelper.getString("pref_child_nickname", "");
        String birthday = PreferenceHelper.getString("pref_child_birthday", "");
        // The child nickname and birthday are sent only as a pair. If either one is empty, neither
        // is sent.
        if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(birthday)) {
            params.put("nickname", nickname);
            params.put("birthday", birthday);
        }
        SelectedFragment selectedFragment = getSelectedFragment();
        if (selectedFragment != null) {
            selectedFragment.getChannelListData();
        }
        MLog.d("30", logTag, "getChannelIndex:https://channel.api.example/odin/c1/channel/index  params:" + params.getParams().toString() + "  channelId:" + mChannelId);
        ReportUtils.ApiReport.reportType("Api-channelList", "start");
        final long startTime = System.currentTimeMillis();
        // Only a first-page load cancels every pending request on this task, so a refresh drops
        // responses to older pages. Loads of later pages leave them running.
        if (mCurrentPage.get() == 0) {
            getTask().cancelAll();
        }
        HashSet<String> set = new HashSet<>();
        set.add("flag");
        set.add("channel");
        getTask().setIgnoreParams(set).setCacheEnabled(true).startTask(URL_CHANNEL_INDEX, params, new ImgoHttpCallBack<ChannelIndexEntity>() {
            @Override
            public void onSuccess(ChannelIndexEntity json) {
                ReportUtils.ApiReport.reportType("Api-channelList", "end");
                MLog.d("30", logTag, "getChannelIndex cost:" + (System.currentTimeMillis() - startTime));
                // The flag and the spinner are reset before the isActive() check, so a response
                // that is then dropped still lets the next load start.
                mIsLoading.getAndSet(false);
                if (mChannelRefreshLayout != null) {
                    mChannelRefreshLayout.finishLoading();
                }
                if (isActive()) {
                    return;
                }
                if (json != null) {
                    mChannelIndex = json;
                    setChannelIndex(false, "getChannelIndex");
                }
            }

            @Override
            public void onFailure(ImgoHttpError error) {
                mIsLoading.getAndSet(false);
                if (mChannelRefreshLayout != null) {
                    mChannelRefreshLayout.finishLoading();
                }
            }
        });
    }

    /**
     * 猜你喜欢第5组、第21组进入可见范围时请求芒果崽信息
     *
     * @param firstVisibleItem 第一个可见条目位置
     * @param lastVisibleItem  最后一个可见条目位置
     */
    @WithTryCatchRuntime
    private void getMgPetInfo(int firstVisibleItem, int lastVisibleItem) {
        // The check only applies while the guess feed is active and a start position has been
        // recorded.
        if (getTask() != null && mIsGuessFeed && mGuessStartPosition >= 0) {
            // This request fires when the guess item at offset 5 lies inside the visible range.
            // For example, with start 3 and visible items 6..10, the offsets run 3..7 and include
            // 5. The second block uses offset 21 in the same way.
            if (!mFirstPetRequested && firstVisibleItem - mGuessStartPosition <= 5 && lastVisibleItem - mGuessStartPosition >= 5) {
                MLog.d("30", logTag, "getMgPetInfo: 【芒果崽】猜你喜欢第5组，开始请求");
                MgKidNetHelper.requestPetInfo(getTask(), "ch_channel", "", new MgKidNetHelper.PetStatusListener() {

                    @Override
                    public void onPetInfoSucess(YeahPetInfoEntity bean) {
                        showMgKid(bean);
                        if (mIndexPresenter != null) {
                            BaseRender newsRender = mIndexPresenter.getNewsRender();
                            if (newsRender != null) {
                                newsRender.showMgKid(bean);
                            }
                        }
                    }

                    @Override
                    public void onPetInfoFail(boolean f) {
                        MLog.d("30", logTag, "动画执行结束，真正展示！" + f);
                        if (mIndexPresenter != null) {
                            BaseRender newsRender = mIndexPresenter.getNewsRender();
                            if (newsRender != null) {
                                newsRender.showRealMgKid(f, mRlContainer);
                            }
                        }
                    }
                });
            }

            if (!mSecondPetRequested && firstVisibleItem - mGuessStartPosition <= 21 && lastVisibleItem - mGuessStartPosition >= 21) {
                MLog.d("30", logTag, "getMgPetInfo: 【芒果崽】猜你喜欢第21组，开始请求");
                MgKidNetHelper.requestPetInfo(getTask(), "ch_channel", "", new MgKidNetHelper.PetStatusListener() {

                    @Override
                    public void onPetInfoSucess(YeahPetInfoEntity bean) {
                        showMgKid(bean);
                        if (mIndexPresenter != null) {
                            BaseRender guessRender = mIndexPresenter.getGuessRender();
                            if (guessRender != null) {
                                guessRender.showMgKid(bean);
                            }
                        }
                    }

                    @Override
                    public void onPetInfoFail(boolean f) {
                        if (mIndexPresenter != null) {
                            BaseRender guessRender = mIndexPresenter.getGuessRender();
                            if (guessRender != null) {
                                guessRender.showRealMgKid(f, mRlContainer);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Show mgkid
     * 展示芒果崽
     *
     * @param entity 芒果崽信息
     */
    @WithTryCatchRuntime
    public void showMgKid(YeahPetInfoEntity entity) {
        // The pet is shown only if the entity reports it available. Its y position is converted
        // from dp to px.
        if (entity != null && entity.isPetAvailable()) {
            MgKidManager.getInstance().setEnabled(true);
            MgKidManager.getInstance().setPetImage(entity.data.image);
            MgKidManager.getInstance().showPet(mRlContainer,
                    "mgkid_selected_show",
                    100,
                    new MgKidAdapterImp() {
                        @Override
                        public int getEntryStartPointToY() {
                            return DensityUtil.dip2px(entity.data.pos_y);
                        }

                        @Override
                        public int getGoHomeStartPointToY() {
                            return DensityUtil.dip2px(entity.data.pos_y);
                        }
                    });
        }
    }

    /**
     * Set channel index data to view
     *
     * @param isCache  whether is cache data, true is cache data
     * @param errorTag tag passed on with the empty-data result
     */
    @WithTryCatchRuntime
    public void setChannelIndex(boolean isCache, String errorTag) {
        // The method bails out when there is no data or no activity, since getActivity() is needed
        // to build the layout manager and adapter.
        if (mChannelIndex == null || mChannelIndex.data == null || isActive() || getActivity() == null) {
            MLog.d("30", logTag, "setChannelIndex:channelIndex is null: channelId" + mChannelId);
            return;
        }
        MLog.d("30", logTag, "setChannelIndex channelId" + mChannelId + "  curPageSize " + mCurrentPage.get() + "  isCachedData:" + isCache);

        // Page counters only advance from network data. Cached data never moves paging forward.
        if (!isCache) {
            // update page info
            mCurrentPage.getAndSet(mChannelIndex.pageNo);
            mTotalPage.getAndSet(mChannelIndex.totalPage);
            // The flag saved here is sent back as the "flag" parameter on later channel requests.
            if (mCurrentPage.get() == 1) {
                // 储存频道 flag
                PreferenceHelper.put("channel_index_flag", mChannelIndex.flag);
                if (mChannelInfoCallback != null) {// 通知频道信息
                    mChannelInfoCallback.onChannelInfo(mChannelIndex.channel);
                }
            }
        }
        // This snapshot is taken before a first-page reset clears mRenderList, and it is later
        // handed to updateData as the previous list.
        List<RenderData> fuckRenderList = new ArrayList<>(mRenderList);

        // A fresh first page from the network rebuilds the page from scratch. Nav colours, banner
        // state, lists, id and position maps and the adapter are all cleared.
        if (!isCache && mCurrentPage.get() == 1) {
            mNavbarBgColor = "";
            mNavbarHlColor = "";
            mHasTopBanner = false;
            mRenderList.clear();
            mModuleIdSet.clear();
            mPositionArray.clear();
            if (mAdapter != null) {
                mAdapter.clear();
            }
            sendMessageDelayed(-100, 1000L);
        }
        // Positions continue from the existing list size. If 12 items are already shown, the next
        // module appended gets position 12.
        int count = mRenderList.size();
        // 出现猜你喜欢或专区模块之后，后续模块不再加入主列表
        boolean afterFeed = false;
        for (int i = 0; i < mChannelIndex.data.size(); i++) {
            ChannelIndexEntity.DataBean item = mChannelIndex.data.get(i);
            // Null modules and unsupported module types are skipped entirely.
            if (item == null || !ModuleType.isSupport(item.moduleType)) {
                continue;
            }

            // Each zl item records its parent module id and data module id as strings.
            if (!ListUtil.isEmpty(item.zlData)) {
                for (ChannelIndexEntity.DataBean.ModuleDataBean data : item.zlData) {
                    if (data != null) {
                        data.columMId = String.valueOf(item.moduleId);
                        data.columDMId = String.valueOf(item.dataModuleId);
                    }
                }
            }

            // 顶部 banner 显示阴影遮罩
            if (i == 0 && (TextUtils.equals(item.moduleType, ModuleType.bannerandnew.name())
                    || TextUtils.equals(item.moduleType, ModuleType.childbanner.name()))) {
                // The shadow mask is shown at full alpha only when the first module is a banner
                // type and its bannerFlag is "1".
                if (TextUtils.equals(item.bannerFlag, "1")) {
                    mHasTopBanner = true;
                    mTopShadowMask.setVisibility(View.VISIBLE);
                    setTopShadowMaskAlpha(1);
                }
            }
            ModuleType moduleType = ModuleType.values()[ModuleType.getModuleType(item.moduleType).ordinal()];
            // Guess and column feed modules switch the page into feed mode only for network data.
            // From cache they fall through to the else branch and are rendered like ordinary
            // modules.
            if (moduleType == ModuleType.guessvideo && !isCache) {
                mIndexPresenter.setGuessModule(item);
                mIsGuessFeed = true;
                // The guess items begin at the current render-list size. getMgPetInfo measures its
                // group offsets from this index, and both pet request flags are reset for the new
                // feed.
                mGuessStartPosition = mRenderList.size();
                mFirstPetRequested = false;
                mSecondPetRequested = false;
                MLog.d("30", logTag, "setChannelIndex: 【芒果崽】猜你喜欢开始于 " + mGuessStartPosition);
                // Once a feed module is met, every later module goes to mRenderListAfterFeed
                // instead of the main list. Those modules get no position and no column data.
                afterFeed = true;
            } else if (moduleType == ModuleType.columnfeed && !isCache) {
                mColumnFeedModule = item;
                mIsColumnFeed = true;
                sendMessage(1);
                afterFeed = true;
            } else {
                final RenderData renderData = new RenderData();
                renderData.data = item;
                renderData.isCache = isCache;
                renderData.channelData = mChannelIndex.channel;
                if (moduleType == ModuleType.star) {
                    // Star modules get 8 placeholder entries.
                    renderData.star = ChannelStarEntity.createWithFakeData(8);  // 占位数据
                }

                // Navbar colours are taken only from an autoplay module that is the first entry in
                // the render list.
                if (moduleType == ModuleType.autoplay && mRenderList.size() == 0) {// 自动播放模块取导航栏色值
                    mNavbarBgColor = renderData.data.navbarBgColor;// 获取栏目的背景色值
                    mNavbarHlColor = renderData.data.navbarHlColor;
                }
                // feedData is set only for zhuifeed2 modules with a non-empty fdModuleData.
                if (moduleType == ModuleType.zhuifeed2 && item.fdModuleData != null && !item.fdModuleData.isEmpty()) {
                    renderData.feedData = item;
                }
                if (afterFeed) {
                    mRenderListAfterFeed.add(renderData);
                } else {
                    renderData.position = count;
                    mIndexPresenter.createColumnData(item, renderData);
                    mRenderList.add(renderData);
                    count++;
                }
            }

        }
        // This runs whenever the current page is 1, for cached data as well. It resets news
        // paging, so the next news load starts at page 1.
        if (mCurrentPage.get() == 1) {// 第一页的 初始化操作
            mNewsFeedUrl = null;
            mNewsPage = 0;
            mNewsHasMore = true;
            mNewsRenderList.clear();
            mNaviList = mChannelIndex == null ? null : mChannelIndex.navi;// 栏目tab
            // do extra work after data loaded
            setNewsTabLayout();
            // The second floor is enabled only for network data.
            if (!isCache) {
                enableSecondFloor();
            }
        }
        // 布局配置
        if (mLayoutManager == null) {
            // The layout manager is created only once per fragment.
            mLayoutManager = new LinearLayoutManagerWrapper(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
        }
        // 视图加载显示
        if (mAdapter == null) {
            mAdapter = new ChannelIndexAdapter(getActivity(), mRenderList);
            mAdapter.setRenderClickListener(mRenderClickListener);   // 点击回调
            mAdapter.setExtraEnabled(mExtraEnabled);
            mAdapter.setMessageHandler(mMessageHandler);    // 消息回调
            mAdapter.setOnLastItemVisibleListener(new InnerOnLastItemVisibleListener(this)); // 最底部显示的回调
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mLayoutManager == null) {
                        return;
                    }
                    int first = mLayoutManager.findFirstVisibleItemPosition();
                    int last = mLayoutManager.findLastVisibleItemPosition();
                    // 获取芒果崽显示状态
                    getMgPetInfo(first, last);
                }
            });
            // The initial render is delayed by one second, and only for network data.
            if (!isCache) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null) {
                            mAdapter.render();
                        }
                    }
                }, 1000L);
            }
        } else {// 适配器更新
            // If the news list was showing, the page returns to tab 0 and swaps the adapter back
            // to the main list, leaving news mode.
            if (mIsNewsFeed && mAdapter.getDataList() != mRenderList) {
                if (mTabLayout != null && mTabLayout.getCurrentTab() != 0) {
                    mTabLayout.setCurrentTab(0);
                }
                mAdapter.setDataList(mRenderList);
                mIsNewsFeed = false;
            } else {
                // Otherwise the new list is diffed against the snapshot. On the first page the
                // view scrolls to top and the banner mask is restored a second later.
                mAdapter.updateData(fuckRenderList, true);
                if (mCurrentPage.get() == 1) {
                    mRecyclerView.scrollToPosition(0);
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mHasTopBanner) {
                                setTopShadowMaskAlpha(1);
                            }
                        }
                    }, 1000L);
                }
            }
        }
        // The load time is reported once, because mStartTime is zeroed afterwards. Only positive
        // durations are reported.
        if (!isCache && mCurrentPage.get() == 1 && mStartTime != 0) {
            int time = Long.valueOf(System.currentTimeMillis() - mStartTime).intValue();
            if (time > 0) {
                ReportUtils.PageConsumeReport.reportPageConsume("ChannelPage-Consume", time);
            }
            Logger2.debug(logTag, "耗时:" + time);
            mStartTime = 0;
        }

        if (!isCache) {// 不是缓存数据的处理
            mIndexPresenter.handlerExtraProcess();
        }
        handleLoadResult(200, 200, "列表数据(包含缓存数据)为空", errorTag);

        // Nav colours are forwarded as highlight first, then background, for cached data or the
        // first page.
        if (isCache || mCurrentPage.get() == 1) {
            ValueHolder holder = new ValueHolder("MSG_MAIN_UI");
            holder.stringArray = new String[]{mNavbarHlColor, mNavbarBgColor};
            handleMsg(holder);
        }
    }

}
