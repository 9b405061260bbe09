/*
 * Shows a gift-sending panel for an audio live room. It has two gift pages, one priced in credit
 * and one in gold, shown in a portrait pager or a landscape pager depending on orientation. The
 * presenter delivers gift lists through callbackGift, which splits them into the shared giftData
 * lists that both pager adapters read; the pages report the user's pick back through
 * GiftSelectListener. On send, onClick takes the selected entity for the current tab and compares
 * count times unit price with the matching balance from AudioLiveBalanceManager, then either opens
 * a top-up dialog or asks the presenter to send. tabIndex is the shared state that links tab
 * selection, the balance label and the cost check. giftData is created by ensureGiftData, which
 * onInitializeUI calls; onInitializeData does not create it itself.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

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
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.AlertDialog2;
import com.rallerel.imgo.mgevent.bus.EventBus;
import route.Router.RouterBuilder;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.cyvenor.ui.audioroom.report.AudioLiveReporter;
import com.cyvenor.ui.audioroom.report.LiveDialogStatReporter;
import com.cyvenor.ui.audioroom.detail.adapter.AudioLiveGiftStarAdapter;
import com.cyvenor.ui.audioroom.detail.adapter.AudioLiveLandScapeTabeAdpater;
import com.cyvenor.ui.audioroom.detail.adapter.GiftPagerAdapter2;
import com.cyvenor.ui.audioroom.detail.mvp.AudioLiveGiftPresenter;
import com.cyvenor.ui.audioroom.detail.mvp.AudioLiveGiftView;
import com.cyvenor.ui.audioroom.manager.AudioLiveBalanceManager;
import com.cyvenor.ui.audioroom.utils.AudioLiveSenderGiftHelper;
import com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftNewEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.widget.ViewPagerNoScroll;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that acts as the view side of AudioLiveGiftPresenter and handles every click inside its
 * layout through a single onClick.
 */
public class AudioLiveGiftFragment extends BaseFragment2 implements View.OnClickListener, AudioLiveGiftView {

    /**
     * Payment type passed to presenter.sendGift and showBalanceDialog; the local type in onClick
     * is set to this when tabIndex is 1.
     */
    public static final int TYPE_GOLD = 0;
    /**
     * Payment type used for the first pager page (tabIndex 0); its value 1 is also compared
     * directly against tabIndex in the coin-tap branch of onClick.
     */
    public static final int TYPE_CREDIT = 1;
    /**
     * Allowed send quantities for the plus and minus buttons. mSendGiftCount's tag holds the
     * current index into this array and its text holds the value at that index; for example, tag 2
     * shows "30", and pressing buymore moves to index 3 and shows "66".
     */
    private static final int[] GIFT_COUNTS = new int[]{1, 10, 30, 66, 99, 520, 666, 1314};
    @BindView(R.id.sendGiftCount)
    TextView mSendGiftCount;
    @BindView(R.id.sendGif)
    Button mSendGif;
    @BindView(R.id.buymore)
    ImageView mBuymore;
    @BindView(R.id.buyless)
    ImageView mBuyless;
    @BindView(R.id.viewpager)
    ViewPagerNoScroll mViewpager;
    @BindView(R.id.stars)
    RecyclerView mStars;
    @BindView(R.id.ivTabLayoutPortrait)
    SmartTabLayout mPortraitTabLayout;
    @BindView(R.id.operation)
    RelativeLayout mOperation;
    @BindView(R.id.countCoin)
    TextView mCountCoin;
    @BindView(R.id.bigCoin)
    ImageView mBigCoin;
    @BindView(R.id.cursor)
    LinearLayout mCursor;
    @BindView(R.id.sendStar)
    TextView mSendStar;
    @BindView(R.id.lPortrait)
    View lPortrait;
    @BindView(R.id.lLandScape)
    View lLandScape;
    @BindView(R.id.lLandScapeHead)
    View lLandScapeHead;
    @BindView(R.id.viewpagerLandScape)
    ViewPagerNoScroll mViewPagerLandScape;
    @BindView(R.id.ivTabLayoutLandScape)
    SmartTabLayout mTabLayoutLandScape;
    @BindView(com.cyvenor.push.R.id.divider)
    View mDivider;
    @BindView(R.id.giftopll)
    LinearLayout mGiftopll;
    @BindView(R.id.giftHorizontal)
    RecyclerView mGiftHorizontal;
    /**
     * Built with this fragment as its view, so callbackGift and callbackSendGift arrive back on
     * this instance.
     */
    private final AudioLiveGiftPresenter presenter = new AudioLiveGiftPresenter(this);
    /**
     * The same list instance is handed to starAdapter, so clear plus addAll followed by
     * notifyDataSetChanged is enough to refresh the star row.
     */
    private final List<StarListEntity.StarEntity> starList = new ArrayList<>();
    /**
     * 0 selects the credit page and 1 the gold page; it is written by both pager listeners and by
     * the orientation handlers.
     */
    int tabIndex;
    LiveSourceEntity sourceEntity;
    PortraitTabAdapter portraitTabAdapter;
    LandScapeTabAdapter landScapeTabAdapter;
    /**
     * Recipient of the gift. It is set by callbackStarList or requestGiftList and is compared by
     * requestGiftList to skip repeated fetches.
     */
    private String targetUuid;
    private String targetName;
    /**
     * Unfiltered list from the last callbackGift, including null or negative-priced entries;
     * getGiftList exposes it.
     */
    private List<LiveGiftEntity> giftList;
    private AudioLiveGiftStarAdapter starAdapter;
    private AudioLiveLandScapeTabeAdpater landScapeAdapter;
    private GiftPagerAdapter2 pagerAdapter;
    private AudioLiveSenderGiftHelper giftHelper;
    /**
     * Holder shared by both pager adapters. Its gold and credit lists are cleared and refilled in
     * place so the adapters keep pointing at the same list objects.
     */
    private LiveGiftNewEntity giftData;
    /**
     * Selections reported by the gift pages through GiftSelectListener; onClick reads goldGift on
     * tab 1 and creditGift on tab 0.
     */
    private LiveGiftEntity goldGift, creditGift;
    /**
     * Stored by updateLiveConfig and read only by checkHiddenIcon.
     */
    private LiveConfigEntity liveConfig;

