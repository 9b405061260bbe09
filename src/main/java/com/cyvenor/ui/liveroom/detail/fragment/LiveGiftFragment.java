/*
 * Bottom-sheet fragment for picking and sending live-room gifts, paid either in credit or in gold,
 * through two tabbed pagers: one shown in portrait and one in landscape. Gift lists arrive in
 * callbackGift, are split by price into shared gold and credit lists that both pager adapters
 * read, and the adapters report the user's pick back through GiftSelectionListener. The send
 * button combines the picked gift, the count stepped through GIFT_COUNTS and the star chosen via
 * callbackStarList or requestGiftList. It checks the cost against LiveBalanceManager, then hands
 * the request to LiveGiftPresenter. callbackSendGift reports the result, refreshes the balance and
 * posts a chat event for the sender.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.AlertDialog2;
import route.Router.RouterBuilder;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.ui.liveroom.event.LiveEvent;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftNewEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.detail.adapter.GiftPagerAdapter;
import com.cyvenor.ui.liveroom.detail.adapter.LiveGiftStarAdapter;
import com.cyvenor.ui.liveroom.detail.adapter.LiveLandScapeTabeAdpater;
import com.cyvenor.ui.liveroom.detail.mvp.LiveGiftPresenter;
import com.cyvenor.ui.liveroom.detail.mvp.LiveGiftView;
import com.cyvenor.ui.liveroom.manager.LiveBalanceManager;
import com.cyvenor.ui.liveroom.report.LiveReportConfig;
import com.cyvenor.ui.liveroom.report.LiveEventReporter;
import com.cyvenor.ui.liveroom.utils.LiveSenderGiftHelper;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;
import com.cyvenor.ui.liveroom.widget.ViewPagerNoScroll;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveGiftFragment extends BaseFragment2 implements View.OnClickListener, LiveGiftView {
    public static final int TAB_GOLD = 1;
    public static final int TAB_CREDIT = 0;
    /**
     * Fixed steps for the gift count; mSendGiftCount's tag stores the current index into this
     * array, and the buymore and buyless clicks move that index by one.
     */
    private static final int[] GIFT_COUNTS = {1, 10, 30, 66, 99, 520, 666, 1314}; // 默认礼物数量

    @BindView(R.id.sendGif)
    Button mSendGif;
    @BindView(R.id.buyless)
    ImageView mBuyless;
    @BindView(R.id.buymore)
    ImageView mBuymore;
    @BindView(R.id.sendGiftCount)
    TextView mSendGiftCount;
    @BindView(R.id.operation)
    RelativeLayout mOperation;
    @BindView(R.id.countCoin)
    TextView mCountCoin;
    @BindView(R.id.bigCoin)
    ImageView mBigCoin;
    @BindView(R.id.cursor)
    LinearLayout mCursor;
    @BindView(R.id.viewpager)
    ViewPagerNoScroll mViewpager;
    @BindView(R.id.stars)
    RecyclerView mStars;
    @BindView(R.id.sendStar)
    TextView mSendStar;
    @BindView(com.cyvenor.push.R.id.divider)
    View mDivider;
    @BindView(R.id.giftopll)
    LinearLayout mGiftopll;
    @BindView(R.id.ivTabLayoutPortrait)
    SmartTabLayout mPortraitTabLayout;
    /**
     * The last list passed to callbackGift, kept as received (null included) and exposed through
     * getGiftList; the split per-tab lists live in giftData instead.
     */
    private List<LiveGiftEntity> giftList;

    @BindView(R.id.lPortrait)
    View lPortrait;
    @BindView(R.id.lLandScapeHead)
    View lLandScapeHead;
    @BindView(R.id.lLandScape)
    View lLandScape;
    @BindView(R.id.giftHorizontal)
    RecyclerView mGiftHorizontal;


    @BindView(R.id.ivTabLayoutLandScape)
    SmartTabLayout mTabLayoutLandScape;
    @BindView(R.id.viewpagerLandScape)
    ViewPagerNoScroll mViewPagerLandScape;

    /**
     * The presenter is given this fragment as its view, so its results come back through
     * callbackGift and callbackSendGift.
     */
    private final LiveGiftPresenter presenter = new LiveGiftPresenter(this);
    private final List<StarListEntity.StarEntity> stars = new ArrayList<>();
    private LiveGiftStarAdapter starAdapter; // 明星列表adapter


    /**
     * The gifts last picked in the gold and credit pages, set by GiftSelectionListener; onClick
     * reads the one matching currentTab when sending.
     */
    private LiveGiftEntity goldGift;
    private LiveGiftEntity creditGift;
    /**
     * Index of the selected page, shared by both pagers (0 credit, 1 gold, matching the title
     * order built in onInitializeData). It is written by either pager's page listener and re-read
     * from the visible pager on every orientation change.
     */
    int currentTab;// 当前tab
    /**
     * Target star for gifts and for the chat message; requestGiftList compares against it to skip
     * a reload for the same star.
     */
    private String starUid; // 当前选中的明星uid
    private String starNickname; // 当前选中的明星名
    LiveSourceEntity liveSource; // 当前简略信息
    private LiveSenderGiftHelper giftHelper; // 动画助手类
    private LiveGiftNewEntity giftData;
    private GiftPagerAdapter viewPagerAdapter;
    private LiveConfigEntity liveConfig;


    PortraitTabFactory portraitTabFactory;
    LandScapeTabFactory landScapeTabFactory;

    /**
     * Builds the portrait tab views with 12dp side margins and keeps each one by position in
     * tabViews, so highlightPortraitTab can recolor tabs without asking the tab layout for them.
     */
    class PortraitTabFactory implements SmartTabLayout.TabProvider {
        // 一个简单的缓存机制
        private Map<Integer, View> tabViews = new HashMap<>();
        private List<Integer> titleResIds;
        private Context context;

        public PortraitTabFactory(Context context, List<Integer> titleResIds) {
            this.titleResIds = titleResIds;
            this.context = context;
        }


        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View result = LayoutInflater.from(context).inflate(R.layout.item_upgc_homepage_tab, container, false);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            result.setLayoutParams(layoutParams);

            TextView textView = result.findViewById(com.cyvenor.apm.R.id.tvTitle);
            FrameLayout.LayoutParams textViewLayoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            // Margins are set on the title's existing FrameLayout params, so the cast relies on
            // the inflated layout placing tvTitle directly in a FrameLayout.
            textViewLayoutParams.rightMargin = ScreenUtil.dip2px(AppContext.getContext(), 12);
            textViewLayoutParams.leftMargin = ScreenUtil.dip2px(AppContext.getContext(), 12);
            textView.setLayoutParams(textViewLayoutParams);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setText(AppContext.getContext().getResources().getString(titleResIds.get(position)));
            // A later call for the same position replaces the cached view, so highlighting only
            // touches the most recent view for each tab.
            tabViews.put(position, result);
            return result;
        }


        /**
         * Colors the tab at index with the primary title color and every other cached tab grey;
         * tabs not yet created are not in the map and are skipped. Example: index 1 with tabs 0
         * and 1 cached turns tab 1 primary and tab 0 grey.
         */
        void highlightPortraitTab(int index) {
            for (Map.Entry<Integer, View> integerViewEntry : tabViews.entrySet()) {
                View el = integerViewEntry.getValue();
                if (el == null) {
                    continue;
                }
                TextView tv = el.findViewById(com.cyvenor.apm.R.id.tvTitle);
                if (tv == null) {
                    return; // 视图异常
                }
                if (integerViewEntry.getKey() == index) { // 选中状态
                    tv.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.skin_color_title_text_primary));
                } else {
                    tv.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_888888));
                }
            }
        }
    }


    /**
     * Landscape counterpart of PortraitTabFactory: the same inflation and position cache, but each
     * tab gets a fixed 100dp by 35dp size and no extra margins.
     */
    class LandScapeTabFactory implements SmartTabLayout.TabProvider {
        // 一个简单的缓存机制
        private Map<Integer, View> tabViews = new HashMap<>();
        private List<Integer> titleResIds;
        private Context context;

        public LandScapeTabFactory(Context context, List<Integer> titleResIds) {
            this.titleResIds = titleResIds;
            this.context = context;
        }


        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View result = LayoutInflater.from(context).inflate(R.layout.item_upgc_homepage_tab, container, false);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ScreenUtil.dip2px(AppContext.getContext(), 35);
            layoutParams.width = ScreenUtil.dip2px(AppContext.getContext(), 100);
            result.setLayoutParams(layoutParams);

            TextView textView = result.findViewById(com.cyvenor.apm.R.id.tvTitle);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setText(AppContext.getContext().getResources().getString(titleResIds.get(position)));
            tabViews.put(position, result);
            return result;
        }


        /**
         * Same loop as the portrait version, except the selected tab is drawn in white for the
         * dark landscape background.
         */
        public void highlightLandScapeTab(int index) {
            for (Map.Entry<Integer, View> integerViewEntry : tabViews.entrySet()) {
                View el = integerViewEntry.getValue();
                if (el == null) {
                    continue;
                }
                TextView tv = el.findViewById(com.cyvenor.apm.R.id.tvTitle);
                if (tv == null) {
                    return; // 视图异常
                }
                if (integerViewEntry.getKey() == index) { // 选中状态，白色
                    tv.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_FFFFFF));
                } else {
                    tv.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_888888));
                }
            }
        }
    }


    private LiveLandScapeTabeAdpater landScapeAdapter;


    /**
     * No arguments are placed in a Bundle; stars, live source and config are pushed in afterwards
     * through the public callback methods.
     */
    public static LiveGiftFragment newInstance() {
        LiveGiftFragment liveGiftFragment = new LiveGiftFragment();
        return liveGiftFragment;
    }


    /**
     * Static and holding the fragment only through a WeakReference, so the pager adapters that
     * keep this listener do not keep the fragment reachable; picks that arrive after it is
     * collected are dropped.
     */
    private static class GiftSelectionListener implements GiftAdapterCallback {
        private WeakReference<LiveGiftFragment> fragmentRef;

        public GiftSelectionListener(LiveGiftFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onGiftSelected(int type, LiveGiftEntity entity) {
            // Type 0 stores the credit pick and type 1 the gold pick; any other type is ignored.
            if (fragmentRef.get() != null) {
                if (type == 0) {
                    fragmentRef.get().creditGift = entity;
                } else if (type == 1) {
                    fragmentRef.get().goldGift = entity;
                }
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        // The root view listens too, so a tap on the dimmed area outside the panel reaches
        // onClick's last branch and hides the fragment. mOperation is made clickable below, so
        // taps inside the panel are consumed there and do not count as outside taps.
        if (getView() != null)
            getView().setOnClickListener(this);
        mSendGif.setOnClickListener(this);
        mBuyless.setOnClickListener(this);
        mBuymore.setOnClickListener(this);
        mOperation.setOnClickListener(this);
        mCountCoin.setOnClickListener(this);
        mBigCoin.setOnClickListener(this);
        // The arrow shares the coin and balance branch of onClick, which opens recharge or the
        // task page.
        contentView.findViewById(com.cyvenor.live.R.id.arrow).setOnClickListener(this);
        ensureGiftData(); // 确保数据初始化
    }
    /**
     * Creates an empty giftData with non-null gold and credit lists only when none exists.
     * onInitializeData hands this object to both pager adapters, and callbackGift can run before
     * or after that, so each path calls this first.
     */
    private void ensureGiftData() {
        if (giftData == null) {
            giftData = new LiveGiftNewEntity();
            giftData.data= new LiveGiftNewEntity.DataBean();
            giftData.data.gold = new ArrayList<>();
            giftData.data.credit = new ArrayList<>();
            giftData.data.gold.clear();
            giftData.data.credit.clear();
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        List<Integer> titleName = new ArrayList<>();

        // Titles are added credit first, then gold, which makes page 0 TAB_CREDIT and page 1
        // TAB_GOLD in both pagers.
        currentTab = 0;
        titleName.add(com.cyvenor.live.R.string.mgtv_live_score_gift_title);
        titleName.add(com.cyvenor.live.R.string.mgtv_live_gold_gift_title);


        // 竖屏 ViewPager
        viewPagerAdapter = new GiftPagerAdapter(getChildFragmentManager(), giftData,titleName, new GiftSelectionListener(LiveGiftFragment.this));
        // Both pagers are built from the same giftData and title list, so a later refill in
        // callbackGift plus notifyDataSetChanged updates the portrait and landscape pages
        // together.
        mViewpager.setAdapter(viewPagerAdapter);
        portraitTabFactory = new PortraitTabFactory(getActivity(), titleName);
        mPortraitTabLayout.setCustomTabView(portraitTabFactory);
        mPortraitTabLayout.setViewPager(mViewpager);
        mPortraitTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (portraitTabFactory != null) {
                    portraitTabFactory.highlightPortraitTab(position);
                }
                //两个tab
                currentTab = position;
                // Switching pages swaps the big coin icon, sends click code 24 for the credit page
                // or 25 for the gold page (empty ids when liveSource is not set yet), and shows
                // the matching balance.
                if (currentTab == 0) {
                    mBigCoin.setImageResource(R.drawable.liveroom_credit_big);
                    //点击活跃值上传点
                    LiveReportConfig.reportClick(liveSource == null ? "" : liveSource.cameraId, liveSource == null ? "" : liveSource.activityId, "24");
                } else {
                    mBigCoin.setImageResource(R.drawable.liveroom_coin_big);
                    //点击亿豆上传点
                    LiveReportConfig.reportClick(liveSource == null ? "" : liveSource.cameraId, liveSource == null ? "" : liveSource.activityId, "25");
                }
                updateBalanceText();
            }
        });


        // 横屏 ViewPager
        landScapeTabFactory = new LandScapeTabFactory(getActivity(), titleName);
        // The landscape adapter takes no title list; its tab titles come only from
        // landScapeTabFactory.
        landScapeAdapter = new LiveLandScapeTabeAdpater(getChildFragmentManager(),giftData,new GiftSelectionListener(LiveGiftFragment.this));
        mViewPagerLandScape.setAdapter(landScapeAdapter);
        mTabLayoutLandScape.setCustomTabView(landScapeTabFactory);
        mTabLayoutLandScape.setViewPager(mViewPagerLandScape);

        mTabLayoutLandScape.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Mirrors the portrait listener, with the landscape tab highlight applied after the
            // balance text instead of before.
            @Override
            public void onPageSelected(int position) {
                //两个tab
                currentTab = position;
                if (currentTab == 0) {
                    mBigCoin.setImageResource(R.drawable.liveroom_credit_big);
                    //点击活跃值上传点
                    LiveReportConfig.reportClick(liveSource == null ? "" : liveSource.cameraId, liveSource == null ? "" : liveSource.activityId, "24");
                } else {
                    mBigCoin.setImageResource(R.drawable.liveroom_coin_big);
                    //点击亿豆上传点
                    LiveReportConfig.reportClick(liveSource == null ? "" : liveSource.cameraId, liveSource == null ? "" : liveSource.activityId, "25");
                }
                updateBalanceText();

                if (landScapeTabFactory != null) {
                    landScapeTabFactory.highlightLandScapeTab(position);
                }
            }
        });


        // 明星列表
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Horizontal star strip backed by the stars list, which callbackStarList refills in place
        // so this adapter keeps seeing the same list.
        mStars.setLayoutManager(layoutManager);
        starAdapter = new LiveGiftStarAdapter(stars, LayoutInflater.from(getActivity()));
        mStars.setAdapter(starAdapter);
        // stars is still empty at this point, so this call hides the strip and its label until a
        // star list arrives.
        updateStarList();

        // 判断竖横屏
        if (SceneLiveUtils.isLandscape()) {
            // Sets the initial layout variant, which also copies the visible pager's page into
            // currentTab and shows the matching balance.
            onLandScape();
        } else {
            onPortrait();
        }


        giftHelper = new LiveSenderGiftHelper(getActivity());
        // Starts the count at index 0 of GIFT_COUNTS; the buymore and buyless branches cast this
        // tag to int, so it must be set before any of those clicks.
        mSendGiftCount.setTag(0);
        // 默认选中第一个tab
        mViewpager.setCurrentItem(TAB_CREDIT);
        // Page highlighting otherwise happens only in onPageSelected, so the first tab is
        // highlighted here directly in both layouts.
        portraitTabFactory.highlightPortraitTab(TAB_CREDIT);

        mViewPagerLandScape.setCurrentItem(TAB_CREDIT);
        landScapeTabFactory.highlightLandScapeTab(TAB_CREDIT);
    }



    // 更新明星列表
    @WithTryCatchRuntime
    private void updateStarList() {
        // The strip and its label appear only when there are at least two stars; with one star
        // there is nothing to pick, so gifts go to that star without showing the choice.
        if (stars.isEmpty() || stars.size() == 1) { //count = 1则隐藏
            mStars.setVisibility(View.GONE); // 如果只有一条数据，或者没有数据则隐藏明星列表
            mSendStar.setVisibility(View.GONE); // 如果只有一条数据，或者没有数据则隐藏文字按钮
        } else {
            mStars.setVisibility(View.VISIBLE);
            mSendStar.setVisibility(View.VISIBLE);
            starAdapter.notifyDataSetChanged();
            updateSendStar();
        }
    }

    /**
     * 更新文字
     */
    @WithTryCatchRuntime
    private void updateSendStar() {
        // Also called from onVisibleChanged, so it returns early once the activity is finishing or
        // the label is not bound.
        if (getActivity() == null || getActivity().isFinishing() || mSendStar == null)
            return;
        // The label names the active star chosen by SceneLiveUtils.getActStar; with none the label
        // is hidden even if the strip is visible.
        StarListEntity.StarEntity starEntity = SceneLiveUtils.getActStar(stars);
        if (starEntity == null) {
            mSendStar.setVisibility(View.GONE);
        } else {
            //判断横竖屏
            boolean landscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            mSendStar.setVisibility(View.VISIBLE);
            // set文字的时候判断横竖屏
            mSendStar.setTextColor(getResources().getColor(landscape ? com.teltenix.R.color.base_middle_gray : com.teltenix.R.color.color_v60_text_primary));
            // 文字处理
            String giveGift = AppContext.getContext().getResources().getString(R.string.live_give_gift, "  " + starEntity.nickName);
            // The span covers the last characters of the formatted text, as many as the nickname
            // has. Example: a 3-character name in a 20-character string colors indices 17 to 20.
            // Landscape uses white for that part and the regular label color elsewhere.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(giveGift);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(landscape ? com.teltenix.R.color.white : R.color.live_send_star)), giveGift.length() - starEntity.nickName.length(), giveGift.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSendStar.setText(spannableStringBuilder);
        }
    }

    @WithTryCatchRuntime
    public void callbackStarList(@Nullable StarListEntity starListEntity) {
        // A null or empty star list is ignored, so the previous stars and selected target stay in
        // place.
        if (starListEntity == null || starListEntity.list == null || starListEntity.list.isEmpty())
            return;
        stars.clear(); // 清空原有的list
        stars.addAll(starListEntity.list);
        // The active star becomes the gift target directly, without going through requestGiftList,
        // so no gift request is made here. A later requestGiftList for the same uid is then
        // skipped as unchanged.
        StarListEntity.StarEntity actStar = SceneLiveUtils.getActStar(starListEntity);
        if (actStar != null) {
            starUid = actStar.uid;
            starNickname = actStar.nickName;
        }
        // When the fragment is not resumed, the data is stored but the strip is not redrawn until
        // something else, such as an orientation change, calls showStarList.
        if (isResumed())
            updateStarList();
    }


    @WithTryCatchRuntime
    public void requestGiftList(@Nullable StarListEntity.StarEntity starEntity) {
        if (starEntity == null)
            return;
        requestGiftList(starEntity.uid, starEntity.nickName);
    }
    // 切换明星时重新请求礼物列表
    @WithTryCatchRuntime
    public void requestGiftList(@Nullable String targetUuid, @Nullable String targetName) {
        // Empty or unchanged uids return before any state changes; only a new star updates starUid
        // and starNickname and triggers a presenter request, whose result comes back through
        // callbackGift.
        if (TextUtils.isEmpty(targetUuid))
            return;
        if (TextUtils.equals(starUid, targetUuid)) // 一样的情况不需要再次刷新
            return;
        starUid = targetUuid;
        starNickname = targetName;
        if (starUid != null)
            presenter.requestGiftList(starUid);
    }

    @WithTryCatchRuntime
    @Override
    public void callbackGift(@Nullable List<LiveGiftEntity> entities) {
        // Builds giftData if this callback arrives before the UI setup, so the lists below are
        // never null.
        ensureGiftData();
        this.giftList = entities;

        // A null or empty result leaves the previous gold and credit lists as they were, but both
        // adapters are still notified below.
        if (entities != null && entities.size() > 0) {
            //分离gold 的tab
            giftData.data.gold.clear();
            // A gift is put on a tab when its price for that currency is zero or more, so one gift
            // can appear in both lists. Example: price 10 and credit_price 0 puts it on both tabs,
            // while price -1 keeps it off the gold tab.
            for (LiveGiftEntity k : entities) {
                if (k != null && k.price >= 0)  // 亿豆礼物价格大于=0
                    giftData.data.gold.add(k);
            }

            //分离credit 的tab
            giftData.data.credit.clear();
            for (LiveGiftEntity k : entities) {
                if (k != null && k.credit_price >= 0)  // 活跃值价格大于 = 0
                    giftData.data.credit.add(k);
            }
        }
        // The lists are cleared and refilled on the giftData object handed to both adapters, so
        // both are notified to redraw their pages.
        if (landScapeAdapter != null) {
            landScapeAdapter.notifyDataSetChanged();
        }

        if (viewPagerAdapter != null) {
            viewPagerAdapter.notifyDataSetChanged();
        }


    }

    /**
     * 更新金额信息
     */
    final void updateBalanceText() {
        // Shows the LiveBalanceManager bonus on the credit tab and the balance on the gold tab,
        // prefixed by the matching label; it does nothing while mCountCoin is not bound.
        if (currentTab == TAB_CREDIT) {
            if (mCountCoin != null) {
                String string = AppContext.getContext().getResources().getString(com.cyvenor.live.R.string.mgtv_live_bottom_name_cerdit) + ": " + LiveBalanceManager.getInstance().getBonus();
                mCountCoin.setText(string);
            }
        } else {
            if (mCountCoin != null) {
                String string = AppContext.getContext().getResources().getString(com.cyvenor.live.R.string.mgtv_live_bottom_name_gold) + ": " + LiveBalanceManager.getInstance().getBalance();
                mCountCoin.setText(string);
            }
        }
    }

    // 发送礼物接口的回调
    @WithTryCatchRuntime
    @Override
    public void callbackSendGift(@Nullable LiveGiftEntity entity, int type) {

        // The send result is reported with upload type 1 when a gift came back and 2 when it is
        // null, together with the send type; nothing is reported while liveSource is unset.
        if (liveSource != null) {
            String uploadType = entity == null ? "2" : "1";
            LiveReportConfig.reportSendGift(liveSource.cameraId, liveSource.activityId, uploadType, String.valueOf(type));//发送礼物上传点
        }
        updateBalanceText();

        // Only a non-null gift adds the sender's own chat line and posts CameraEvent(7), and the
        // chat line also needs liveSource.
        if (entity != null) {
            if (liveSource != null)
                createSelfGiftChat(entity);
            // 发送礼物成功事件
            sendEvent(new CameraEvent(7));
        }
    }

    // 礼物发送成功后发送自己的聊天消息
    @WithTryCatchRuntime
    private void createSelfGiftChat(@NonNull LiveGiftEntity entity) {
        // The chat entity is posted on the event bus as a LiveEvent(20); if createLiveChatEntity
        // returns null for a missing user, the event is still posted, carrying null.
        LiveEvent liveEventSend = new LiveEvent(20);
        liveEventSend.paramEntity = createLiveChatEntity(entity);
        EventBus.post(liveEventSend);
    }

    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSource) {
        // liveSource is required by the send branch of onClick and supplies the ids used for every
        // report; a null value here disables sending.
        this.liveSource = liveSource;
    }


    // 用户操作点击事件
    @WithTryCatchRuntime
    @Override
    public void onClick(View view) {
        // Sending needs a live source and a logged-in user; without login the login page opens and
        // nothing is sent.
        if (view.getId() == R.id.sendGif) {
            // 发送礼物
            if (liveSource == null)
                return;
            // 检查是否登陆
            if (!UserManager.isLogin()) {
                // 去登录
                new RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(getContext());
                return;
            }
            // The count is parsed from the displayed text, which is only ever set from GIFT_COUNTS
            // or to "1", so it stays a whole number.
            String sendCount = mSendGiftCount.getText().toString();
            LiveGiftEntity liveGiftEntity = null;
            int typeGift=-1;


            //竖屏判断条件
            if (mViewpager.getVisibility()==View.VISIBLE) {
                // Both layouts choose the same way: the gold tab sends goldGift with type 0, the
                // credit tab sends creditGift with type 1. These type values match
                // showBalanceDialog's meaning, not GiftSelectionListener's. If neither pager area
                // is visible, no gift is chosen and nothing is sent.
                if (currentTab==TAB_GOLD){
                    liveGiftEntity = goldGift;
                    typeGift = 0;
                }else  if (currentTab==TAB_CREDIT) {
                    liveGiftEntity = creditGift;
                    typeGift = 1;
                }

            }else if (lLandScape.getVisibility() == View.VISIBLE) {
                //横屏判断条件
                if (currentTab==TAB_GOLD){
                    liveGiftEntity = goldGift;
                    typeGift = 0;
                }else  if (currentTab==TAB_CREDIT) {
                    liveGiftEntity = creditGift;
                    typeGift = 1;
                }

            }


            // Nothing happens when no gift has been picked on the current tab.
            if (liveGiftEntity != null) {
                long totalSendBalance = 0; // 总消耗
                long totalSurplusBalance = 0; // 剩余亿豆/活跃值总数
                // Cost is count times the unit price in the tab's currency, checked against the
                // matching balance. Example: 10 gifts at a credit price of 5 cost 50; with a bonus
                // of 30 the credit shortage dialog opens and nothing is sent.
                if (typeGift == 1) {
                    totalSendBalance = Integer.parseInt(sendCount) * liveGiftEntity.credit_price;
                    totalSurplusBalance = LiveBalanceManager.getInstance().getBonus();
                } else if (typeGift == 0) {
                    totalSendBalance = Integer.parseInt(sendCount) * liveGiftEntity.price;
                    totalSurplusBalance = LiveBalanceManager.getInstance().getBalance();
                }

                //余额不足判断条件
                if (totalSurplusBalance < totalSendBalance) {
                    // The argument keeps the 0 for gold and 1 for credit meaning.
                    showBalanceDialog(typeGift); //通知活跃值/亿豆不足
                    return;
                }
                //发出网络请求赠送礼物
                presenter.sendGift(liveGiftEntity, typeGift, starUid, liveSource.chatFlag, liveSource.chatKey, liveSource.activityId, liveSource.cameraId, Integer.parseInt(sendCount));
                // The fly-in animation starts as soon as the request is made, without waiting for
                // callbackSendGift.
                giftHelper.startGiftViewAnim(liveGiftEntity.photo);
            }
        } else if (view.getId() == R.id.buymore) {
            // 购买更多
            int index = (int) mSendGiftCount.getTag() + 1;
            // 否则默认点击数量累加1
            if (index < 0) {
                index = 0;
            } else if (index >= GIFT_COUNTS.length) {
                index = GIFT_COUNTS.length - 1;
            }
            // Clamped to the array bounds, so repeated taps stop at the ends. Example: at index 6
            // (666) one tap shows 1314 at index 7, and a further tap computes 8, is clamped back
            // to 7 and stays at 1314.
            mSendGiftCount.setText(String.valueOf(GIFT_COUNTS[index]));
            mSendGiftCount.setTag(index);
            // 购买更少
        } else if (view.getId() == R.id.buyless) {
            // Stepping down from index 0 computes -1, which is clamped to 0, so the count never
            // drops below 1.
            int index = (int) mSendGiftCount.getTag() - 1;
            if (index < 0) {
                index = 0;
            } else if (index >= GIFT_COUNTS.length) {
                index = GIFT_COUNTS.length - 1;
            }
            mSendGiftCount.setText(String.valueOf(GIFT_COUNTS[index]));
            mSendGiftCount.setTag(index);
        } else if (view.getId() == R.id.bigCoin || view.getId() == R.id.countCoin || view.getId() == com.cyvenor.live.R.id.arrow) {
            // The coin icon, balance text and arrow all lead here: click code 28 is reported on
            // the gold tab and 27 on the credit tab, before the login check.
            if(currentTab==TAB_GOLD){
                LiveReportConfig.reportClick(liveSource == null ? "" : liveSource.cameraId, liveSource == null ? "" : liveSource.activityId, "28");
            }else{
                LiveReportConfig.reportClick(liveSource == null ? "" : liveSource.cameraId, liveSource == null ? "" : liveSource.activityId, "27");
            }

            // Logged-in users go to payment on the gold tab or to a web page on the credit tab,
            // using the tips URL from LiveBalanceManager when set or a built-in address otherwise;
            // others are sent to login.
            if (UserManager.isLogin()) {
                if(currentTab==TAB_GOLD){
                    //亿豆--调起pay sdk
                    RouterNavigation.navigationPay(liveSource == null ? "" : liveSource.activityId);
                }else{
                    // 跳转到h5提升活跃度
                    String url = (LiveBalanceManager.getInstance().getTips() != null) ? LiveBalanceManager.getInstance().getTips() : "https://app.mediasite.example/apprentice/#/taskCenter/UserTaskCenter";
                    new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", url).build().navigateFrom(getActivity());
                }
            } else {
                new RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(getContext());
            }
        } else {
            // Only a tap on the root view while the fragment is shown hides it; other clickable
            // views fall through here with no effect.
            if (view == getView() && isShow()) {
                hideGiftFragment();//增加判断view的判断
            }
        }
    }

    @WithTryCatchRuntime
    private void hideGiftFragment() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                // Commits at once and allows state loss, so the fragment is hidden right away even
                // if the activity has already saved its state.
                fm.beginTransaction().hide(LiveGiftFragment.this).commitNowAllowingStateLoss();
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Each time the panel appears, the balance is refreshed, the count goes back to index 0
        // (showing 1) and the star label is redrawn; the picked gifts are kept.
        if (visible && mCountCoin != null) {
            // 显示时需要刷新金额
            updateBalanceText();
            mSendGiftCount.setTag(0);
            mSendGiftCount.setText("1");
            updateSendStar();
        }

    }

    @WithTryCatchRuntime
    public boolean isShow() {
        return isFragmentVisible();
    }

    public List<LiveGiftEntity> getGiftList() {
        return giftList;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the landscape and portrait values switch layouts; any other orientation value
        // leaves the current layout unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            onLandScape();
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onPortrait();
        }
    }

    // 切换布局
    @WithTryCatchRuntime
    private void onPortrait() {
        if (getView() != null)
            getView().setBackgroundResource(com.teltenix.R.color.color_000000_50);
        // Hides every landscape view, restores the light portrait colors and shows the portrait
        // pager.
        lPortrait.setVisibility(View.VISIBLE);
        lLandScape.setVisibility(View.GONE);
        lLandScapeHead.setVisibility(View.GONE);
        mTabLayoutLandScape.setVisibility(View.GONE);
        mViewpager.setVisibility(View.VISIBLE);
        mOperation.setBackgroundResource(com.teltenix.R.color.color_v60_bg_primary);
        mDivider.setBackgroundResource(com.teltenix.R.color.color_v60_divider);
        mCountCoin.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_text_primary));
        mGiftopll.setBackgroundResource(R.drawable.bg_livegift_shape_ellipse);
        mSendGiftCount.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_text_primary));
        mStars.setBackgroundResource(com.teltenix.R.color.color_v60_bg_primary);
        mSendStar.setBackgroundResource(com.teltenix.R.color.color_v60_bg_primary);
        showStarList(true);//重置数据
        // currentTab is taken from the portrait pager, since the landscape pager may have been on
        // another page.
        currentTab = mViewpager.getCurrentItem();
        updateBalanceText();
    }

    @WithTryCatchRuntime
    private void onLandScape() {
        if (getView() != null)
            getView().setBackgroundResource(com.teltenix.R.color.transparent);
        lPortrait.setVisibility(View.GONE);
        // Landscape is the darker variant: the root background becomes transparent and panels use
        // the dark colors.
        lLandScape.setVisibility(View.VISIBLE);
        lLandScapeHead.setVisibility(View.VISIBLE);
        mTabLayoutLandScape.setVisibility(View.VISIBLE);
        mViewpager.setVisibility(View.GONE);
        mOperation.setBackgroundResource(com.teltenix.R.color.color_000000_70);
        mDivider.setBackgroundResource(com.rallerel.player.R.color.color_36393D);
        mCountCoin.setTextColor(getResources().getColor(R.color.color_cbcbcb));
        mGiftopll.setBackgroundResource(R.drawable.bg_livegift_shape_ellipse_dark);
        mSendGiftCount.setTextColor(getResources().getColor(R.color.color_cbcbcb));
        mStars.setBackgroundResource(com.teltenix.R.color.color_000000_70);
        mSendStar.setBackgroundResource(com.teltenix.R.color.color_000000_70);
        showStarList(true);//重置数据
        // Resyncs currentTab from the landscape pager so that sending and the balance text follow
        // the page now on screen.
        currentTab = mViewPagerLandScape.getCurrentItem();
        updateBalanceText();
    }

    /**
     * 显示或隐藏明星列表
     *
     * @param show
     */
    @WithTryCatchRuntime
    public void showStarList(boolean show) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Even when show is true, the strip needs more than one star, the same rule updateStarList
        // uses.
        mStars.setVisibility(show && stars.size() > 1 ? View.VISIBLE : View.GONE);
        mSendStar.setVisibility(show && stars.size() > 1 ? View.VISIBLE : View.GONE);
        // Run last so that a "stars" entry in the live config can still hide the strip after it
        // was shown above.
        checkHiddenIcon();
    }

    /**
     * 创建liveChatDataEntity消息对象
     */
    @WithTryCatchRuntime
    private LiveChatDataEntity createLiveChatEntity(@Nullable LiveGiftEntity liveGiftEntity) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Returns null when there is no logged-in user info or no gift, and createSelfGiftChat
        // then posts that null.
        if (userInfo == null || liveGiftEntity == null)
            return null;
        LiveChatDataEntity liveChatDataEntity = new LiveChatDataEntity();
        liveChatDataEntity.nickname = userInfo.nickname;
        liveChatDataEntity.uuid = userInfo.uuid;
        liveChatDataEntity.avatar = userInfo.getAvatar();
        // The chat type is 2 for a gift whose animType is 1 and 3 for all others.
        liveChatDataEntity.type = liveGiftEntity.animType == 1 ? 2 : 3;
        liveChatDataEntity.targetUuid = starUid;
        liveChatDataEntity.tip = getString(R.string.live_give_gift, starNickname);
        liveChatDataEntity.giftPhoto = liveGiftEntity.photo;
        liveChatDataEntity.productId = liveGiftEntity.gid;
        // The count is read again from the counter text, which still shows the value that was sent
        // unless it changed before the callback arrived.
        liveChatDataEntity.count = Integer.parseInt(mSendGiftCount.getText().toString());//礼物数量
        return liveChatDataEntity;
    }

    /**
     * 显示余额不足弹框
     */
    @WithTryCatchRuntime
    private void showBalanceDialog(int type) { //0:亿豆不足，1：活跃值不足
        AlertDialog2 build = new AlertDialog2(getActivity());
        String hint;
        int confirmResId;
        // Type 1 shows the credit shortage text and reports the c_nopointspop event; any other
        // type shows the gold text.
        if (type == 1) {
            hint = getString(com.cyvenor.live.R.string.tips_not_credit);
            confirmResId = com.cyvenor.live.R.string.confirm_recharge_credit;
            //点击赠送礼物余额不足时弹框上传点
            LiveEventReporter.report("c_nopointspop", "live_newLive", null);
        } else {
            hint = getString(R.string.tips_not_gold);
            confirmResId = R.string.confirm_recharge;
        }
        // The dialog's icon also follows the type, and cancel only closes it.
        build.setContent((CharSequence) hint).setConfirmText(confirmResId)
                .setCancelText(com.teltenix.R.string.cancel)
                .setIconRes(type == 1 ? R.drawable.liveroom_credit_dailog : R.drawable.liveroom_coin_dailog)
                .setCallback(new AlertDialog2.AlertDialogCallback(build) {

                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        // On confirm, gold shortages open payment without an activity id, while
                        // credit shortages report click code 26 and open the same task web page as
                        // the credit branch of onClick.
                        if (type == 0) {
                            RouterNavigation.navigationPay();
                        } else {
                            //点击该弹框去充值/提升上传点
                            LiveReportConfig.reportClick(liveSource == null ? "" : liveSource.cameraId, liveSource == null ? "" : liveSource.activityId, "26");
                            // 跳转到h5提升活跃度
                            String url = (LiveBalanceManager.getInstance().getTips() != null) ? LiveBalanceManager.getInstance().getTips() : "https://app.mediasite.example/apprentice/#/taskCenter/UserTaskCenter";
                            new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", url).build().navigateFrom(getActivity());
                        }
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();

                    }
                }).show();
    }

    @WithTryCatchRuntime
    public void updateLiveConfig(@NonNull LiveConfigEntity configEntity) {
        this.liveConfig = configEntity;
    }

    // 检查明星框隐藏状态
    @WithTryCatchRuntime
    private void checkHiddenIcon() {
        // With no config, or no hidden icons, the star strip keeps whatever visibility the caller
        // set.
        if (liveConfig == null || liveConfig.hiddenIcons == null || liveConfig.hiddenIcons.isEmpty())
            return;
        for (String hiddenIcon : liveConfig.hiddenIcons) {
            // Only the exact entry "stars" hides the strip; other entries are skipped.
            if (!TextUtils.equals(hiddenIcon, "stars"))
                continue;
            // Hiding goes through DialogUtils and can run more than once if "stars" appears more
            // than once, with the same result.
            DialogUtils.setViewVisibility(mStars, View.GONE);
            DialogUtils.setViewVisibility(mSendStar, View.GONE);
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_live_gift;
    }
}
