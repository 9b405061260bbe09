/*
 * A floating panel that shows a list of stars beside the current video ad, with tabs of native or
 * H5 pages for the selected star, a web-view overlay for landing pages, and a play/pause control.
 * The host calls setContainer, setAnimations and setStars, then bindAd; bindAd attaches the view,
 * reads the ad's inner video, picks the current star, builds every adapter through initView and
 * restores the saved play state. Star clicks, tab changes and pager swipes all go through
 * onTabSelected, which pauses every page and then shows the chosen one for the current star. The
 * main-thread handler carries two delayed messages that collapse the star list and re-enable its
 * scrolling. Preferences "play" and "entry" keep the pause choice and the guide's dismissal, and
 * the uuid made in setStars tags every stats report and URL token.
 */
package com.renvivel.viewgroup.dynamicview;

import am.FeedInfoListener;
import am.PositionSmoothScroller;
import am.TabAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import bo.AdResourceHelper;
import bo.UserInfoProvider;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.velroZo.bean.interactjsbridgebean.InteractDeviceInfo;
import com.velroZo.bean.interactjsbridgebean.InteractUserInfo;
import com.renvivel.brower.ImgoAdWebView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.InnerFeedInfo;
import com.teltenix.model.LandPage;
import com.teltenix.model.StarsBean;
import com.teltenix.model.StarTabParams;
import com.teltenix.model.TabBean;
import com.teltenix.model.VASTFloatAd;
import com.cyvenor.imagelib.ImageLoader;

import cl.JsBridgeCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import km.R;

import json.JsonUtils;

import pm.AppContext;

import q3.DensityUtil;

import tl.PrefsUtils;
import tl.ScreenUtils;
import app.feed2.ViewUtils2;

import vq.ImageLoadCallback;

/**
 * Acts as its own SchemeView (getSchemeView returns this) and as the click listener for the play
 * control and the expand button.
 */
public class InnerAIViewV3 extends ContainerLayout implements CornerSchemeView<VASTFloatAd>, View.OnClickListener {
    public RelativeLayout showLayout;// 最外层
    public RelativeLayout contentLayout;
    public LinearLayout contentLinear;
    public TextView titleText;
    public RelativeLayout coverLayout;// 封面
    public TextView controlText;
    public ImageView controlIcon;
    public ImageView closeBaikeButton;
    public RelativeLayout expandLayout;// 展开全部
    public ImageView expandIcon;

    public ViewPager recommendPager;
    public RecyclerView tabRecycler;
    public RecyclerView headRecycler;

    public BaikeLinearLayoutManagerWrapper headLayoutManager;
    public ExpandView headListView;// 明星头像列表展示

    /**
     * Passed only into the StarTabParams built for H5 tabs; native tabs do not receive it.
     */
    public int from;

    // 默认选中第一个
    public static final int DEFAULT_AUTO_SCROLL_INDEX = 0;

    /**
     * Delay in milliseconds before MSG_AUTO_HIDE collapses the star list.
     */
    protected static final int CLOSE_DELAY_TIME = 5000;

    /**
     * MSG_AUTO_HIDE runs toggleExpand(true), and MSG_AUTO_SCROLL_CARE runs syncExpandScroll; the
     * scroll listener, toggleExpand and scrollToStar cancel both before they post new ones.
     */
    protected static final int MSG_AUTO_HIDE = 0x01;
    protected static final int MSG_AUTO_SCROLL_CARE = 0x02;
    /**
     * Set true by show and false at the very start of close, even while an exit animation is still
     * running; isShowing returns it.
     */
    public boolean visible = false;

    public AdsListener adsListener;
    public com.renvivel.viewgroup.dynamicview.SchemeView.EventListener eventListener;
    public xn.StarReporter statsReporter = new xn.StarReporter(getContext());
    /**
     * parentGroup and containerParams come from setContainer; show needs both to attach the view,
     * and initView sizes allBg from containerParams.width.
     */
    public ViewGroup parentGroup;
    public ViewGroup.MarginLayoutParams containerParams;
    public Animation enterAnimation;
    public Animation exitAnimation;
    public boolean isInline;