    public static AudioLiveGiftFragment newInstance() {
        return new AudioLiveGiftFragment();
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        // A tap on the root view, outside the inner controls, reaches the last branch of onClick
        // and hides the panel while it is shown.
        if (getView() != null) getView().setOnClickListener(this);
        mSendGif.setOnClickListener(this);
        mBuyless.setOnClickListener(this);
        mBuymore.setOnClickListener(this);
        mOperation.setOnClickListener(this);
        mCountCoin.setOnClickListener(this);
        mBigCoin.setOnClickListener(this);
        contentView.findViewById(com.cyvenor.live.R.id.arrow).setOnClickListener(this);
        // Creates giftData here so the adapters built in onInitializeData receive a non-null
        // holder.
        ensureGiftData();
    }

    private void ensureGiftData() {
        // Only builds a holder when none exists, so later calls from callbackGift keep the
        // instance the adapters already hold.
        if (giftData == null) {
            giftData = new LiveGiftNewEntity();
            // Empty gold and credit lists let the adapters and callbackGift use them without null
            // checks before any gift list arrives.
            giftData.data = new LiveGiftNewEntity.DataBean();
            giftData.data.gold = new ArrayList<>();
            giftData.data.credit = new ArrayList<>();
            giftData.data.gold.clear();
            giftData.data.credit.clear();
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // The order of the titles fixes the page index: position 0 is the credit title and
        // position 1 is the gold title, which matches tabIndex.
        List<Integer> tabs = new ArrayList<>();
        tabIndex = 0;
        tabs.add(com.cyvenor.live.R.string.mgtv_live_score_gift_title);
        tabs.add(com.cyvenor.live.R.string.mgtv_live_gold_gift_title);
        // Each adapter gets its own GiftSelectListener, but both write into this same fragment.
        pagerAdapter = new GiftPagerAdapter2(getChildFragmentManager(), giftData, tabs, new GiftSelectListener(this));
        mViewpager.setAdapter(pagerAdapter);
        portraitTabAdapter = new PortraitTabAdapter(getActivity(), tabs);
        mPortraitTabLayout.setCustomTabView(portraitTabAdapter);
        mPortraitTabLayout.setViewPager(mViewpager);
        // The portrait tab listener highlights the tab, records tabIndex, swaps the big coin icon,
        // reports the click and then refreshes the label. The refresh comes last because the label
        // text depends on the new tabIndex.
        mPortraitTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (portraitTabAdapter != null) portraitTabAdapter.selectTabColor(i);
                tabIndex = i;
                if (tabIndex == 0) {
                    mBigCoin.setImageResource(R.drawable.liveroom_credit_big);
                    AudioLiveReporter.reportClick(sourceEntity == null ? "" : sourceEntity.cameraId, sourceEntity == null ? "" : sourceEntity.activityId, "24");
                } else {
                    mBigCoin.setImageResource(R.drawable.liveroom_coin_big);
                    AudioLiveReporter.reportClick(sourceEntity == null ? "" : sourceEntity.cameraId, sourceEntity == null ? "" : sourceEntity.activityId, "25");
                }
                refreshBalanceText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        landScapeTabAdapter = new LandScapeTabAdapter(getActivity(), tabs);
        landScapeAdapter = new AudioLiveLandScapeTabeAdpater(getChildFragmentManager(), giftData, new GiftSelectListener(this));
        mViewPagerLandScape.setAdapter(landScapeAdapter);
        mTabLayoutLandScape.setCustomTabView(landScapeTabAdapter);
        mTabLayoutLandScape.setViewPager(mViewPagerLandScape);
        // The landscape tab listener mirrors the portrait one, except that it recolors the tabs
        // after the balance refresh.
        mTabLayoutLandScape.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tabIndex = i;
                if (tabIndex == 0) {
                    mBigCoin.setImageResource(R.drawable.liveroom_credit_big);
                    AudioLiveReporter.reportClick(sourceEntity == null ? "" : sourceEntity.cameraId, sourceEntity == null ? "" : sourceEntity.activityId, "24");
                } else {
                    mBigCoin.setImageResource(R.drawable.liveroom_coin_big);
                    AudioLiveReporter.reportClick(sourceEntity == null ? "" : sourceEntity.cameraId, sourceEntity == null ? "" : sourceEntity.activityId, "25");
                }
                refreshBalanceText();
                if (landScapeTabAdapter != null) landScapeTabAdapter.selectTabColor(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        mStars.setLayoutManager(layoutManager);
        starAdapter = new AudioLiveGiftStarAdapter(starList,
                LayoutInflater.from(getActivity()));
        mStars.setAdapter(starAdapter);
        // At this point starList is usually still empty, so this normally hides the star row until
        // callbackStarList fills it.
        updateStarList();


        // Applies the initial orientation layout; both handlers also reset tabIndex from their own
        // pager's current page.
        if (AudioSceneLiveUtils.isLandscape()) {
            onLandScape();
        } else {
            onPortrait();
        }
        giftHelper = new AudioLiveSenderGiftHelper(getActivity());
        // Index 0 into GIFT_COUNTS, meaning a count of 1. The tag must hold an Integer before
        // buymore or buyless cast it.
        mSendGiftCount.setTag(0);
        // Resets both pagers to the credit page and highlights it. selectTabColor only recolors
        // tab views that createTabView has already built.
        mViewpager.setCurrentItem(0);
        portraitTabAdapter.selectTabColor(0);
        mViewPagerLandScape.setCurrentItem(0);
        landScapeTabAdapter.selectTabColor(0);
    }

    @WithTryCatchRuntime
    private void updateStarList() {
        // 无数据或者只有一个明星时，隐藏赠送明星列表
        if (starList.isEmpty() || starList.size() == 1) {
            // With zero or one star there is no recipient choice to show, so both the list and the
            // label are hidden.
            mStars.setVisibility(View.GONE);
            mSendStar.setVisibility(View.GONE);
        } else {
            mStars.setVisibility(View.VISIBLE);
            mSendStar.setVisibility(View.VISIBLE);
            // The adapter is refreshed only in the visible branch; a hidden list is refreshed the
            // next time this branch runs.
            starAdapter.notifyDataSetChanged();
            updateSendStar();
        }
    }

    @WithTryCatchRuntime
    private void updateSendStar() {
        // Guards against running after the host activity is closing, because this is also called
        // from onVisibleChanged.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mSendStar == null) {
            return;
        }
        // getActStar chooses the highlighted star from starList; if none is chosen, the label is
        // hidden.
        StarListEntity.StarEntity starEntity = AudioSceneLiveUtils.getActStar(starList);
        if (starEntity == null) {
            mSendStar.setVisibility(View.GONE);
            return;
        }
        // Orientation is read from the activity's current configuration to pick text colors that
        // suit the light or dark background.
        boolean isLandscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mSendStar.setVisibility(View.VISIBLE);
        mSendStar.setTextColor(getResources().getColor(isLandscape ? com.teltenix.R.color.base_middle_gray : com.teltenix.R.color.color_v60_text_primary));
        // Two spaces are prepended to the nickname. The span then colors the last
        // nickName.length() characters; for example, with source length 20 and nickname "Ann", it
        // spans 17 to 20.
        String source = AppContext.getContext()
                .getResources().getString(R.string.live_give_gift, "  " + starEntity.nickName);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(source);
        builder.setSpan(new ForegroundColorSpan(AppContext.getContext()
                        .getResources().getColor(isLandscape ? com.teltenix.R.color.white : R.color.live_send_star)),
                source.length() - starEntity.nickName.length(), source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSendStar.setText(builder);

    }

    @WithTryCatchRuntime
    public void callbackStarList(@Nullable StarListEntity starListEntity) {
        // Null or empty input returns early, leaving the previous starList and target untouched.
        if (starListEntity == null || starListEntity.list == null || starListEntity.list.isEmpty()) {
            return;
        }
        starList.clear();
        starList.addAll(starListEntity.list);
        // The target changes only when a highlighted star is found; this sets targetUuid without
        // fetching gifts.
        StarListEntity.StarEntity starEntity = AudioSceneLiveUtils.getActStar(starListEntity);
        if (starEntity != null) {
            targetUuid = starEntity.uid;
            targetName = starEntity.nickName;
        }
        // When the fragment is not resumed, only the data is stored. The views catch up later
        // through showStarList in the orientation handlers or updateSendStar in onVisibleChanged.
        if (isResumed()) {
            updateStarList();
        }
    }

    @WithTryCatchRuntime
    public void requestGiftList(@Nullable StarListEntity.StarEntity starEntity) {
        // A null star is ignored; otherwise this delegates with its uid and nickname.
        if (starEntity == null) {
            return;
        }
        requestGiftList(starEntity.uid, starEntity.nickName);
    }

    @WithTryCatchRuntime
    public void requestGiftList(@Nullable String targetUuid, @Nullable String targetName) {
        // An empty uid is ignored, and so is a uid equal to the current target. For that reason, a
        // uid already set by callbackStarList does not trigger a fetch here.
        if (TextUtils.isEmpty(targetUuid)) {
            return;
        }
        if (TextUtils.equals(this.targetUuid, targetUuid)) {
            return;
        }
        // The target is stored before the request so callbackSendGift and createLiveChatEntity use
        // the new recipient.
        this.targetUuid = targetUuid;
        this.targetName = targetName;

        if (this.targetUuid != null) {
            presenter.requestGiftList(this.targetUuid);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void callbackGift(@Nullable List<LiveGiftEntity> entities) {
        // Creates the holder if this callback arrives before onInitializeUI has run.
        ensureGiftData();
        this.giftList = entities;
        if (entities != null) {
            // A null or empty list leaves both pages as they were, but the adapters below are
            // still notified.
            if (entities.size() > 0) {
                giftData.data.gold.clear();
                // 只取价格不小于0的
                for (LiveGiftEntity entity : entities) {
                    if (entity == null || entity.price < 0) {
                        continue;
                    }
                    giftData.data.gold.add(entity);
                }
                giftData.data.credit.clear();
                // 只取价格不小于0的
                for (LiveGiftEntity entity : entities) {
                    if (entity == null || entity.credit_price < 0) {
                        continue;
                    }
                    giftData.data.credit.add(entity);
                }
            }
        }
        // Both adapters read the same giftData, so both are told to redraw after the lists change.
        if (landScapeAdapter != null) {
            landScapeAdapter.notifyDataSetChanged();
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void callbackSendGift(@Nullable LiveGiftEntity entity, int count) {
        if (sourceEntity != null) {
            // The report flags "2" when no entity came back and "1" otherwise, along with the sent
            // count as text.
            AudioLiveReporter.reportSendGift(sourceEntity.cameraId, sourceEntity.activityId, entity == null ? "2" : "1", String.valueOf(count));
        }
        // The balance label is refreshed whether or not the send returned an entity.
        refreshBalanceText();
        if (entity != null) {
            if (sourceEntity != null) {
                // The local chat line needs a source entity, while the camera event is posted for
                // any returned entity.
                createSelfGiftChat(entity);
            }
            sendEvent(new CameraEvent(7));
        }
    }

    /**
     * Builds the balance label for the current tab: tab 0 shows the credit name with getCoins(),
     * and any other tab shows the gold name with getBalance(). mCountCoin can be null before view
     * binding, so both branches check it.
     */
    final void refreshBalanceText() {
        if (tabIndex == 0) {//券
            if (mCountCoin != null) {
                // 余额：多少券
                String text = AppContext.getContext().getResources().getString(com.cyvenor.live.R.string.mgtv_live_bottom_name_cerdit) + ": " + AudioLiveBalanceManager.getInstance().getCoins();
                mCountCoin.setText(text);
            }
        } else {
            if (mCountCoin != null) {//金币
                String text = AppContext.getContext().getResources().getString(com.cyvenor.live.R.string.mgtv_live_bottom_name_gold) + ": " + AudioLiveBalanceManager.getInstance().getBalance();
                mCountCoin.setText(text);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        int ID = v.getId();
        if (ID == R.id.sendGif) {
            // Sending needs a live source for the chat flag, chat key and ids passed to the
            // presenter, so nothing happens without one.
            if (sourceEntity == null) {
                return;
            }
            // A logged-out user is sent to the login route and no gift is sent.
            if (!UserManager.isLogin()) {
                RouterBuilder builder = new RouterBuilder();
                builder.withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(getContext());
                return;
            }
            // The count comes from the displayed text, which the buymore and buyless handlers and
            // onVisibleChanged keep set to a value from GIFT_COUNTS.
            String giftNum = mSendGiftCount.getText().toString();
            int type = -1;
            LiveGiftEntity entity = null;
            // 第0页为券礼物，第1页为金币礼物
            if (mViewpager.getVisibility() == View.VISIBLE) {
                if (tabIndex == 1) {
                    entity = goldGift;
                    type = TYPE_GOLD;
                } else if (tabIndex == 0) {
                    entity = creditGift;
                    type = TYPE_CREDIT;
                }
            } else {
                if (lLandScape.getVisibility() == View.VISIBLE) {
                    if (tabIndex == 1) {
                        entity = goldGift;
                        type = TYPE_GOLD;
                    } else if (tabIndex == 0) {
                        entity = creditGift;
                        type = TYPE_CREDIT;
                    }
                }
            }

            if (entity != null) {
                // Cost is count times the unit price for the current type, checked against the
                // matching balance. For example, 10 gifts at credit_price 5 cost 50 credit; with
                // getCoins() at 40 the dialog opens and the send is skipped.
                long costCoins = 0;
                long balance = 0;
                if (type == TYPE_CREDIT) {
                    costCoins = Integer.parseInt(giftNum) * entity.credit_price;
                    balance = AudioLiveBalanceManager.getInstance().getCoins();
                } else if (type == TYPE_GOLD) {
                    costCoins = Integer.parseInt(giftNum) * entity.price;
                    balance = AudioLiveBalanceManager.getInstance().getBalance();
                }
                if (balance < costCoins) {
                    showBalanceDialog(type);
                    return;
                }
                // Passes the parsed count and the current target. The fly animation starts right
                // away, without waiting for callbackSendGift.
                presenter.sendGift(entity, type, targetUuid, sourceEntity.chatFlag, sourceEntity.chatKey, sourceEntity.activityId, sourceEntity.cameraId, Integer.parseInt(giftNum));
                giftHelper.startGiftViewAnim(entity.photo);
            }
        } else if (ID == R.id.buymore) {
            // Moves to the next quantity and clamps the index to 0 through 7; at index 7 (1314)
            // another press keeps 1314.
            int pos = (Integer) mSendGiftCount.getTag() + 1;
            pos = pos < 0 ? 0 : pos >= GIFT_COUNTS.length ? GIFT_COUNTS.length - 1 : pos;
            mSendGiftCount.setText(String.valueOf(GIFT_COUNTS[pos]));
            mSendGiftCount.setTag(pos);
        } else if (ID == R.id.buyless) {
            // Moves to the previous quantity with the same clamp, so at index 0 the count stays 1.
            int pos = (Integer) mSendGiftCount.getTag() - 1;
            pos = pos < 0 ? 0 : pos >= GIFT_COUNTS.length ? GIFT_COUNTS.length - 1 : pos;
            mSendGiftCount.setText(String.valueOf(GIFT_COUNTS[pos]));
            mSendGiftCount.setTag(pos);
        } else if (ID == R.id.bigCoin || ID == R.id.countCoin || ID == com.cyvenor.live.R.id.arrow) {
            // Reports the coin tap with a code chosen by tabIndex, then routes a logged-in user
            // either to the pay screen or to a web page. A logged-out user goes to login instead.
            if (tabIndex == TYPE_CREDIT) {
                AudioLiveReporter.reportClick(sourceEntity == null ? "" : sourceEntity.cameraId, sourceEntity == null ? "" : sourceEntity.activityId, "28");
            } else {
                AudioLiveReporter.reportClick(sourceEntity == null ? "" : sourceEntity.cameraId, sourceEntity == null ? "" : sourceEntity.activityId, "27");
            }
            if (UserManager.isLogin()) {
                if (tabIndex == TYPE_CREDIT) {//金币
                    RouterNavigation.navigationPay(sourceEntity == null ? "" : sourceEntity.activityId);
                } else {//券
                    // The URL is the manager's token when it is non-null; otherwise a fixed
                    // default page is opened.
                    String tokenUrl = AudioLiveBalanceManager.getInstance().getToken() != null ? AudioLiveBalanceManager.getInstance().getToken() :
                            "https://app.portal.example/apprentice/#/taskCenter/UserTaskCenter";
                    RouterBuilder builder = new RouterBuilder();
                    builder.withPath("/mgtv/WebActivity").withString("url", tokenUrl).build().navigateFrom(getActivity());
                }
            } else {
                RouterBuilder builder = new RouterBuilder();
                builder.withPath("/mglogin/ImgoLoginActivity").build().navigateFrom(getContext());
            }
        } else if (v == getView() && isShow()) {
            hideSelf();
        }
    }

    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable LiveSourceEntity sourceEntity) {
        // Stored as given, including null. A null source disables sending, send reporting and the
        // local chat line.
        this.sourceEntity = sourceEntity;
    }

    private void hideSelf() {
        // Skipped while the activity is finishing. Otherwise the fragment is hidden immediately,
        // and state loss is allowed so the hide still commits after the state has been saved.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().hide(this).commitNowAllowingStateLoss();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Each time the panel becomes visible, it refreshes the balance, resets the count to index
        // 0 showing "1", and rebuilds the star label. The mCountCoin check skips this until views
        // are bound.
        if (visible) {
            if (mCountCoin != null) {
                refreshBalanceText();
                mSendGiftCount.setTag(0);
                mSendGiftCount.setText("1");
                updateSendStar();
            }
        }
    }

    /**
     * 是否显示中
     */
    @WithTryCatchRuntime
    public boolean isShow() {
        // Delegates to the base class's visibility flag; onClick uses it to decide whether a
        // background tap hides the panel.
        return isFragmentVisible();
    }

    //获取礼物列表
    public List<LiveGiftEntity> getGiftList() {
        // Returns the raw list from the last callbackGift, which is null before any callback.
        return giftList;
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait switch layouts; any other orientation value leaves the
        // current layout as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandScape();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onPortrait();
        }

    }

    @WithTryCatchRuntime
    private void onPortrait() {
        // Switches to the portrait look: dimmed root background, portrait pager shown and
        // landscape parts hidden, with light theme colors.
        if (getView() != null) getView().setBackgroundResource(com.teltenix.R.color.color_000000_50);
        lPortrait.setVisibility(View.VISIBLE);
        lLandScape.setVisibility(View.GONE);
        lLandScapeHead.setVisibility(View.GONE);
        mTabLayoutLandScape.setVisibility(View.GONE);
        mViewpager.setVisibility(View.VISIBLE);
        mOperation.setBackgroundResource(com.teltenix.R.color.color_v60_bg_primary);

        //先恢复最初配置，再通过判断配置的图标是否可显需要重新刷新一下
        mDivider.setBackgroundResource(com.teltenix.R.color.color_v60_divider);
        mCountCoin.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_text_primary));
        mGiftopll.setBackgroundResource(R.drawable.bg_livegift_shape_ellipse);
        mSendGiftCount.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_text_primary));


        mStars.setBackgroundResource(com.teltenix.R.color.color_v60_bg_primary);
        mSendStar.setBackgroundResource(com.teltenix.R.color.color_v60_bg_primary);

        // Passing true still hides the star row when there is at most one star or when the config
        // hides it.
        showStarList(true);

        // tabIndex is reset from the portrait pager, because the landscape pager may have been on
        // a different page.
        tabIndex = mViewpager.getCurrentItem();
        refreshBalanceText();
    }

    @WithTryCatchRuntime
    private void onLandScape() {
        // Switches to the landscape look: transparent root, landscape layout and head shown,
        // portrait pager hidden, with dark colors.
        if (getView() != null) getView().setBackgroundResource(com.teltenix.R.color.transparent);
        lPortrait.setVisibility(View.GONE);
        lLandScape.setVisibility(View.VISIBLE);
        lLandScapeHead.setVisibility(View.VISIBLE);
        mTabLayoutLandScape.setVisibility(View.VISIBLE);
        mViewpager.setVisibility(View.GONE);
        mOperation.setBackgroundResource(com.teltenix.R.color.color_000000_70);

        //先恢复最初配置，再通过判断配置的图标是否可显需要重新刷新一下
        mDivider.setBackgroundResource(com.rallerel.player.R.color.color_36393D);
        mCountCoin.setTextColor(getResources().getColor(R.color.color_cbcbcb));
        mGiftopll.setBackgroundResource(R.drawable.bg_livegift_shape_ellipse_dark);
        mSendGiftCount.setTextColor(getResources().getColor(R.color.color_cbcbcb));


        mStars.setBackgroundResource(com.teltenix.R.color.color_000000_70);
        mSendStar.setBackgroundResource(com.teltenix.R.color.color_000000_70);

        showStarList(true);


        // tabIndex follows the landscape pager's page so the balance label and cost check match
        // the visible tab.
        tabIndex = mViewPagerLandScape.getCurrentItem();
        refreshBalanceText();
    }


    @WithTryCatchRuntime
    public void showStarList(final boolean show) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The row is visible only when show is true and there is more than one star to choose
        // from.
        mStars.setVisibility(show && starList.size() > 1 ? View.VISIBLE : View.GONE);
        mSendStar.setVisibility(show && starList.size() > 1 ? View.VISIBLE : View.GONE);
        // Runs after the visibility is set, so a "stars" entry in the live config overrides it and
        // hides the row.
        checkHiddenIcon();
    }

    //创建一个礼物聊天实体类
    @WithTryCatchRuntime
    private LiveChatDataEntity createLiveChatEntity(@Nullable LiveGiftEntity liveGiftEntity) {
        // Returns null when there is no logged-in user info or no gift; createSelfGiftChat then
        // posts an event whose data is null.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return null;
        }
        if (liveGiftEntity == null) {
            return null;
        }
        LiveChatDataEntity entity = new LiveChatDataEntity();
        entity.nickname = userInfo.nickname;//本地记录昵称
        entity.uuid = userInfo.uuid;
        entity.avatar = userInfo.getAvatar();
        //礼物
        entity.type = liveGiftEntity.animType == 1 ? 2 : 3;

        entity.targetUuid = targetUuid;
        // Uses the same format string as the star label, but with targetName and without the two
        // leading spaces.
        entity.tip = getString(R.string.live_give_gift, targetName);//本地记录赠送目标名称
        entity.giftPhoto = liveGiftEntity.photo;
        entity.productId = liveGiftEntity.gid;
        // The count is read from the displayed text at the moment the send callback arrives.
        entity.count = Integer.parseInt(mSendGiftCount.getText().toString());
        return entity;
    }

