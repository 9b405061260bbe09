/*
 * Builds a video detail screen as a RelativeLayout: a nested recycler list of content modules, a
 * bottom comment bar, an empty-state panel and a sliding keep-playing prompt. A presenter must be
 * set through setPresenter before bindCategory does anything; bindCategory picks a module object
 * from the item bean's objectType and dataType, and binding paths that finish mark that dataType
 * as loaded in presenter.moduleHost.loadedTypes so later binds of that type are skipped. Loading
 * is driven by visibility: when scrolling stops, preloadVisibleModules reports unloaded visible
 * items to presenter.onCategoryVisible, and after each module bind scheduleModuleLoad checks the
 * row's on-screen position and posts a debounced message that makes the same call. The keep-play
 * prompt runs through NotifyHandler: SHOW_WHAT slides it in, the end of that animation arms a
 * Timer, and the timer's task posts HIDE_WHAT back; release stops the timer and blocks further
 * arming.
 */
package com.cyvenor.ui.player.detail.mvp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.login.LoginManager;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.ModuleViewHolder;
import com.rallerel.player.barrage.parser.MgtvStarDanmakuItemList;
import com.rallerel.player.bean.BaseCategoryBean;
import com.rallerel.player.bean.CategoryHeadBean;
import com.rallerel.player.bean.CategoryItem;
import com.rallerel.player.bean.CategoryListBean;
import com.rallerel.player.bean.VideoInfoEntity;
import com.rallerel.player.bean.VodModuleType;
import com.rallerel.player.bean.VodStarProgramDataBean;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.player.detail.ModuleDataListener;
import com.cyvenor.ui.player.detail.module.CornerLabelHelper;
import com.cyvenor.ui.player.detail.module.FeatureCategoryModule;
import com.cyvenor.ui.player.detail.module.GridImageTextModule;
import com.cyvenor.ui.player.detail.module.HeadProfileModule;
import com.cyvenor.ui.player.detail.module.LandscapeImageTextModule;
import com.cyvenor.ui.player.detail.module.LandscapeNumberModule;
import com.cyvenor.ui.player.detail.module.LandscapeSerialModule;
import com.cyvenor.ui.player.detail.module.PortraitImageTextGridModule;
import com.cyvenor.ui.player.detail.module.PortraitImageTextListModule;
import com.cyvenor.ui.player.detail.module.PortraitImageTextModule;
import com.cyvenor.ui.player.detail.module.StarModule;
import com.cyvenor.widget.CategoryAdapter;
import com.cyvenor.widget.recyclerview.DividerItemDecoration;
import com.cyvenor.widget.recyclerview.NestRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VodDetailView extends RelativeLayout {
    /**
     * Milliseconds the keep-play prompt stays up, counted from the end of its slide-in animation,
     * before KeepPlayTimerTask asks the handler to hide it.
     */
    private static final int AUTO_HIDE_DELAY = 5000;
    /**
     * Static, so the one-second rapid-click window in isRapidClick is shared by every instance of
     * this view in the process.
     */
    private static long lastClickTime;
    public NestRecyclerView detailList;
    /**
     * Set in bindCategory's head case and replaced on each head bind; dispatchStarDanmaku forwards
     * to it and release releases it.
     */
    public HeadProfileModule headProfile;
    /**
     * starModule and categoryModule are created on the first bind of their type and then reused
     * through update(...) on later binds.
     */
    public StarModule starModule;
    public FeatureCategoryModule categoryModule;
    /**
     * Stays null until setPresenter runs; bindCategory returns at once while it is null.
     */
    private VodDetailPresenter presenter;
    private LinearLayout commentView;
    private TextView commentCountView;
    private LinearLayout emptyView;
    /* 继续播放提示 */
    private LinearLayout keepPlayView;
    private TextView notifyTipsView;
    private TextView continuePlayView;
    private ImageView notifyCloseView;
    //    私有静态常量，用于Message
    private static final byte HIDE_WHAT = 0x02;
    private static final byte SHOW_WHAT = 0x01;
    //    定时器
    private Timer timer;
    //    定时任务
    private TimerTask timerTask;
    /**
     * Created in initView; the keep-play timer task posts through it because the Timer runs that
     * task on its own thread, not the UI thread.
     */
    public NotifyHandler notifyHandler;
    /**
     * Parameter keys put into HttpParams for the artist, follow and unfollow requests built in
     * bindStarModule.
     */
    public static final String UID_KEY = "uid";
    public static final String TOKEN_KEY = "token";
    public static final String ARTIST_ID_KEY = "artistId";
    /**
     * Filled from adapter.getItems() in setLayoutManagerAndAdapter; preloadVisibleModules indexes
     * it with the layout manager's adapter positions.
     */
    private List<CategoryItem> categoryItems;
    private final int initialState = 0;
    /**
     * Set true by release; checked when the show animation ends so that no auto-hide timer is
     * armed after release.
     */
    private boolean destroyed = false;
    /**
     * Delay in milliseconds between sendDelayedLoad and the presenter.onCategoryVisible call made
     * by messageHandler.
     */
    private final long delayMillis = 1500;

    public VodDetailView(Context context) {
        this(context, null);
    }

    public VodDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs exactly once per instance. Field
     * initializers run after super(...) returns and before this body, so closeClickListener and
     * messageHandler already exist when initView uses them.
     */
    public VodDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children here, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_vod_detail, this);
        setBackgroundColor(getContext().getResources().getColor(R.color.skin_color_content_bg_primary));

        detailList = (NestRecyclerView) findViewById(R.id.rvDetailList);
        commentView = (LinearLayout) findViewById(R.id.llBottomCommentView);
        commentCountView = (TextView) findViewById(R.id.tvCommentCount);
        emptyView = (LinearLayout) findViewById(R.id.llEmpty);
        keepPlayView = (LinearLayout) findViewById(R.id.llKeepPlay);
        notifyTipsView = (TextView) findViewById(R.id.tvNotifyTips);
        continuePlayView = (TextView) findViewById(R.id.tvContinuePlay);
        notifyCloseView = (ImageView) findViewById(R.id.ivNotifyClose);
        notifyCloseView.setOnClickListener(closeClickListener);
        destroyed = false;
        // The Handler(...) superclass constructor with no looper binds the handler to the looper
        // of the thread running the constructor, so keep-play messages are handled on that thread.
        notifyHandler = new NotifyHandler(this);
    }

    /**
     * 布局类型转换
     */
    public int getLayoutResId(int typeId) {
        int layoutId = R.layout.item_vod_none;
        VodModuleType vodModuleType = VodModuleType.getModuleType(typeId);
        switch (vodModuleType) {
            /* 头部 */
            case head:
                layoutId = R.layout.layout_video_detail_profile;
                break;
            case vimgtxtland:
                layoutId = R.layout.item_vod_landscape_image_text;
                break;
            case vnumberland:
                layoutId = R.layout.item_vod_landscape_number;
                break;
            case vimgtxtport1:
            case vimgtxtport2:
                layoutId = R.layout.item_vod_portrait_image_text;
                break;
            case rimgtxtland:
                layoutId = R.layout.item_vod_landscape_image_text_serial;
                break;
            case rimgtxtport:
                layoutId = R.layout.item_vod_portrait_image_text;
                break;
            case rimgtxtgrid:
                layoutId = R.layout.item_vod_grid_image_text;
                break;
            case adimgsingle:
                layoutId = R.layout.mgmi_banner_style;
                break;
            case sheadland:
                layoutId = R.layout.item_vod_landscape_icon;
                break;
            case pheadsingle:
                layoutId = R.layout.item_vod_single_icon;
                break;
        }
        return layoutId;

    }

    /**
     * Gives the list a vertical layout manager, a divider decoration and the adapter, then caches
     * the adapter items and installs the scroll-idle preload listener. Each call adds another
     * decoration and another scroll listener to the same list.
     */
    public void setLayoutManagerAndAdapter(CategoryAdapter<CategoryItem> adapter) {
        if (detailList != null) {
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(ImgoApplication.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            detailList.setLayoutManager(layoutManager);
            // The decoration receives the divider colour and a 1dp value converted to pixels for
            // the current screen density.
            DividerItemDecoration decoration = new DividerItemDecoration(getResources().getColor(R.color.skin_color_divider), DensityUtil.dip2px(getContext(), 1.0F));
            decoration.setOffset(DensityUtil.dip2px(getContext(), 10.0F), 0);
            detailList.addItemDecoration(decoration);
            detailList.setAdapter(adapter);

            /**
             缓存 items 通过该列表的下标可以获得对应的 bean
             **/
            categoryItems = adapter.getItems();
            detailList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Reacting only when scrolling has settled runs the visibility scan once per
                    // fling rather than on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (null != recyclerView) {
                            preloadVisibleModules(recyclerView);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    /**
     * 按模块类型绑定对应的模块视图，已加载过的数据类型不再绑定
     */
    public void bindCategory(final ModuleViewHolder holder, final CategoryItem category) {
        // Nothing is bound without a presenter with a module host, a non-null category, or a
        // non-zero moduleTypeId; such rows keep whatever their view holder already shows.
        if (presenter == null || presenter.moduleHost == null || (category == null || category.moduleTypeId == 0)) {
            return;
        }
        final BaseCategoryBean bean = category.bean;
        // A missing map entry counts as not loaded. Reading the entry before using it as a boolean
        // avoids unboxing a null Boolean. Example: with loadedTypes {1=true}, a bean of dataType 1
        // returns here and one of dataType 4 continues.
        if (presenter.moduleHost.loadedTypes.get(bean.dataType) != null && presenter.moduleHost.loadedTypes.get(bean.dataType)) {
            return;
        }
        VodModuleType vodModuleType = VodModuleType.getModuleType(category.moduleTypeId);
        // objectType 0 dispatches on dataType; objectType 1 or 2 with a list bean goes to
        // bindModuleView; any other combination binds nothing.
        if (bean.objectType == 0) {
            switch (bean.dataType) {
                /* 头部 */
                case -1:
                    if (bean instanceof CategoryHeadBean) {
                        CategoryHeadBean headBean = (CategoryHeadBean) bean;
                        // A new head module is built on every head bind. Config, profile data and
                        // listeners are set before bind() runs; the module config and module type
                        // are applied afterwards. The head path never writes to loadedTypes, so a
                        // later head item is bound again.
                        headProfile = new HeadProfileModule(getContext(), holder, headBean);
                        headProfile.setConfig(presenter.moduleHost.profileConfig);
                        headProfile.setProfileData(presenter.getProfileData());
                        headProfile.setContentListener(contentListener);
                        headProfile.setItemListener(itemListener);
                        headProfile.setBean(headBean).bind();
                        if (presenter.moduleHost.moduleConfig != null) {
                            headProfile.setModuleConfig(presenter.moduleHost.moduleConfig);
                        }
                        if (presenter.moduleHost.lastCategoryBean != null) {
                            int moduleType;
                            // The last category's dataType is passed on unchanged except 7, which
                            // becomes 0. Example: dataType 3 gives setModuleType(3); dataType 7
                            // gives setModuleType(0).
                            if (presenter.moduleHost.lastCategoryBean.dataType == 7) {
                                moduleType = 0;
                            } else {
                                moduleType = presenter.moduleHost.lastCategoryBean.dataType;
                            }
                            headProfile.setModuleType(moduleType);
                        }
                    }
                    break;
                case 4:
                    if (bean instanceof CategoryListBean) {
                        bindStarModule(holder, category);
                    }
                    break;
                case 5:
                    if (bean instanceof CategoryListBean) {
                        bindFeatureModule(holder, category);
                    }
                    break;
                case 6:
                    if (bean instanceof CategoryListBean) {
                        // The banner helper is bound only when the host has one and the row's item
                        // view is a ViewGroup it can attach into; this path does not record
                        // anything in loadedTypes.
                        if (presenter.moduleHost.bannerHelper != null && holder.getItemView() instanceof ViewGroup) {
                            presenter.moduleHost.bannerHelper.bind((ViewGroup) holder.getItemView());
                        }
                    }
            }
        } else if ((bean.objectType == 1 || bean.objectType == 2) && bean instanceof CategoryListBean) {
            bindModuleView(vodModuleType, holder, category);
        }

    }

    /**
     * 把明星弹幕交给头部模块
     */
    public boolean dispatchStarDanmaku(@Nullable MgtvStarDanmakuItemList.Data data) {
        boolean completed = false;
        if (ContextUtils.isNotNull(headProfile)) {
            headProfile.dispatchDanmaku(data);
            completed = true;
        }
        return completed;
    }

    private void bindModuleView(VodModuleType vodModuleType, ModuleViewHolder holder, final CategoryItem category) {
        // The cast relies on bindCategory sending only list beans here. An empty or null dataList
        // returns before anything is registered or marked loaded, so the same item can be bound
        // again once data arrives.
        final CategoryListBean categoryListBean = (CategoryListBean) category.bean;
        final List dataList = category.dataList;
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        switch (vodModuleType) {
            case vimgtxtport1:
                // Each module branch follows one pattern: build with the shared module config,
                // register with the host under this bean, then attach the host's item click
                // listener.
                PortraitImageTextListModule portraitImageTextListModule = new PortraitImageTextListModule(getContext(), holder, presenter.moduleHost.moduleConfig, categoryListBean, dataList);

                presenter.moduleHost.registerModule(categoryListBean, portraitImageTextListModule);
                portraitImageTextListModule.getAdapter().setClickListener(presenter.moduleHost.itemClickListener);
                // Load-more wiring is added only when the bean's dataType is 1; the
                // series-selected listener below is attached for every dataType.
                if (categoryListBean.dataType == 1) {
                    portraitImageTextListModule.setModuleScrollListener(new ModuleDataListener.ModuleScrollListener() {
                        @Override
                        public void onLoadMore(List tags, RecyclerView view, RelativeLayout seriesView, String selectedTag) {
                            presenter.moduleHost.loadSeries(selectedTag, tags, view, seriesView, categoryListBean.url);
                        }
                    });
                }
                portraitImageTextListModule.setSeriesListener(new PortraitImageTextListModule.OnSeriesSelectedListener() {
                    @Override
                    public void onSeriesSelected(String tagName, List<VideoInfoEntity.VideoInfo.SeriesBean> seriesBeanList, List items, ModuleDataListener.ModuleScrollListener scrollListener) {
                        presenter.moduleHost.onSeriesSelected(categoryListBean, tagName, seriesBeanList, items, scrollListener);
                    }
                });
                break;
            case vimgtxtport2:
                PortraitImageTextGridModule portraitImageTextGridModule = new PortraitImageTextGridModule(getContext(), holder, presenter.moduleHost.moduleConfig, categoryListBean, dataList);

                presenter.moduleHost.registerModule(categoryListBean, portraitImageTextGridModule);
                portraitImageTextGridModule.getAdapter().setClickListener(presenter.moduleHost.itemClickListener);
                if (categoryListBean.dataType == 1) {
                    portraitImageTextGridModule.setModuleScrollListener(new ModuleDataListener.ModuleScrollListener() {
                        @Override
                        public void onLoadMore(List tags, RecyclerView view, RelativeLayout seriesView, String selectedTag) {
                            presenter.moduleHost.loadSeries(selectedTag, tags, view, seriesView, categoryListBean.url);
                        }
                    });
                }
                portraitImageTextGridModule.setSeriesListener(new PortraitImageTextGridModule.OnSeriesSelectedListener() {
                    @Override
                    public void onSeriesSelected(String tagName, List<VideoInfoEntity.VideoInfo.SeriesBean> seriesBeanList, List items, ModuleDataListener.ModuleScrollListener scrollListener) {
                        presenter.moduleHost.onSeriesSelected(categoryListBean, tagName, seriesBeanList, items, scrollListener);
                    }
                });
                break;
            case vimgtxtland:
                LandscapeImageTextModule landscapeImageTextModule = new LandscapeImageTextModule(getContext(), holder, presenter.moduleHost.moduleConfig, categoryListBean, dataList);
                presenter.moduleHost.registerModule(categoryListBean, landscapeImageTextModule);
                landscapeImageTextModule.setItemListener(itemListener);
                landscapeImageTextModule.getAdapter().setClickListener(presenter.moduleHost.itemClickListener);

                // onModuleCreated is called for the vimgtxtland, vnumberland and rimgtxtland
                // modules only.
                presenter.moduleHost.onModuleCreated();
                if (categoryListBean.dataType == 1) {
                    // Corner-label show and hide callbacks are wired only for dataType 1, and they
                    // always pass 1 as the first argument to the host, together with this module's
                    // data and bean.
                    landscapeImageTextModule.setScrollListener(new CornerLabelHelper.CornerLabelScrollListener() {
                        @Override
                        public void onShow(RecyclerView recyclerView) {
                            presenter.moduleHost.onModuleShow(1, dataList, categoryListBean, recyclerView);
                        }

                        @Override
                        public void onHide(RecyclerView recyclerView) {
                            presenter.moduleHost.onModuleHide(1, dataList, categoryListBean, recyclerView);
                        }
                    });
                    landscapeImageTextModule.setModuleScrollListener(new ModuleDataListener.ModuleScrollListener() {
                        @Override
                        public void onLoadMore(List tags, RecyclerView view, RelativeLayout seriesView, String selectedTag) {
                            presenter.moduleHost.loadSeries(selectedTag, tags, view, seriesView, categoryListBean.url);
                        }
                    });
                }
                landscapeImageTextModule.setSeriesListener(new LandscapeImageTextModule.OnSeriesSelectedListener() {
                    @Override
                    public void onSeriesSelected(String tagName, List<VideoInfoEntity.VideoInfo.SeriesBean> seriesBeanList, List items, ModuleDataListener.ModuleScrollListener scrollListener) {
                        presenter.moduleHost.onSeriesSelected(categoryListBean, tagName, seriesBeanList, items, scrollListener);
                    }
                });
                break;
            case vnumberland:
                LandscapeNumberModule landscapeNumberModule = new LandscapeNumberModule(getContext(), holder, presenter.moduleHost.moduleConfig, categoryListBean, dataList);
                landscapeNumberModule.setItemListener(itemListener);
                presenter.moduleHost.registerModule(categoryListBean, landscapeNumberModule);
                landscapeNumberModule.getAdapter().setClickListener(presenter.moduleHost.itemClickListener);

                presenter.moduleHost.onModuleCreated();
                if (categoryListBean.dataType == 1) {
                    landscapeNumberModule.setScrollListener(new CornerLabelHelper.CornerLabelScrollListener() {
                        @Override
                        public void onShow(RecyclerView recyclerView) {
                            presenter.moduleHost.onModuleShow(1, dataList, categoryListBean, recyclerView);
                        }

                        @Override
                        public void onHide(RecyclerView recyclerView) {
                            presenter.moduleHost.onModuleHide(1, dataList, categoryListBean, recyclerView);
                        }
                    });
                    landscapeNumberModule.setModuleScrollListener(new ModuleDataListener.ModuleScrollListener() {
                        @Override
                        public void onLoadMore(List tags, RecyclerView view, RelativeLayout seriesView, String selectedTag) {
                            presenter.moduleHost.loadSeries(selectedTag, tags, view, seriesView, categoryListBean.url);
                        }
                    });
                }
                landscapeNumberModule.setSeriesListener(new LandscapeNumberModule.OnSeriesSelectedListener() {
                    @Override
                    public void onSeriesSelected(String tagName, List<VideoInfoEntity.VideoInfo.SeriesBean> seriesBeanList, List items, ModuleDataListener.ModuleScrollListener scrollListener) {
                        presenter.moduleHost.onSeriesSelected(categoryListBean, tagName, seriesBeanList, items, scrollListener);
                    }
                });
                break;
            case rimgtxtland:
                LandscapeSerialModule landscapeSerialModule = new LandscapeSerialModule(getContext(), holder, presenter.moduleHost.moduleConfig, categoryListBean, dataList);
                presenter.moduleHost.registerModule(categoryListBean, landscapeSerialModule);
                // setItemClickListener returns the module, which lets show() be chained onto it.
                landscapeSerialModule.setItemClickListener(presenter.moduleHost.itemClickListener).show();
                presenter.moduleHost.onModuleCreated();
                break;
            case rimgtxtport:
                PortraitImageTextModule portraitImageTextModule = new PortraitImageTextModule(getContext(), holder, presenter.moduleHost.moduleConfig, categoryListBean, dataList);
                presenter.moduleHost.registerModule(categoryListBean, portraitImageTextModule);
                portraitImageTextModule.setItemClickListener(presenter.moduleHost.itemClickListener).show();
                break;
            case rimgtxtgrid:
                GridImageTextModule gridImageTextModule = new GridImageTextModule(getContext(), holder, presenter.moduleHost.moduleConfig, categoryListBean, dataList);
                presenter.moduleHost.registerModule(categoryListBean, gridImageTextModule);
                gridImageTextModule.setItemClickListener(presenter.moduleHost.itemClickListener).show();
                break;


        }
        // Reached for every non-empty module type, including types with no case above, so any such
        // dataType is also marked loaded and skipped on later binds.
        presenter.moduleHost.loadedTypes.put(categoryListBean.dataType, true);

        // After binding, the row is checked for visibility so the presenter can be asked to load
        // its content.
        scheduleModuleLoad(holder, category);

    }

    /**
     * 对列表中可见且未加载的模块通知 presenter
     *
     * @param recyclerView 详情列表
     */
    private void preloadVisibleModules(RecyclerView recyclerView) {
        if (categoryItems == null || recyclerView == null || recyclerView.getVisibility() != View.VISIBLE) {
            return;
        }


        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastIndex = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int firstIndex = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

        // A negative first position, RecyclerView.NO_POSITION, means no row is laid out, so there
        // is nothing to scan.
        if (firstIndex < 0) {
            return;
        }
        // 确保最大下标不会越界
        int indexToHandle = categoryItems.size() > lastIndex ? lastIndex : categoryItems.size() - 1;
        for (int i = firstIndex; i <= indexToHandle; i++) {
            final CategoryItem item = categoryItems.get(i);
            // Loaded rows are skipped. A row with moduleTypeId 0, or a list row with no data,
            // stops the scan, so rows below it are not reported in this pass.
            if (item == null || item.loaded) {
                continue;
            }
            if (item.moduleTypeId == 0) {
                break;
            }
            BaseCategoryBean bean = item.bean;
            VodModuleType vodModuleType = VodModuleType.getModuleType(item.moduleTypeId);
            if ((bean.objectType == 1 || bean.objectType == 2) && bean instanceof CategoryListBean) {
                List dataList = item.dataList;
                if (dataList == null || dataList.size() == 0) {
                    break;
                }

                // Only objectType 1 or 2 list beans are reported; objectType 0 rows such as the
                // head are passed over without stopping the loop.
                if (presenter != null) {
                    presenter.onCategoryVisible(item);
                }
            }

        }
    }

    /**
     * 延迟检查模块是否已进入可见区域，是则延时通知加载
     *
     * @param holder
     * @param category
     */
    private void scheduleModuleLoad(final ModuleViewHolder holder, final CategoryItem category) {
        final CategoryListBean categoryListBean = (CategoryListBean) category.bean;
        final List dataList = category.dataList;
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // A null item view ends the check, because the posted task reads its on-screen rectangle.
        if (category.loaded && holder == null) {
            return;
        }

        if (holder.getItemView() == null) {
            return;
        }
        // A new Handler on the main looper per call, so the check runs on the UI thread whatever
        // thread called this method.
        final Handler handler = new Handler(getContext().getMainLooper());
        handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Rect visibleRect = new Rect();
                                    // getGlobalVisibleRect returns false when no part of the view
                                    // is visible; the rectangle holds screen coordinates.
                                    boolean onScreen = holder.getItemView().getGlobalVisibleRect(visibleRect);
                                    float topValue = visibleRect.top;

                                    // Example: with a 1920px screen height and a 144px comment
                                    // bar, the row's visible top must be under 1776px, so a row
                                    // covered entirely by the comment bar does not count.
                                    if (onScreen && topValue < ScreenUtil.getScreenInfo().height - commentView.getHeight() && !category.loaded) {
                                        sendDelayedLoad(holder.getPosition(), category);
                                    }
                                }
                            }
                , 200);
    }

    /**
     * Created by a field initializer with the no-argument Handler constructor, so it runs on the
     * looper of the thread that built the view. Each delayed message asks the presenter to load
     * its CategoryItem.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof CategoryItem && presenter != null) {
                presenter.onCategoryVisible((CategoryItem) msg.obj);
            }
        }
    };

    private void sendDelayedLoad(int position, CategoryItem category) {
        // The message code is the adapter position, so removing pending messages for it keeps at
        // most one queued load per position. Example: checks for position 3 at 0ms and 400ms lead
        // to a single onCategoryVisible call at 1900ms.
        messageHandler.removeMessages(position);
        Message msg = new Message();
        msg.what = position;
        msg.obj = category;
        messageHandler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Builds the star module on first use and otherwise updates it with the new holder and data.
     * The artist listener is set only at creation, but the follow listener is replaced on every
     * bind, so it always uses the latest program bean and holder.
     */
    private void bindStarModule(final ModuleViewHolder holder, final CategoryItem category) {
        final CategoryListBean categoryListBean = (CategoryListBean) category.bean;
        final List dataList = category.dataList;
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (starModule == null) {
            starModule = new StarModule(getContext(), holder, presenter.moduleHost.moduleConfig, categoryListBean, dataList);
            starModule.setItemClickListener(presenter.moduleHost.itemClickListener);
            starModule.setArtistClickListener(new StarModule.OnArtistClickListener() {
                @Override
                public void onArtistClick(String artistId) {
                    // Each star request carries the current login uid and token from LoginManager
                    // plus the artist id under the keys declared above.
                    HttpParams params = new HttpParams();
                    params.put(UID_KEY, LoginManager.getUid());
                    params.put(TOKEN_KEY, LoginManager.getToken());
                    params.put(ARTIST_ID_KEY, artistId);
                    presenter.moduleHost.loadStarDetail(params, holder);
                }
            });
        } else {
            starModule.update(holder, presenter.moduleHost.moduleConfig, categoryListBean, dataList);
        }
        starModule.show();

        // The first data element is treated as the star program bean; its collection count is
        // copied to the module host.
        final VodStarProgramDataBean programDataBean = (VodStarProgramDataBean) dataList.get(0);
        if (programDataBean != null) {
            presenter.moduleHost.collectionCount = programDataBean.collectionCounts;
        }
        starModule.setFollowListener(new StarModule.OnFollowListener() {
            @Override
            public void onFollow() {
                HttpParams params = new HttpParams();
                params.put(UID_KEY, LoginManager.getUid());
                params.put(TOKEN_KEY, LoginManager.getToken());
                // The follow and unfollow requests send the program bean's uid as the artist id.
                params.put(ARTIST_ID_KEY, programDataBean.uid);
                presenter.moduleHost.followStar(params, holder);
            }

            @Override
            public void onUnfollow() {
                HttpParams params = new HttpParams();
                params.put(UID_KEY, LoginManager.getUid());
                params.put(TOKEN_KEY, LoginManager.getToken());
                params.put(ARTIST_ID_KEY, programDataBean.uid);
                presenter.moduleHost.unfollowStar(params, holder);
            }
        });
        presenter.moduleHost.loadedTypes.put(categoryListBean.dataType, true);
    }

    private void bindFeatureModule(final ModuleViewHolder holder, final CategoryItem category) {
        final CategoryListBean categoryListBean = (CategoryListBean) category.bean;
        final List dataList = category.dataList;
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // The feature module follows the same pattern: created once and then updated, shown, and
        // its dataType marked loaded.
        if (categoryModule == null) {
            categoryModule = new FeatureCategoryModule(getContext(), holder, presenter.moduleHost.moduleConfig, categoryListBean, dataList);
            categoryModule.setItemClickListener(presenter.moduleHost.itemClickListener);
        } else {
            categoryModule.update(holder, presenter.moduleHost.moduleConfig, categoryListBean, dataList);
        }
        categoryModule.show();
        presenter.moduleHost.loadedTypes.put(categoryListBean.dataType, true);
    }

    public void setPresenter(VodDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void showCommentView() {
        if (commentView != null) {
            commentView.setVisibility(View.VISIBLE);
        }
    }

    public void hideCommentView() {
        if (commentView != null) {
            commentView.setVisibility(View.GONE);
        }
    }

    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void showDetailList() {
        if (detailList != null) {
            detailList.setVisibility(VISIBLE);
        }
    }

    public void hideDetailList() {
        if (detailList != null) {
            detailList.setVisibility(GONE);
        }
    }

    public void setCommentCount(String count) {
        if (commentCountView != null) {
            commentCountView.setText(count);
        }
    }

    public void showCommentCount() {
        if (commentCountView != null) {
            commentCountView.setVisibility(VISIBLE);
        }
    }

    public void hideCommentCount() {
        if (commentCountView != null) {
            commentCountView.setVisibility(GONE);
        }
    }

    /**
     * Switches the screen to its empty state by hiding the comment bar and list and showing the
     * empty panel; a tap on the panel passes these four values to presenter.onEmptyAction.
     */
    public void setEmptyAction(final String imgUrl, final String title, final String actUrl, final int position) {
        hideCommentView();
        hideDetailList();
        showEmptyView();
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onEmptyAction(imgUrl, title, actUrl, position);
            }
        });
    }

    /**
     * Each tap first calls presenter.onProfileAction(8, null), even a tap that isRapidClick then
     * filters out; only onCommentClick is throttled.
     */
    public void bindCommentClick() {
        if (commentView != null) {
            commentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onProfileAction(8, null);
                    if (isRapidClick()) {
                        return;
                    }
                    presenter.onCommentClick();
                }
            });
        }
    }


    /**
     * true sends SHOW_WHAT after 800ms and false sends it at once; showKeepPlay then runs on
     * notifyHandler's looper.
     */
    public void scheduleKeepPlay(boolean delayed) {
        if (notifyHandler != null) {
            if (delayed) {
                notifyHandler.sendEmptyMessageDelayed(SHOW_WHAT, 800);
            } else {
                notifyHandler.sendEmptyMessage(SHOW_WHAT);
            }
        }

    }

    public void showKeepPlay() {
        // Slides the prompt so its top sits 83dp above this view's bottom edge over 200ms.
        // Example: a 1600px tall view at density 3 gives Y of about 1600 - 249 = 1351px.
        ObjectAnimator animator = ObjectAnimator.ofFloat(keepPlayView, "Y", getHeight() - DensityUtil.dip2px(getContext(), 83.0F));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the slide-in, any pending hide task is cancelled so only the newest 5000ms
                // countdown counts. A fresh task is created each time because a TimerTask that was
                // scheduled or cancelled cannot be scheduled again.
                if (!destroyed) {
                    if (timer == null) {
                        timer = new Timer();
                    }
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                    timerTask = new KeepPlayTimerTask();
                    timer.schedule(timerTask, AUTO_HIDE_DELAY);
                }
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    public void hideKeepPlay() {
        // Moves the prompt's top edge to this view's bottom edge over 200ms, which takes it out of
        // sight; it stays laid out for the next showKeepPlay.
        ObjectAnimator animator = ObjectAnimator.ofFloat(keepPlayView, "Y", getHeight());
        animator.setDuration(200);
        animator.start();
    }


    /**
     * Text is the last-play label followed directly by latestTime, with no separator between the
     * parts.
     */
    public void setKeepPlayText(String latestTime, String alreadySubscribeNum) {
        if (notifyTipsView != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(getResources().getString(R.string.keep_play_last_play));
            builder.append(latestTime);
            // The "already played" label and the count are added only when a count is given.
            builder.append(TextUtils.isEmpty(alreadySubscribeNum) ? "" : getResources().getString(R.string.keep_play_already_play));
            builder.append(TextUtils.isEmpty(alreadySubscribeNum) ? "" : alreadySubscribeNum);
            notifyTipsView.setText(builder.toString());
        }
    }

    public void setKeepPlayContinueClickListener(OnClickListener l) {
        if (continuePlayView != null) {
            continuePlayView.setOnClickListener(l);
        }
    }

    /**
     * Cancelling the pending task stops the auto-hide from running later; the prompt is then
     * hidden at once. The timer itself is kept for the next show.
     */
    private OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivNotifyClose:
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                    hideKeepPlay();
                    break;
            }
        }
    };
    /**
     * Runs on the Timer thread, so it only posts HIDE_WHAT and leaves view changes to
     * notifyHandler.
     */
    private class KeepPlayTimerTask extends TimerTask {
        @Override
        public void run() {
            if (notifyHandler != null) {
                notifyHandler.sendEmptyMessage(HIDE_WHAT);
            }
        }
    }

    public Context getmContext() {
        return getContext();
    }

    /**
     * Timer.cancel discards the timer's scheduled tasks and ends its thread; destroyed then stops
     * a show animation that ends later from arming a new timer.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();//将原任务从队列中移除
        }
        timerTask = null;
        destroyed = true;
        if (ContextUtils.isNotNull(headProfile)) {
            headProfile.release();
        }
    }

    /**
     * A static nested class holding the view through a WeakReference, so queued messages do not
     * keep the view alive; messages that arrive after the view is collected are dropped.
     */
    public static class NotifyHandler extends Handler {
        //        弱引用
        private WeakReference<VodDetailView> viewRef;

        public NotifyHandler(VodDetailView controller) {
            viewRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != viewRef) {
                VodDetailView view = viewRef.get();
                if (null != view) {
                    switch (msg.what) {
                        case SHOW_WHAT:
                            view.showKeepPlay();
                            break;
                        case HIDE_WHAT:
                            view.hideKeepPlay();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns true for a tap less than 1000ms after the last accepted tap; only accepted taps
     * update lastClickTime. Example: accepted at 10000, a tap at 10600 is rapid, a tap at 11200 is
     * accepted. The first tap always passes because lastClickTime starts at 0, and a zero or
     * negative gap from a clock change also passes.
     */
    private boolean isRapidClick() {
        long now = System.currentTimeMillis();
        long distance = now - lastClickTime;
        if (0 < distance && distance < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /* 头部模块回调 */
    HeadProfileModule.OnProfileListener contentListener = new HeadProfileModule.OnProfileListener() {
        @Override
        public void onRefresh(Object bean) {
            preloadVisibleModules(detailList);
        }

        @Override
        public void onItemClick(Object bean) {
            if (bean instanceof VideoInfoEntity.VideoInfo) {
                if (presenter != null) {
                    presenter.onProfileClick(bean);
                }
            }
        }

    };
    /**
     * Both overloads forward the head action to presenter.onProfileAction; the one-argument form
     * passes null as its param.
     */
    HeadProfileModule.OnProfileActionListener itemListener = new HeadProfileModule.OnProfileActionListener() {
        @Override
        public void onAction(int action) {
            if (presenter != null) {
                presenter.onProfileAction(action, null);
            }
        }

        @Override
        public void onAction(int action, String param) {
            if (presenter != null) {
                presenter.onProfileAction(action, param);
            }
        }
    };
}
