package com.cyvenor.ui.channel.selected;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.lifecycle.LifecycleListener;
import com.rallerel.imgo.widget.ScrollToTopable;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.ui.channel.feed.ChannelIndexCallback;
import com.cyvenor.ui.channel.presenter.ChannelFeedPresenter;
import com.cyvenor.ui.channel.presenter.ChannelIndexPresenter;
import com.cyvenor.ui.channel.refresh.RefreshAdPresenter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ChannelIndexFragment extends BaseFragment2 implements LifecycleListener, ScrollToTopable, ChannelHost, ChannelIndexCallback {
    /**
     * Each of the static parts below describes one method of this class for AspectJ. They are
     * filled in together by initJoinPoints.
     */
    private static JoinPoint.StaticPart callbackFeedJoinPoint = null;
    private static JoinPoint.StaticPart createInsertFeedJoinPoint = null;
    private static JoinPoint.StaticPart handleMsgJoinPoint = null;
    private static JoinPoint.StaticPart onInitializeUIJoinPoint = null;
    private static JoinPoint.StaticPart innerOnRefreshBeginJoinPoint = null;
    private static JoinPoint.StaticPart refreshChannelJoinPoint = null;
    private static JoinPoint.StaticPart resetChannelDataJoinPoint = null;
    private static JoinPoint.StaticPart onInitializeDataJoinPoint = null;
    private static JoinPoint.StaticPart onVisibleChangedJoinPoint = null;
    private static JoinPoint.StaticPart enableSecondFloorJoinPoint = null;
    private static JoinPoint.StaticPart isCurrentTabJoinPoint = null;
    private static JoinPoint.StaticPart updateMainUIJoinPoint = null;
    private static JoinPoint.StaticPart isCurrentUserPositionJoinPoint = null;
    private static JoinPoint.StaticPart onResumeJoinPoint = null;
    private static JoinPoint.StaticPart onStartJoinPoint = null;
    private static JoinPoint.StaticPart onPauseJoinPoint = null;
    private static JoinPoint.StaticPart onNightModeChangeJoinPoint = null;
    private static JoinPoint.StaticPart refreshCompleteJoinPoint = null;
    private static JoinPoint.StaticPart computeVerticalScrollOffsetJoinPoint = null;
    private static JoinPoint.StaticPart specialStyleJoinPoint = null;
    private static JoinPoint.StaticPart specialDefaultJoinPoint = null;
    private static JoinPoint.StaticPart onEventMessageJoinPoint = null;
    private static JoinPoint.StaticPart requestRefreshAdJoinPoint = null;
    private static JoinPoint.StaticPart handlerNomalStateJoinPoint = null;
    private static JoinPoint.StaticPart beginRefreshJoinPoint = null;
    private static JoinPoint.StaticPart twoLevelReleasedJoinPoint = null;
    private static JoinPoint.StaticPart twoLevelFinishJoinPoint = null;
    private static JoinPoint.StaticPart visibleTabJoinPoint = null;
    private static JoinPoint.StaticPart setViewPageTouchAllowedJoinPoint = null;
    private static JoinPoint.StaticPart resetTopLayoutJoinPoint = null;
    private static JoinPoint.StaticPart setRefreshLayoutTopPaddingJoinPoint = null;
    private static JoinPoint.StaticPart setTopShadowMaskAlphaJoinPoint = null;
    private static JoinPoint.StaticPart onHeaderMovingJoinPoint = null;
    private static JoinPoint.StaticPart setTranslationFloorYJoinPoint = null;
    private static JoinPoint.StaticPart closeSecondFloorJoinPoint = null;
    private static JoinPoint.StaticPart adPreLoadUrlJoinPoint = null;
    private static JoinPoint.StaticPart onStopJoinPoint = null;
    private static JoinPoint.StaticPart setUserVisibleHintJoinPoint = null;
    private static JoinPoint.StaticPart onHiddenChangedJoinPoint = null;
    private static JoinPoint.StaticPart onHandleMessageJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyViewJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;
    private static JoinPoint.StaticPart onActivityResultJoinPoint = null;
    private static JoinPoint.StaticPart scrollToTopJoinPoint = null;
    private static JoinPoint.StaticPart getFeedIndexJoinPoint = null;
    private static JoinPoint.StaticPart getColumFeedIndexJoinPoint = null;
    private static JoinPoint.StaticPart getNewsFeedDataJoinPoint = null;
    private static JoinPoint.StaticPart getChannelDataJoinPoint = null;
    private static JoinPoint.StaticPart getChannelIndexJoinPoint = null;
    private static JoinPoint.StaticPart getMgPetInfoJoinPoint = null;
    private static JoinPoint.StaticPart showMgKidJoinPoint = null;
    private static JoinPoint.StaticPart setChannelIndexJoinPoint = null;
    private static JoinPoint.StaticPart setNewsTabLayoutJoinPoint = null;
    private static JoinPoint.StaticPart findFocusItemForVideoPreviewJoinPoint = null;
    private static JoinPoint.StaticPart onScrollStateChangedJoinPoint = null;
    private static JoinPoint.StaticPart onScrolledJoinPoint = null;
    private static JoinPoint.StaticPart scrollToJoinPoint = null;
    private static JoinPoint.StaticPart updateUIColorJoinPoint = null;
    private static JoinPoint.StaticPart getCurrentUserVisibleJoinPoint = null;
    private static JoinPoint.StaticPart bannerExposuredJoinPoint = null;
    private static JoinPoint.StaticPart findExposuredItemViewJoinPoint = null;
    private static JoinPoint.StaticPart adapterToExposuredJoinPoint = null;
    private static JoinPoint.StaticPart onBackJoinPoint = null;
    private static JoinPoint.StaticPart setAdVisibleJoinPoint = null;
    private static JoinPoint.StaticPart isOpenSecondFloorJoinPoint = null;
    private static JoinPoint.StaticPart resetHeaderAlphaJoinPoint = null;
    private static JoinPoint.StaticPart isUseOperationPostionJoinPoint = null;
    private static JoinPoint.StaticPart isNewsNaviJoinPoint = null;
    private static JoinPoint.StaticPart startHuguSmallVideoJoinPoint = null;
    private static JoinPoint.StaticPart notityAutoUpdateJoinPoint = null;

    /**
     * May be null. Every use has to check it first, as callbackFeedBody does.
     */
    @Nullable
    ChannelIndexAdapter adapter;
    /**
     * Only one listener is kept. setChannelInfoListener replaces any earlier one.
     */
    @Nullable
    private ChannelInfoListener callback;
    public List<ChannelIndexEntity.NaviBean> naviList;

    /**
     * This field is created before indexPresenter, which receives it. The same instance is shared
     * by both.
     */
    private ChannelMessageHandler adapterListener = new ChannelMessageHandler(this);

    /**
     * The feed presenter gets this fragment as its callback. It writes feed rows into
     * renderDataList and renderDataList2 when callbackFeedBody runs.
     */
    private final ChannelFeedPresenter feedPresenter = new ChannelFeedPresenter(this);
    /**
     * This second list is passed alongside renderDataList to createFeedRenderData. Both must be
     * non-null when a feed response arrives.
     */
    List<RenderData> renderDataList2 = new ArrayList<>();

    /**
     * Gates callbackFeedBody. While this is false, feed responses are ignored, and the refresh
     * ends as unsuccessful.
     */
    private boolean feedPending = false;

    private final int channelPosition2 = 10;

    private boolean hasTopBanner = false;

    /**
     * A set, so adding the same id twice has no further effect.
     */
    private HashSet<Integer> exposedIds = new HashSet<>();
    /**
     * A set, so each id is held at most once however often it is added.
     */
    HashSet<Integer> exposedChannelIds = new HashSet<>();

    private SparseIntArray positionCache = new SparseIntArray();

    /**
     * adapterListener must already be assigned when this initializer runs, because field
     * initializers run in textual order. Moving this line above adapterListener would hand the
     * presenter null.
     */
    final ChannelIndexPresenter indexPresenter = new ChannelIndexPresenter(adapterListener);
    /**
     * This reads from indexPresenter, so it has to stay below that field. It holds the list object
     * the presenter returned at construction. If the presenter later replaces that list, this
     * field does not follow.
     */
    List<RenderData> renderDataList = indexPresenter.getRenderDataList();

    /**
     * Stays 0 until it is assigned a time in milliseconds.
     */
    long createTimeMillis = 0l;

    private RefreshAdPresenter refreshAdPresenter = new RefreshAdPresenter(this);

    private boolean canScroll = true;

    private boolean isAdShown = false;

    @FieldMeta
    protected boolean hasChannelFocus = false;

    /**
     * Holds -1 until a real position is stored.
     */
    private int currentPosition = -1;

    /**
     * Shared click handler for rendered items. Picture clicks and image items go to onListClick;
     * other single clicks go to doItemExtra.
     */
    private BaseRender.RenderClickListener renderCallback = new BaseRender.RenderClickListener() {
        @Override
        public void onPictureClick(ImageView view, ChannelIndexEntity.Img data) {
            onListClick(data);
        }

        @Override
        public void onSingleClick(View view, RenderData data) {
            // A click with no RenderData is ignored.
            if (data != null) {
                // Image items are handled through their item object. Any other item type is
                // handled with the whole RenderData, so doItemExtra can see fields beyond the
                // item.
                if (data.item instanceof ChannelIndexEntity.Img) {
                    onListClick(data.item);
                } else {
                    doItemExtra(data);
                }
            }

        }

        @Override
        public void dislike(int position, View showView) {
            // Feedback is offered only while canScroll is true. Otherwise the request is silently
            // dropped.
            if (canScroll) {
                FeedbackUtil.onFeebback(getContext(), getActivity(), position, (View) showView);
            }
        }

        @Override
        public void onLongClick(int position, View itemView) {
            // The position is resolved through the index presenter, so it must refer to that
            // presenter's item list. Any result that is not an image item is ignored.
            Object obj = indexPresenter.getItem(position);
            if (obj instanceof ChannelIndexEntity.Img) {
                ChannelIndexEntity.Img item = (ChannelIndexEntity.Img) obj;
                // The dislike dialog opens only for image items whose kind is "video". Writing the
                // literal first keeps a null kind from throwing.
                if ("video".equals(item.kind)) {
                    DislikeDialogHelper.showDialog(getActivity(), item, NPCollection.CollectionType.VIDEO, null, DislikeDialogHelper.CONDITION_FROM_NEWS_CHANNEL);
                }
            }

        }
    };

    /**
     * Builds the static join point descriptions for the woven methods of this class.
     */
    private static void initJoinPoints() {
        // In each method signature below, the modifier string is the Java modifier bit set: "1"
        // public, "2" private, "4" protected. Parameter types and names are colon-separated lists,
        // so both lists must have the same length and order as the real method. The declaring type
        // string must match this class's full name.
        Factory factory = new Factory("ChannelIndexFragment.java", ChannelIndexFragment.class);
        callbackFeedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "callbackFeed", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.cyvenor.net.entity.ChannelIndexEntity", "entity", "", "void"), 412);
        createInsertFeedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createInsertFeed", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.cyvenor.net.entity.ChannelIndexEntity:int", "entity:posion", "", "void"), 448);
        onStopJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onStop", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"), 910);
        setUserVisibleHintJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean",
                "isVisibleToUser", "", "void"), 918);
        onHiddenChangedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onHiddenChanged", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean", "hidden",
                "", "void"), 927);
        onHandleMessageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onHandleMessage", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "android.os.Message",
                "msg", "", "void"), 936);
        onDestroyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroyView", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1092);
        onDestroyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"), 1107);
        onActivityResultJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onActivityResult", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 1118);
        scrollToTopJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "scrollToTop", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"), 1149);
        getFeedIndexJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getFeedIndex", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1161);
        getColumFeedIndexJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getColumFeedIndex", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1172);
        handleMsgJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleMsg", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.cyvenor.ui.channel.msg.ChannelMsgEntity", "msgEntity", "", "void"), 461);
        getNewsFeedDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getNewsFeedData", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1251);
        getChannelDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getChannelData", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1324);
        getChannelIndexJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getChannelIndex", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1344);
        getMgPetInfoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getMgPetInfo", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int:int", "start:end",
                "", "void"), 1535);
        showMgKidJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showMgKid", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.rallerel.player.bean.YeahPetInfoEntity", "entity", "", "void"), 1578);
        setChannelIndexJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setChannelIndex", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "boolean:java.lang.String", "isCachedData:finalUrl", "", "void"), 1621);
        setNewsTabLayoutJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setNewsTabLayout", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1818);
        findFocusItemForVideoPreviewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "findFocusItemForVideoPreview", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "",
                "", "void"), 1940);
        onScrollStateChangedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onScrollStateChanged", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int",
                "newState", "", "void"), 2042);
        onScrolledJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onScrolled", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int", "dy", "", "void"),
                2091);
        onInitializeUIJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onInitializeUI", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "", "void"), 655);
        scrollToJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "scrollTo", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int", "position", "",
                "void"), 2128);
        updateUIColorJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateUIColor", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2209);
        getCurrentUserVisibleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getCurrentUserVisible", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "",
                "boolean"), 2239);
        bannerExposuredJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "bannerExposured", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "int:java.lang.Object:java.lang.Object", "curNum:data:holder", "", "void"), 2246);
        findExposuredItemViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "findExposuredItemView", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "",
                "void"), 2284);
        adapterToExposuredJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "adapterToExposured", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.cyvenor.ui.channel.common.bean.RenderData:int", "renderData:pos", "", "boolean"), 2338);
        isCurrentTabJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "isCurrentTab", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "boolean"),
                2371);
        updateMainUIJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateMainUI", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2376);
        isCurrentUserPositionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "isCurrentUserPosition", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "",
                "boolean"), 2384);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"), 2395);
        innerOnRefreshBeginJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "innerOnRefreshBegin", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "",
                "void"), 681);
        onStartJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onStart", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"), 2405);
        onPauseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPause", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"), 2411);
        onNightModeChangeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onNightModeChange", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.rallerel.imgo.nightmode.SkinModel", "newskin", "", "void"), 2423);
        refreshCompleteJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "refreshComplete", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean", "success",
                "", "void"), 2435);
        computeVerticalScrollOffsetJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "computeVerticalScrollOffset", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "",
                "", "int"), 2472);
        specialStyleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "specialStyle", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "boolean"),
                2485);
        specialDefaultJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "specialDefault", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "boolean"),
                2495);
        onEventMessageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onEventMessage", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.rallerel.imgo.mgevent.base.BaseEvent", "event", "", "void"), 2501);
        requestRefreshAdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "requestRefreshAd", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2593);
        handlerNomalStateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handlerNomalState", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean",
                "isDraging", "", "void"), 2602);
        refreshChannelJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshChannel", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                699);
        beginRefreshJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "beginRefresh", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2612);
        twoLevelReleasedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "twoLevelReleased", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2622);
        twoLevelFinishJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "twoLevelFinish", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2640);
        visibleTabJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "visibleTab", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean", "visible", "",
                "void"), 2656);
        setViewPageTouchAllowedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setViewPageTouchAllowed", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean",
                "enable", "", "void"), 2667);
        resetTopLayoutJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "resetTopLayout", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int",
                "placePlaceholderHeight", "", "void"), 2680);
        setRefreshLayoutTopPaddingJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setRefreshLayoutTopPadding", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int",
                "topHeight", "", "void"), 2686);
        setTopShadowMaskAlphaJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setTopShadowMaskAlpha", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "float",
                "alpha", "", "void"), 2715);
        onHeaderMovingJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onHeaderMoving", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int:float:boolean",
                "offset:percent:isDraging", "", "void"), 2728);
        setTranslationFloorYJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setTranslationFloorY", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "int:com.cyvenor.ui.channel.selected.SelectedFragment", "offset:fragment", "", "void"), 2764);
        resetChannelDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "resetChannelData", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                710);
        closeSecondFloorJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "closeSecondFloor", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2782);
        adPreLoadUrlJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "adPreLoadUrl", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "java.lang.String",
                "url", "", "boolean"), 2797);
        onBackJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBack", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "boolean"), 2807);
        setAdVisibleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setAdVisible", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean", "visible", "",
                "void"), 2821);
        isOpenSecondFloorJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isOpenSecondFloor", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "",
                "boolean"), 2833);
        resetHeaderAlphaJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "resetHeaderAlpha", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "float", "alpha", "",
                "void"), 2843);
        isUseOperationPostionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "isUseOperationPostion", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "",
                "boolean"), 2856);
        isNewsNaviJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isNewsNavi", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "boolean"),
                2901);
        startHuguSmallVideoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startHuguSmallVideo", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "java.lang.String", "channelId", "", "void"), 2992);
        notityAutoUpdateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "notityAutoUpdate", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                3009);
        onInitializeDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onInitializeData", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "android.os.Bundle",
                "savedInstanceState", "", "void"), 740);
        onVisibleChangedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onVisibleChanged", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean", "visible",
                "", "void"), 792);
        enableSecondFloorJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "enableSecondFloor", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                881);
    }

    /**
     * Replaces the previous listener rather than adding another. Passing a new listener drops the
     * old one.
     */
    public void setChannelInfoListener(@NonNull ChannelInfoListener listener) {
        callback = listener;
    }

    /**
     * 栏目 Feed 流更请求
     */
    static final void callbackFeedBody(ChannelIndexFragment fragment, ChannelIndexEntity entity, JoinPoint joinPoint) {
        // When no feed load is pending, the response is dropped without touching any list, and the
        // refresh is closed as a failure. A late or repeated response therefore cannot add rows
        // after feeding has stopped.
        if (!fragment.feedPending) {
            fragment.refreshComplete(false);
            return;
        }
        // addUniqueKey is applied only to a non-null entity. A null response goes into
        // createFeedRenderData as null, and refreshComplete is still reached.
        ChannelIndexEntity uniqueEntity = entity != null ? ChannelIndexEntity.addUniqueKey(entity) : null;
        // The copy holds the rows as they were before createFeedRenderData receives the live list.
        // That earlier snapshot, not the live list, is what the adapter is given below.
        List<RenderData> currentList = new ArrayList<>(fragment.renderDataList);
        fragment.feedPresenter.createFeedRenderData(uniqueEntity, fragment.renderDataList, fragment.renderDataList2);
        // The adapter may be absent, for example before the view is built. The render lists are
        // updated either way, but nothing is pushed to the view in that case.
        if (fragment.adapter != null) {
            fragment.adapter.updateData(currentList, true);
        }
        // 若数据返回为空,即代表没有数据了
        if (!fragment.feedPresenter.isMoreFeedData()) {
            // Clearing the flag sends every later response to the early return at the top of this
            // method. Feeding stays off until something sets feedPending back to true.
            fragment.feedPending = false;
            fragment.sendMessage(1, false);
        }
        // Success depends only on whether an entity arrived. A non-null entity that carries no new
        // rows still counts as success, and a null entity always reports failure.
        fragment.refreshComplete(entity != null);
    }
}