    // 发送礼物后，在聊天室增加一条本地消息
    @WithTryCatchRuntime
    private void createSelfGiftChat(@NonNull LiveGiftEntity liveGiftEntity) {
        // Wraps the local chat entry in an AudioRoomEvent of type 20 and posts it on the app's
        // EventBus.
        AudioRoomEvent audioRoomEvent = new AudioRoomEvent(20);
        audioRoomEvent.data = createLiveChatEntity(liveGiftEntity);
        EventBus.post(audioRoomEvent);
    }

    /**
     * 打赏余额不足
     */
    @WithTryCatchRuntime
    private void showBalanceDialog(int type) {
        AlertDialog2 alertDialog2 = new AlertDialog2(getActivity());
        String title = "";
        int okTextId;
        // The credit path picks credit texts and also logs a dialog stat; every other type uses
        // the gold texts.
        if (type == TYPE_CREDIT) {
            title = getString(com.cyvenor.live.R.string.tips_not_credit);
            okTextId = com.cyvenor.live.R.string.confirm_recharge_credit;
            LiveDialogStatReporter.report("c_nopointspop", "live_newLive", null);
        } else {
            title = getString(R.string.tips_not_gold);
            okTextId = R.string.confirm_recharge;
        }
        // The dialog icon follows the same type split as the texts.
        alertDialog2.setContent(title).setConfirmText(okTextId).setCancelText(com.teltenix.R.string.cancel).setIcon(type == TYPE_CREDIT ? R.drawable.liveroom_credit_dailog : R.drawable.liveroom_coin_dailog).setCallback(new AlertDialog2.AlertDialogCallback(alertDialog2) {
            @Override
            public void onConfirm() {
                super.onConfirm();
                // Confirming with TYPE_GOLD opens the pay screen. Any other type reports a click
                // and opens the web page at the token URL, or at the default when the token is
                // null.
                if (type == TYPE_GOLD) {
                    //金币不足,去充值
                    RouterNavigation.navigationPay();
                } else {//券不足,去获取券
                    AudioLiveReporter.reportClick(sourceEntity == null ? "" : sourceEntity.cameraId, sourceEntity == null ? "" : sourceEntity.activityId, "26");
                    String tokenUrl = AudioLiveBalanceManager.getInstance().getToken() != null ? AudioLiveBalanceManager.getInstance().getToken() :
                            "https://app.portal.example/apprentice/#/taskCenter/UserTaskCenter";
                    RouterBuilder builder = new RouterBuilder();
                    builder.withPath("/mgtv/WebActivity").withString("url", tokenUrl).build().navigateFrom(getActivity());

                }

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        }).show();
    }

    @WithTryCatchRuntime
    public void updateLiveConfig(@NonNull LiveConfigEntity data) {
        // Only stores the config; it takes effect the next time showStarList runs checkHiddenIcon.
        liveConfig = data;
    }

    @WithTryCatchRuntime
    private void checkHiddenIcon() {
        // Any entry equal to "stars" hides both the star list and its label; other entries are
        // ignored.
        if (liveConfig != null && liveConfig.hiddenIcons != null && !liveConfig.hiddenIcons.isEmpty()) {
            for (String hidden : liveConfig.hiddenIcons) {
                if (TextUtils.equals(hidden, "stars")) {
                    DialogUtils.setViewVisibility(mStars, View.GONE);
                    DialogUtils.setViewVisibility(mSendStar, View.GONE);
                }
            }
        }
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    protected int obtainLayoutResourceId() {
        // Layout inflated by the base class; it supplies every view bound above.
        return R.layout.fragment_audio_live_gift;
    }

    /**
     * Builds the portrait tab views for SmartTabLayout from string resource ids and keeps them by
     * position so selectTabColor can recolor them later.
     */
    class PortraitTabAdapter implements SmartTabLayout.TabProvider {
        private List<Integer> titles;
        private Map<Integer, View> tabViews = new HashMap<>();
        private Context context;

        public PortraitTabAdapter(Context activity, List<Integer> titles) {
            this.titles = titles;
            this.context = activity;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            // Each tab is inflated from a shared tab layout and sized to wrap its content.
            View tabIcon = LayoutInflater.from(context).inflate(R.layout.item_upgc_homepage_tab, container, false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tabIcon.setLayoutParams(params);
            TextView mTvTitle = tabIcon.findViewById(com.cyvenor.apm.R.id.tvTitle);
            FrameLayout.LayoutParams mTvTitleFl = (FrameLayout.LayoutParams) mTvTitle.getLayoutParams();
            // Adds 12dp of margin on each side of the title, giving the wrap-content tabs their
            // spacing.
            mTvTitleFl.rightMargin = ScreenUtil.dip2px(AppContext.getContext(), 12.0f);
            mTvTitleFl.leftMargin = ScreenUtil.dip2px(AppContext.getContext(), 12.0f);
            mTvTitle.setLayoutParams(mTvTitleFl);
            mTvTitle.setTextSize(14);
            mTvTitle.setGravity(Gravity.CENTER);
            mTvTitle.setText(AppContext.getContext().getResources().getString(titles.get(position)));
            // Keyed by position, so recreating a tab replaces the earlier view for that position.
            tabViews.put(position, tabIcon);
            return tabIcon;
        }

        /**
         * Gives the tab at index the primary title color and every other cached tab a grey color.
         */
        void selectTabColor(int index) {
            for (Map.Entry<Integer, View> entry : tabViews.entrySet()) {
                View iconView = entry.getValue();
                if (iconView == null) {
                    continue;
                }
                TextView mTvTitle = iconView.findViewById(com.cyvenor.apm.R.id.tvTitle);
                if (mTvTitle == null) {
                    return;
                }
                if (entry.getKey() == index) {
                    mTvTitle.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.skin_color_title_text_primary));
                } else {
                    mTvTitle.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_888888));
                }
            }
        }
    }

    /**
     * Landscape variant of the tab provider: each tab has a fixed size of 100 by 35 dp, and the
     * selected tab is white instead of the primary title color.
     */
    class LandScapeTabAdapter implements SmartTabLayout.TabProvider {
        private List<Integer> titles;
        private Map<Integer, View> tabViews = new HashMap<>();
        private Context context;

        public LandScapeTabAdapter(Context activity, List<Integer> titles) {
            this.titles = titles;
            this.context = activity;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View tabIcon = LayoutInflater.from(context).inflate(R.layout.item_upgc_homepage_tab, container, false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The fixed dp size is converted to pixels through ScreenUtil.dip2px before being
            // applied.
            params.height = ScreenUtil.dip2px(AppContext.getContext(), 35F);
            params.width = ScreenUtil.dip2px(AppContext.getContext(), 100F);
            tabIcon.setLayoutParams(params);
            TextView mTvTitle = tabIcon.findViewById(com.cyvenor.apm.R.id.tvTitle);
            mTvTitle.setTextSize(14);
            mTvTitle.setGravity(Gravity.CENTER);
            mTvTitle.setText(AppContext.getContext().getResources().getString(titles.get(position)));
            tabViews.put(position, tabIcon);
            return tabIcon;
        }

        public void selectTabColor(int index) {
            for (Map.Entry<Integer, View> entry : tabViews.entrySet()) {
                View iconView = entry.getValue();
                if (iconView == null) {
                    continue;
                }
                TextView mTvTitle = iconView.findViewById(com.cyvenor.apm.R.id.tvTitle);
                if (mTvTitle == null) {
                    return;
                }
                if (entry.getKey() == index) {
                    mTvTitle.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_FFFFFF));
                } else {
                    mTvTitle.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_888888));
                }
            }
        }
    }

    /**
     * Holds the fragment through a WeakReference, so gift pages that keep this listener do not
     * keep a destroyed fragment alive. Once the fragment has been collected, selections are
     * ignored.
     */
    private static class GiftSelectListener implements GiftHost {

        private WeakReference<AudioLiveGiftFragment> fragmentRef;

        public GiftSelectListener(AudioLiveGiftFragment fragment) {
            fragmentRef = new WeakReference<AudioLiveGiftFragment>(fragment);
        }

        @Override
        public void onGiftSelected(int type, LiveGiftEntity entity) {
            // The selected entity is written into one of the fragment's two selection fields,
            // depending on the reported type.
            if (fragmentRef.get() != null) {
                if (type == TYPE_GOLD) {
                    fragmentRef.get().creditGift = entity;
                } else if (type == TYPE_CREDIT)
                    fragmentRef.get().goldGift = entity;
            }
        }
    }
}