    /**
     * Shows the guide on every show until the user taps its text once; that tap stores "entry" as
     * "first", and any non-empty value makes later calls return at once.
     */
    public final void showGuide() {
        String entry = getPref("entry");
        if (!TextUtils.isEmpty(entry)) {
            return;
        }
        View guide = findViewById(R.id.lay_guide);
        TextView txt = (TextView) findViewById(R.id.tv_guide);
        guide.setVisibility(VISIBLE);
        // The listener sits on the guide text only, so tapping elsewhere in the guide neither
        // hides it nor stores the preference.
        txt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                putPref("entry", "first");
                ViewUtils2.setVisibility(guide, GONE);
            }
        });
    }

    public FrameLayout playContainer;
    public ImageView playCloseButton;
    public ViewGroup allBg;
    /**
     * Made fresh in each setStars call; it tags every stats report, replaces the [uuid] token in
     * landing URLs and is sent as uid in the user info JSON.
     */
    public String uuid;
    public VASTFloatAd ad;
    public View hover;

    public InnerAIViewV3(Context context) {
        super(context);
    }

    public InnerAIViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InnerAIViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewShown() {
    }

    @Override
    public void onViewHidden() {
    }

    @Override
    public boolean isShowing() {
        return visible;
    }

    /**
     * Returns an empty string when the key is missing, which is why callers test with
     * TextUtils.isEmpty.
     */
    public String getPref(String key) {
        return PrefsUtils.getString(getContext(), key, "");
    }

    @Override
    public InnerAIViewV3 getSchemeView() {
        return this;
    }

    public void putPref(String key, String value) {
        PrefsUtils.putString(getContext(), key, value);
    }

    /**
     * 显示视图
     * @param animated 是否使用动画
     */
    @Override
    public void show(boolean animated) {

        // Removing first means a second show does not add the view twice, and the view is re-added
        // with the current containerParams.
        ViewUtils2.removeView(parentGroup, this);
        ViewUtils2.addView(parentGroup, this, containerParams);
        // close uses this start time to work out how many whole seconds the panel stayed open.
        startTime = System.currentTimeMillis();
        visible = true;

        if (animated && null != enterAnimation) {
            startAnimation(enterAnimation);
        }

        showGuide();

    }

    /**
     * 关闭视图
     * @param animated 是否使用动画
     */
    @Override
    public void close(boolean animated) {
        // With an exit animation, the close work is deferred: onAnimationEnd calls close(false),
        // which reports and detaches, and then notifies eventListener.onClose. The non-animated
        // path does not call onClose itself.
        visible = false;

        if (animated && null != exitAnimation) {
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    close(false);

                    if (null != eventListener) {
                        eventListener.onClose();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(exitAnimation);
        } else {
            // Integer division gives whole seconds, e.g. 7,400 ms becomes 7; a negative value,
            // when startTime is later than the current time, skips the report.
            long time = System.currentTimeMillis() - startTime;
            time /= 1000;
            if (statsReporter != null && currentStar != null && time >= 0) {
                statsReporter.report(ad, "star_close", getCurrentStarId(), "",
                        tabAdapter != null ? String.valueOf(tabAdapter.getSelectedPosition()) : 0 + "", time + "",
                        uuid, getBaseLob(), "");
            }
            // Removal is queued through ThreadManager.post, so the view stays attached until that
            // runnable runs.
            ThreadManager.post(new Runnable() {
                @Override
                public void run() {
                    ViewUtils2.removeView(parentGroup, InnerAIViewV3.this);
                }
            });

        }

        // Runs on both paths, so an animated close reaches it twice; the second releaseWebView
        // does nothing because webView is already null.
        resetPages();
        wn.StarPlayTracker.getInstance().stop();
    }

    /**
     * tab适配器
     */
    public TabAdapter tabAdapter;
    /**
     * ViewPager适配器
     */
    public ImageUrlProceed pagerAdapter;
    /**
     * 头列表适配器
     */
    public GifUrlProceed headAdapter;

    /**
     * 明星列表
     */

    public List<StarsBean> stars;

    /**
     * tab列表
     */

    public List<TabBean> tabs;
    // 当前星星选中item
    public int currentIndex = DEFAULT_AUTO_SCROLL_INDEX;
    public StarsBean currentStar;

    /**
     * Bound to the main looper, so delayed collapse and scroll-sync messages run on the UI thread
     * wherever they are posted from.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_AUTO_HIDE: {
                    toggleExpand(true);
                    break;
                }
                case MSG_AUTO_SCROLL_CARE: {

                    syncExpandScroll();
                    break;
                }
            }
        }
    };

    @Override
    public void bindAd(VASTFloatAd ad) {
        // The ad is stored before the null check, so a null ad clears the field and only detaches
        // the view.
        this.ad = ad;
        if (ad == null) {
            ViewUtils2.removeView(parentGroup, this);
            return;
        }
        // Attaches the view without animation, which also restarts the open timer and may show the
        // guide.
        show(false);

        // Must be set before initView and reportStarExposure, because getTabList and getBaseLob
        // read innerVideo for the tab list and the lob value.
        this.innerVideo = ad.getInnerVideo();
        reportStarExposure();
        // 刷新当前明星
        updateCurrentStar();
        initView();
        if (null != statsReporter) {
            statsReporter.setInnerVideo(innerVideo);
        }
        // With no inner video, initView has already run with a null tab list, and the cover, play
        // state and auto-collapse are all skipped.
        if (innerVideo == null) {
            return;
        }
        if (!TextUtils.isEmpty(innerVideo.coverUrl)) {
            // The cover loads asynchronously; both callbacks catch exceptions, so a failure in the
            // listener or in setting the background cannot reach the loader.
            ImageLoader.loadBitmap(getContext(), innerVideo.coverUrl, new ImageLoadCallback() {
                @Override
                public void onError() {
                    try {
                        if (null != eventListener) {
                            eventListener.onImageError(innerVideo.coverUrl, -1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    try {
                        coverLayout.setBackground(new BitmapDrawable(bitmap));
                        if (null != eventListener) {
                            eventListener.onImageLoaded(innerVideo.coverUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // 自动暂停或者播放
        String pref = getPref("play");
        if (!TextUtils.isEmpty(pref)) {
            if ("pause".equals(pref)) {
                if (bo.PlayControlState.getInstance().isPauseRequested()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            togglePlayback();
                        }
                    }, 1000);
                }
                controlText.setText("继续播放");
                controlIcon.setImageResource(R.drawable.icon_scheme_pause);
            } else {
                setControl(bo.PlayControlState.getInstance().isPauseRequested());
                paused = false;
            }
        } else {
            if (bo.PlayControlState.getInstance().isPauseRequested()) {
                controlText.setText("暂停播放");
                paused = false;
                controlIcon.setImageResource(R.drawable.icon_scheme_play);
            } else {
                controlText.setText("继续播放");
                paused = true;
                controlIcon.setImageResource(R.drawable.icon_scheme_pause);
            }
        }

        // shouldShowExpand also shows or hides the expand button; only with more than four stars
        // is the list collapsed again after 5 s, and older pending messages are removed first so
        // just one is queued.
        if (shouldShowExpand()) {
            // 5秒后自动收起
            handler.removeMessages(MSG_AUTO_HIDE);
            handler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, CLOSE_DELAY_TIME);
        }

        // Runs after the branches above, so it sees the paused value they left.
        syncControlState();
    }

    /**
     * Returns null for null input. "[starId]" becomes the current star id, or an empty string when
     * there is none, e.g. "p/[starId]" with star 42 gives "p/42"; "[uuid]" is left in place while
     * uuid is null.
     */
    public final String replaceTokens(String zipUrl) {
        if (zipUrl != null) {
            zipUrl = zipUrl.replace("[starId]", String.valueOf(getCurrentStarId()));
            if (uuid != null) {
                zipUrl = zipUrl.replace("[uuid]", uuid);
            }
        }
        return zipUrl;
    }

    public ImgoAdWebView webView;
    public com.teltenix.model.InnerVideo innerVideo;
    public long startTime;

    /**
     * The panel's own control state: true means the control offers to resume.
     */
    public boolean paused;

    /**
     * The last state reported by the head list's scroll listener; toggleExpand locks scrolling
     * only when this is idle.
     */
    public int scrollState;

    /**
     * 暂停或者恢复播放
     */
    public final void togglePlayback() {
        // Returns before initView has found the control views.
        if (controlText == null) {
            return;
        }
        // Each call flips paused, saves the new choice under "play" for the next bindAd, updates
        // label and icon, and sends a pause or resume event when an adsListener exists. Only the
        // pause branch sets the shared pauseRequested flag, and only when a listener exists.
        paused = !paused;
        if (paused) {// 暂停，并且通知暂停

            putPref("play", "pause");
            controlText.setText("继续播放");
            if (null != adsListener) {
                bo.PlayControlState.getInstance().pauseRequested = true; // 当前处于暂停状态
                adsListener.onAdListener(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED, null);
            }
            controlIcon.setImageResource(R.drawable.icon_scheme_pause);
        } else {
            putPref("play", "play");
            controlText.setText("暂停播放");
            if (null != adsListener) {
                adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
            }
            controlIcon.setImageResource(R.drawable.icon_scheme_play);
        }
    }

    /**
     * Joins the ids of stars that have info with "-" and drops the trailing dash, e.g. ids 3 and 8
     * give "3-8-" and then "3-8". Nothing is sent when no star qualifies, and any Throwable is
     * swallowed so reporting cannot stop bindAd.
     */
    public final void reportStarExposure() {
        try {
            StringBuilder builder = new StringBuilder();
            if (null != stars) {
                for (StarsBean s : stars) {
                    if (s != null && s.getInfo() != null) {
                        builder.append(s.getId() + "-");
                    }
                }
            }
            if (statsReporter != null && !TextUtils.isEmpty(builder.toString())) {
                statsReporter.report(ad, "star_exps", builder.toString().substring(0, builder.toString().lastIndexOf("-")), "",
                        "0", "", uuid, getBaseLob(), "");
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Releases the web view, then asks the pager adapter to destroy the page at each tab index.
     */
    public final void resetPages() {
        releaseWebView();
        if (tabs != null) {
            for (int k = 0, size = tabs.size(); k < size; k++) {
                if (pagerAdapter != null) {
                    pagerAdapter.destroyPage(k);
                }
            }
        }
    }

    /**
     * Returns this so the host can chain setup calls; it must come before show, which attaches to
     * parentGroup.
     */
    @Override
    public CornerSchemeView setContainer(ViewGroup parent, ViewGroup.MarginLayoutParams params) {
        parentGroup = parent;
        containerParams = params;
        return this;
    }

    /**
     * 设置进入动画
     *
     * @param enter 进入动画
     * @param exit  退出动画
     */
    @Override
    public com.renvivel.viewgroup.dynamicview.SchemeView setAnimations(Animation enter, Animation exit) {
        enterAnimation = enter;
        exitAnimation = exit;
        return this;
    }

    /**
     * Builds a footer for the head list whose height is the screen height minus 100 dp, falling
     * back to 100 dp if that is negative, e.g. a 2000 px screen at density 3 gives 2000 - 300 =
     * 1700 px. The cast needs the footer's parent in the layout to be a LinearLayout, and -1 is
     * MATCH_PARENT.
     */
    private View getFooterView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.inner_star_footer_view, null);
        View footer = view.findViewById(R.id.footer_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footer.getLayoutParams();
        float height = (DensityUtil.getScreenHeight(getContext()) - com.renvivel.json2view.Json2ViewUtils.dp2px(100.0F));
        if (height < 0) {
            height = com.renvivel.json2view.Json2ViewUtils.dp2px(100.0F);
        }
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(-1, (int) (height));
        } else {
            layoutParams.height = (int) (height);
        }
        footer.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Call before bindAd, which reads stars; a null list is replaced by an empty one so later size
     * checks work, and each call starts a new uuid.
     */
    public void setStars(boolean inline, List<StarsBean> stars) {
        // 得到明星的列表的内容
        this.isInline = inline;
        if (null != stars) {
            this.stars = stars;
        } else {
            this.stars = new ArrayList<>();
        }
        uuid = UUID.randomUUID().toString();
    }

    /**
     * 找到布局控件
     */
    public final void initView() {

        allBg = findViewById(R.id.all_bg);
        showLayout = findViewById(R.id.rl_show);
        contentLayout = findViewById(R.id.rl_content);
        // A tap on the content area only notifies eventListener.onClose; it does not call close
        // itself.
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != eventListener) {
                    eventListener.onClose();
                }
            }
        });
        coverLayout = findViewById(R.id.cover_bg);
        // tab宽度
        int tabDesWidth = (int) (ScreenUtils.getScreenSize(getContext()).x / 1.11);
        if (coverLayout.getLayoutParams() != null)
            coverLayout.getLayoutParams().width = tabDesWidth;
        ViewGroup.LayoutParams layoutParams = showLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = (int) (tabDesWidth + com.renvivel.json2view.Json2ViewUtils.dp2px(70.0F));
        }
        if (containerParams != null)
            allBg.getLayoutParams().width = (int) (containerParams.width * 0.75f);
        contentLinear = findViewById(R.id.ll_content);
        contentLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != eventListener) {
                    eventListener.onClose();
                }
            }
        });
        recommendPager = findViewById(R.id.vp_recommend);
        headRecycler = findViewById(R.id.rv_head_list);
        controlText = findViewById(R.id.tv_control_txt);
        controlText.setOnClickListener(this);
        controlIcon = findViewById(R.id.imgv_control_media);
        controlIcon.setOnClickListener(this);

        closeBaikeButton = findViewById(R.id.imgv_close_baike);
        closeBaikeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                wn.StarPlayTracker.getInstance().stop();
                if (null != eventListener) {
                    eventListener.onClose();
                }
            }
        });

        // INVISIBLE, unlike GONE, keeps the list's space in the layout when there are no stars.
        if (stars != null && stars.size() >= 1) {
            headRecycler.setVisibility(VISIBLE);
        } else {
            headRecycler.setVisibility(INVISIBLE);
        }

        // RecyclerView
        tabRecycler = findViewById(R.id.rv_tab_list);
        tabAdapter = new TabAdapter(getTabList(), getContext());
        LinearLayoutManager layoutManager = new com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycler.setLayoutManager(layoutManager);
        tabRecycler.setAdapter(tabAdapter);
        // A tab click only moves the pager; the pager's page-change listener then updates the tab
        // highlight and loads the page.
        tabAdapter.setOnItemClickListener(new DynamicButtonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                recommendPager.setCurrentItem(position);
            }
        });

        // The pager gets one view per tab from buildTabViews, which also fills the tabs field that
        // onTabSelected indexes.
        pagerAdapter = new ImageUrlProceed(buildTabViews());
        recommendPager.setAdapter(pagerAdapter);
        // The listener below is attached only after this, so the first page is shown directly
        // through selectTab(0), which sends no star_brief report.
        recommendPager.setCurrentItem(0);// 默认为零的选项
        selectTab(0);
        recommendPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // notifyDataSetChanged redraws the tab highlight, and onTabSelected with true
                // reports star_brief for user page changes.
                tabAdapter.setSelectedPosition(position);
                tabAdapter.notifyDataSetChanged();
                onTabSelected(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        headListView = findViewById(R.id.layout_head_list);
        headListView.setItemHeight((int) (com.renvivel.json2view.Json2ViewUtils.dp2px(120.0F)));
        expandIcon = findViewById(R.id.iv_expand);
        headAdapter = new GifUrlProceed(getContext(), stars);
        // The footer is added for zero stars or for two or more, but not for exactly one; with one
        // star the list and the expand icon are hidden.
        if (stars != null && stars.size() != 1) {
            headAdapter.addFooterView(getFooterView());
            ViewUtils2.setVisibility(headListView, View.VISIBLE);
            ViewUtils2.setVisibility(expandIcon, View.VISIBLE);
        } else {
            // 一个明星的时候隐藏展开动作逻辑
            ViewUtils2.setVisibility(headListView, View.INVISIBLE);
            ViewUtils2.setVisibility(expandIcon, View.GONE);
        }
        headAdapter.setOnStarClickListener(new GifUrlProceed.OnStarClickListener() {
            @Override
            public void onStarClick(StarsBean info, int position) {
                // currentIndex is set before the footer check, so in the one-star case a click
                // only records the index and returns.
                currentIndex = position;
                if (null == headAdapter.footerView) {
                    return;
                }
                if (statsReporter != null) {
                    statsReporter.report(ad, "star_clk", info != null && info.getInfo() != null ? info.getInfo().getStarId() + "" : "", "",
                            getPageIndex(), "", uuid, getBaseLob(), "");
                }
                // Clicking the star that is already current is reported but does not reload
                // anything.
                if (null != info && null != info.getInfo() && null != currentStar && null != currentStar.getInfo()
                        && info.getInfo().getStarId() == currentStar.getInfo().getStarId()) {
                    return;
                }

                // Scrolls to the star, makes it current, reloads the selected tab for it, then
                // rebinds the visible rows with the PAYLOAD_SELECTED payload to move the
                // highlight.
                scrollToStar(info, position);
                updateCurrentStar();// 刷新当前明星
                // 更新TAB的数据源,以及请求数据源
                if (tabAdapter != null) {
                    selectTab(tabAdapter.getSelectedPosition());
                } else {
                    // 默认第一个选项
                    selectTab(0);
                }

                headAdapter.setSelectedPosition(currentIndex);// 刷新选中的item
                if (stars != null) {
                    headAdapter.notifyItemRangeChanged(0, stars.size(), GifUrlProceed.PAYLOAD_SELECTED);
                }
            }
        });
        headLayoutManager = new BaikeLinearLayoutManagerWrapper(getContext());
        headLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        headRecycler.setLayoutManager(headLayoutManager);
        headRecycler.setAdapter(headAdapter);
        // Any scroll change cancels the pending collapse and sync; when scrolling stops, the sync
        // runs after 350 ms and, with more than four stars, the collapse after 5 s.
        headRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                scrollState = newState;
                if (null == handler) {
                    return;
                }
                handler.removeMessages(MSG_AUTO_HIDE);
                handler.removeMessages(MSG_AUTO_SCROLL_CARE);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 设置消失原则
                    handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL_CARE, 350);
                    scheduleAutoHide();
                }
            }
        });

        // Turning off change animations stops rows from cross-fading when the selection payload
        // rebinds them.
        if (headRecycler.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) headRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        expandLayout = findViewById(R.id.lay_expend);
        expandLayout.setOnClickListener(this);

        // 播放的webView
        webView = findViewById(R.id.web_baike_play);
        playContainer = findViewById(R.id.layer_play_container);
        playCloseButton = findViewById(R.id.imgv_baike_close_playview);
        // setupWebView needs webView and playCloseButton, so it runs after both are found.
        setupWebView();
        reportEvent("content_open", getCurrentStarId(), "", "");
    }

    public void setAdsListener(AdsListener eventListener) {
        this.adsListener = eventListener;
    }

    @Override
    public void setEventListener(com.renvivel.viewgroup.dynamicview.SchemeView.EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Also assigns the tabs field; returns an empty list when the inner video has no tab list.
     */
    public final List<View> buildTabViews() {
        List<View> views = new ArrayList<>();

        tabs = getTabList();
        if (tabs == null) {
            return views;
        }

        for (int k = 0, size = tabs.size(); k < size; k++) {
            views.add(createTabView(tabs.get(k)));
        }

        return views;
    }

    /**
     * Has a side effect: the expand button is shown only when there are more than four stars and
     * is hidden otherwise. The same threshold of four is used by scrollToStar and
     * scheduleAutoHide.
     */
    public final boolean shouldShowExpand() {
        if (stars != null && stars.size() > 4) {
            if (null != stars) {

                ViewUtils2.setVisibility(expandLayout, VISIBLE);
                return true;
            } else {
            }
        } else {
            ViewUtils2.setVisibility(expandLayout, GONE);
        }
        return false;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public void onClick(View view) {
        int cid = view.getId();
        // Depends on initView having set controlIcon and controlText, which it does before any
        // listener is attached.
        if (cid == controlIcon.getId() || cid == controlText.getId()) {
            togglePlayback();
        } else if (cid == R.id.lay_expend) {
            // Passing false makes this a user toggle, which expands or collapses whatever the
            // current state.
            toggleExpand(false);
        }
    }

    /**
     * Falls back to "0" before the tab adapter exists.
     */
    private String getPageIndex() {
        return String.valueOf(tabAdapter != null ? tabAdapter.getSelectedPosition() : 0);
    }

    /**
     * Sends the event with "0" in the reporter's fifth argument, the position that star_close and
     * star_brief use for the tab.
     */
    public final void reportEvent(String contentType, String id, String pageIndex, String remark) {
        if (statsReporter != null) {
            statsReporter.report(ad, contentType, id, pageIndex, "0",
                    remark, uuid, getBaseLob(), "");
        }
    }

    /**
     * Leaves currentStar unchanged when the index is past the end, e.g. with 3 stars an index of 3
     * keeps the previous star.
     */
    public final void updateCurrentStar() {
        if (stars != null && currentIndex <= stars.size() - 1) {
            currentStar = stars.get(currentIndex);
        }
    }

    /**
     * Returns an empty string when there is no current star or it has no info.
     */
    private String getCurrentStarId() {
        return currentStar != null && currentStar.getInfo() != null ? currentStar.getInfo().getStarId() + "" : "";
    }

    /**
     * Native tabs are built by CircleImageUrlProceed, and a feed tap there opens its landing page
     * in the overlay web view. Any other type goes to H5TabViewBuilder with the from value. Both
     * use star id 0 when there is no current star.
     */
    public final View createTabView(TabBean tabBean) {
        if (tabBean.type == TabBean.TAB_NATIVE) {
            CircleImageUrlProceed d = new CircleImageUrlProceed();
            d.setAd(ad);
            d.setAdsListener(adsListener);
            return d.createView(getContext(), isInline, currentStar, new StarTabParams(currentStar != null ? currentStar.getId() : 0,
                    uuid, getBaseLob()), new FeedInfoListener() {
                @Override
                public void onFeedClick(InnerFeedInfo innerFeedInfo) {
                    loadLandPage(innerFeedInfo);
                }
            });
        } else {
            com.renvivel.viewgroup.dynamicview.H5TabViewBuilder d = new com.renvivel.viewgroup.dynamicview.H5TabViewBuilder();
            d.setAd(ad);
            d.setAdsListener(adsListener);
            return d.createView(getContext(), isInline, tabBean, new StarTabParams(from, currentStar != null ? currentStar.getId() : 0,
                    uuid, getBaseLob()), null);
        }
    }

    /**
     * Wires the overlay web view. "ADVideoStart" sets the pause flag and requests a pause,
     * "ADVideoEnd" resumes only if that flag is set, and "showNativeCloseButton" reveals the close
     * button. The bridge callback hides the player on close and returns device and user JSON.
     */
    public final void setupWebView() {
        if (webView != null) {
            webView.setBackgroundColor(0x00000000); // setWebBackgroundTransparent on all API version
            webView.setup();
            webView.registerHandler("ADVideoStart", new dl.JsHandler() {
                @Override
                public void handle(String type, dl.JsCallback listener) {
                    if (adsListener != null) {
                        bo.PlayControlState.getInstance().pauseRequested = true; // 当前处于播放暂停状态
                        adsListener.onAdListener(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED, null);
                    }
                }
            });
            webView.registerHandler("ADVideoEnd", new dl.JsHandler() {
                @Override
                public void handle(String type, dl.JsCallback listener) {
                    if (adsListener != null && bo.PlayControlState.getInstance().isPauseRequested()) {// 判断是否处于播放暂停状态
                        adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                    }
                }
            });
            webView.registerHandler("showNativeCloseButton", new dl.JsHandler() {
                @Override
                public void handle(String type, dl.JsCallback listener) {
                    ViewUtils2.setVisibility(playCloseButton, VISIBLE);
                }
            });
            webView.setWebViewJsCallBack(new JsBridgeCallback() {
                @Override
                public void onClose() {
                    hidePlayer();
                }

                @Override
                public String provideDeviceInfo() {
                    return getNativeDeviceInfo();
                }

                @Override
                public String provideUserInfo() {
                    return getNativeUserInfo();
                }
            });

        }
        if (playCloseButton != null) {
            playCloseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    hidePlayer();
                }
            });
        }
    }

    /**
     * Gathers device fields from AdResourceHelper and the network type and serializes them for the
     * page.
     */
    public String getNativeDeviceInfo() {
        InteractDeviceInfo data = new InteractDeviceInfo();
        data.brand = AdResourceHelper.getBrand();
        data.os = AdResourceHelper.getOs();
        data.model = AdResourceHelper.getModel();
        data.network = mn.NetworkUtils.getNetworkType();
        data.version = AdResourceHelper.getVersion();
        data.did = AdResourceHelper.getDeviceId(AppContext.get());
        return JsonUtils.toJson(data);
    }

    /**
     * Without a logged-in user, only avatar (an empty string) and uid are set. The balance is
     * filled only when a growth level exists, and uid carries the panel uuid, not a user id.
     */
    public String getNativeUserInfo() {
        UserInfo userInfo = UserInfoProvider.getUserInfo();
        InteractUserInfo data = new InteractUserInfo();
        data.avatar = userInfo != null ? userInfo.getAvatar() : "";
        if (userInfo != null) {
            data.email = userInfo.email;
            if (userInfo.vipinfo != null) {
                if (userInfo.vipinfo.growth != null) {
                    data.growth = userInfo.vipinfo.growth.level;
                    data.balance = String.valueOf(AdResourceHelper.getBalance());
                }
            }
            data.nickname = userInfo.nickname;
            data.phone = userInfo.mobile;
            if (userInfo.vipinfo != null) {
                data.vip_id = userInfo.vipinfo.type;
            }
            if (userInfo.vipinfo != null) {
                data.vip_id = userInfo.vipinfo.type;
            }
            data.isvip = AdResourceHelper.isVip() ? "1" : "0";
            data.ticket = userInfo.ticket;
        }
        data.uid = uuid;
        return JsonUtils.toJson(data);
    }

    /**
     * LandPageLoader resolves the page's URL from its zip, H5 URL, file name and params. An empty
     * result hides the overlay; otherwise tokens are replaced and the URL is loaded, and any error
     * hides the player again.
     */
    public final void loadLandPage(InnerFeedInfo feedInfo) {
        if (webView == null || feedInfo == null || feedInfo.getLandpage() == null) {
            return;
        }
        LandPage landPage = feedInfo.getLandpage();
        if (landPage == null) {
            return;
        }
        com.teltenix.model.LandPageLoader zipLoader =
                new com.teltenix.model.LandPageLoader(landPage.zipUrl, landPage.h5Url, landPage.fileName, landPage.params);
        String filePath = zipLoader.getUrl();
        if (TextUtils.isEmpty(filePath)) {
            ViewUtils2.setVisibility(playContainer, GONE);
        } else {
            ViewUtils2.setVisibility(playContainer, VISIBLE);
            try {
                webView.loadUrl(replaceTokens(filePath));
            } catch (Throwable err) {
                hidePlayer();
            }
        }
    }

    /**
     * Acts only while the overlay is visible. It resumes the ad when a pause was requested but the
     * user's saved choice is not "pause", so a pause the user chose stays in place. The page is
     * then blanked to stop its content.
     */
    public final void hidePlayer() {
        if (playContainer != null && playContainer.getVisibility() == VISIBLE) {
            if (null != adsListener) {
                boolean isPaused = false;
                try {
                    isPaused = "pause".equals(
                            PrefsUtils.getString(AppContext.get(), "play", ""));
                } catch (Throwable err) {
                }
                if (bo.PlayControlState.getInstance().isPauseRequested() && !isPaused) {
                    adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                }
            }
            ViewUtils2.setVisibility(playContainer, View.GONE);
            if (null != webView) {
                try {
                    webView.loadUrl("about:blank");
                    webView.clearHistory();
                    webView.clearView();
                } catch (Throwable e) {

                }
            }
        }
    }

    /**
     * Clears the field after destroy, so later calls, and hidePlayer's web view step, do nothing
     * until initView finds the web view again.
     */
    public final void releaseWebView() {
        if (webView != null) {
            hidePlayer();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Shows a tab without the star_brief report that user page changes send.
     */
    public void selectTab(int position) {
        onTabSelected(position, false);
    }

    /**
     * Toggles when paused equals the request flag, e.g. paused false with the flag false flips to
     * paused true, saves "pause" and shows the resume label.
     */
    public final void syncControlState() {
        if (paused == bo.PlayControlState.getInstance().isPauseRequested()) {
            // 调用暂停,以及恢复操作
            togglePlayback();
        }
    }

    /**
     * Positions outside the tab list, or a missing pager adapter, are ignored. Every page is
     * paused and the overlay hidden before the chosen tab is shown, even when its entry is null.
     * Native tabs start the play tracker for the current star; H5 tabs stop it and pass on their
     * play state.
     */
    public void onTabSelected(int position, boolean nofyControl) {
        if (pagerAdapter != null && tabs != null && position < tabs.size()) {
            TabBean tabBean = tabs.get(position);
            deactivateTabs();
            if (tabBean == null)
            {
                return;
            }
            if (nofyControl) {
                if (statsReporter != null) {
                    statsReporter.report(ad, "star_brief", getCurrentStarId(), "",
                            String.valueOf(tabBean.id), "", uuid, getBaseLob(), "");
                }
            }

            if (tabBean.type == TabBean.TAB_NATIVE) {
                wn.StarPlayTracker.getInstance()
                        .start(ad, String.valueOf(currentStar != null ? currentStar.getId() : 0), uuid, getBaseLob());
                pagerAdapter.showNativePage(getContext(), position, isInline, currentStar, new StarTabParams(
                        currentStar != null ? currentStar.getId() : 0, uuid, getBaseLob()));
            } else if (tabBean.type == TabBean.TAB_H5) {
                wn.StarPlayTracker.getInstance().stop();
                pagerAdapter.showH5Page(getContext(), position, isInline, tabBean, new StarTabParams(from, currentStar != null
                        ? currentStar.getId() : 0, uuid, getBaseLob()), new H5TabViewBuilder.PlayStateListener() {
                    @Override
                    public void onPlayStateChanged(boolean paused) {
                        // The play-state callback is posted to the main-thread handler before it
                        // touches the control views.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                setControl(!paused);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Changes only the label and icon, not the paused field: true shows the pause label with the
     * play icon, false the resume label with the pause icon.
     */
    public void setControl(boolean setpause) {
        if (controlText != null && controlIcon != null) {

            if (setpause) {// 在垫片播放状态下为false状态，此时应该显示的是暂停播放的图标
                controlText.setText("暂停播放");
                controlIcon.setImageResource(R.drawable.icon_scheme_play);
            } else {
                controlText.setText("继续播放");
                controlIcon.setImageResource(R.drawable.icon_scheme_pause);
            }
        }
    }

    /**
     * Hides the overlay player, then pauses the page at each tab index.
     */
    public final void deactivateTabs() {
        hidePlayer();
        if (tabs != null) {
            for (int k = 0, size = tabs.size(); k < size; k++) {
                if (pagerAdapter != null) {
                    pagerAdapter.pausePage(k);
                }
            }
        }
    }

    /**
     * With same true, as for MSG_AUTO_HIDE, it acts only when the list is expanded, so it can only
     * collapse it. Both directions scroll back to the current star when there are more than four.
     * Expanding schedules the next collapse; collapsing locks scrolling when the list is idle and
     * the selected star is the first visible row.
     */
    public final void toggleExpand(boolean same) {
        if (handler != null) {
            handler.removeMessages(MSG_AUTO_HIDE);
            handler.removeMessages(MSG_AUTO_SCROLL_CARE);
        }

        if (same) {
            if (headListView != null && !headListView.isExpanded()) {
                return;
            }
        }

        if (headListView != null) {
            if (null != expandIcon) {
                boolean expand = headListView.toggle();
                if (expand) {
                    if (shouldShowExpand()) {
                        scrollToStar(null, currentIndex);
                    }

                    expandIcon.setImageResource(R.drawable.icon_shrink);
                    if (null != handler) {
                        handler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, CLOSE_DELAY_TIME);
                    }

                } else {
                    if (shouldShowExpand()) {
                        scrollToStar(null, currentIndex);
                    }

                    expandIcon.setImageResource(R.drawable.mgmi_icon_expand);
                    if (headLayoutManager != null && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        int firstVisibleItemPosition = headLayoutManager.findFirstVisibleItemPosition();
                        if (headAdapter.getSelectedPosition() == firstVisibleItemPosition) {
                            headLayoutManager.setScrollEnabled(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Allows head-list scrolling only while the list is expanded; it runs 350 ms after scrolling
     * stops.
     */
    public final void syncExpandScroll() {
        if (headLayoutManager != null && headListView != null) {
            headLayoutManager.setScrollEnabled(headListView.isExpanded());
        }
    }

    /**
     * Returns null unless the inner video and its star info exist; callers treat null as no tabs.
     */
    private List<TabBean> getTabList() {
        if (innerVideo == null) {
            return null;
        }

        if (innerVideo != null && innerVideo.starInfo != null) {
            return innerVideo.starInfo.tabs;
        }
        return null;
    }

    /**
     * Returns null when any part of the path is missing, and that null is passed as is into every
     * report and StarTabParams.
     */
    private String getBaseLob() {
        try {
            if (innerVideo != null && innerVideo.starInfo != null && innerVideo.starInfo.base != null) {
                return innerVideo.starInfo.base.lob;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Returns the current star's feed list, or null when there is no star or no list.
     */
    private List<InnerFeedInfo> getFeedInfos() {
        if (currentStar != null && currentStar.getVlistNew() != null) {

            return currentStar.getVlistNew().getList();
        }
        return null;
    }

    /**
     * 平滑滚动到指定位置的明星
     */
    public final void scrollToStar(StarsBean star, int index) {
        if (handler != null && headLayoutManager != null) {
            handler.removeMessages(MSG_AUTO_HIDE);
            handler.removeMessages(MSG_AUTO_SCROLL_CARE);
            headLayoutManager.setScrollEnabled(true);
            if (stars != null && stars.size() > 4) {
                RecyclerView.SmoothScroller scroller = new PositionSmoothScroller(getContext());
                scroller.setTargetPosition(index);
                headLayoutManager.startSmoothScroll(scroller);
            }
        }
    }

    /**
     * 5s自动隐藏所有明星
     */

    public final void scheduleAutoHide() {
        try {
            if (stars != null && stars.size() > 4) {
                handler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, CLOSE_DELAY_TIME);
            }
        } catch (Throwable e) {
        }
    }
}
