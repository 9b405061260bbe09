/*
 * Shows the user's gift package in a live room and sends a chosen package gift to a chosen
 * recipient. Each time the fragment becomes visible it asks the presenter for the package.
 * callbackUserGift then fills the shared gift list, restores or picks the selected gift, and feeds
 * both the portrait pager and the landscape list. The selected gift, recipient and count are
 * shared fields. The send button and count controls all read them. A send result may post a chat
 * message on the event bus and hides the fragment. Screen-state changes from the activity view
 * model switch the layout between full screen (landscape) and portrait.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beacon.SharedMessage;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import com.google.gson.Gson;
import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.rallerel.oversea.architecture.ui.BaseFragment;
import com.rallerel.oversea.live.erlang.gift.adapter.ErlangLandGiftAdapter;
import com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveStarAdapter;
import com.rallerel.oversea.live.erlang.gift.adapter.ErlangPortGiftVpAdapter;
import com.rallerel.oversea.live.erlang.gift.mvp.ErlangGiftPackagePresenter;
import com.rallerel.oversea.live.erlang.gift.mvp.ErlangGiftPackageView;
import com.rallerel.oversea.live.erlang.gift.widget.ErlangDynamicHeightViewPager;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils;
import com.rallerel.oversea.live.erlang.mqtt.ErlangLiveMqttMessage;
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.erlang.widget.orientation.ScreenState;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;

import java.util.ArrayList;
import java.util.List;

import notch.NotchHelper.NotchInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import base.ErlangSimpleItemClickListener;
import androidx.viewpager.widget.ViewPager;

import resources.R;

import ui.host.FragmentHost;

/**
 * 礼物包裹界面
 */
public class ErlangGiftPackageFragment extends BaseFragment implements ErlangGiftPackageView, View.OnClickListener {
    public static final String TAG = "ErlangGiftPackageFragment";
    /**
     * Argument keys written by create and read back in onCreate, where a missing value becomes an
     * empty string.
     */
    public static final String CAMERA_KEY = "camera_key";
    public static final String ACTIVITY_KEY = "activity_key";

    /**
     * Preference flag that showVirtualTips sets, so that the virtual-gift tips dialog appears at
     * most once.
     */
    public static final String VIRTUAL_TIPS_KEY = "live_virtual_show_tips";

    public RecyclerView starRecycler;
    public ErlangDynamicHeightViewPager portraitGiftPager;
    public RecyclerView landGiftRecycler;
    public RelativeLayout emptyContainer;
    public LinearLayout cursorContainer;
    public View firstDivider, thirdDivider;
    public TextView packageTitleText;

    public LinearLayout contentContainer;

    public ImageView closeIcon;
    public Button buyGiftButton, sendGiftButton;
    public View transparentView;

    public FrameLayout lessButton, moreButton;
    public TextView giftNumText;


    /**
     * Bus for outgoing messages. It is assigned in onCreate and used by hideSelf and
     * createSelfGiftChat, so neither may run before onCreate.
     */
    public BeaconSender<SharedMessage> eventBus;
    public ErlangGiftPackagePresenter presenter;

    public String cameraId;
    public String activityId;

    /**
     * May be set by setFullScreen before the views exist; onInitializeUI passes it to relayout so
     * the first layout matches the current screen state.
     */
    public boolean fullScreen;

    /**
     * Filled by setStarData, but it reaches the star adapter only at the end of callbackUserGift.
     */
    public final List<ErlangMgNightLiveGiftEntity.UserListBean> starUsers = new ArrayList<>();

    /**
     * One list instance shared by both gift adapters; callbackUserGift clears and refills it
     * rather than replacing it.
     */
    public final List<ErlangPackageGiftEntity.Gift> packageGifts = new ArrayList<>();

    public ErlangLiveStarAdapter starAdapter;

    public ErlangLandGiftAdapter landGiftAdapter;

    public ErlangPortGiftVpAdapter portGiftAdapter;

    /**
     * The gift that sendGift and the count controls act on. It can be null until the user taps a
     * gift or callbackUserGift picks one, and it is cleared when a send result reports none left.
     */
    public ErlangPackageGiftEntity.Gift selectedGift;

    /**
     * Recipient of a send. It defaults to the first star user, changes through StarItemListener,
     * and becomes an empty id in sendGift when null.
     */
    public ErlangMgNightLiveGiftEntity.UserListBean selectedUser;

    public FragmentHost listener;

    /**
     * Index of the portrait pager page, used to highlight the matching cursor dot.
     */
    public int selectedCursor;

    /**
     * Number to send. The plus and minus buttons keep it between 1 and 999, but the keyboard
     * dialog can set any value other than -1, which is why sendGift checks it again.
     */
    public int giftCount = 1;

    public ErlangSoftKeyboardDialog softKeyboardDialog;

    public ErlangLiveGiftTipsDialog tipsDialog;

    public ErlangLiveViewModel viewModel;

    /**
     * When non-empty, updateGiftLists copies these entries into matching package gifts on each
     * callbackUserGift, together with vipDrawTip.
     */
    public List<ErlangLiveChatDataEntity.VipDrawGift> vipDrawGifts = new ArrayList<>();

    public String vipDrawTip;

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        // Keeps the cursor dots in step with the page the user swipes to.
        @Override
        public void onPageSelected(int position) {
            selectedCursor = position;
            refreshCurrentCursor();
        }
    };

    public final ErlangSoftKeyboardDialog.VisibilityListener dialogListener = new ErlangSoftKeyboardDialog.VisibilityListener() {
        @Override
        @WithTryCatchRuntime
        public void onDialogVisible(boolean visible) {
            // The fragment hides while the number keyboard dialog is open, passing false so no
            // gift fragment is requested. It shows again on dismiss.
            if (visible) {
                hideSelf(false);
            } else {
                showSelf();
                // -1 means no value was entered, so the count stays as it was. Entering 20 sets
                // giftCount and the label to 20.
                int value = softKeyboardDialog.getValueFromDialog();
                if (value != -1) {
                    giftCount = value;
                    giftNumText.setText(String.valueOf(value));
                }
            }
        }
    };

    @WithTryCatchRuntime
    public boolean isShow() {
        return isVisibleToUser();
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    @WithTryCatchRuntime
    public static ErlangGiftPackageFragment create(String cameraId, String activityId) {
        ErlangGiftPackageFragment giftPackageFragment = new ErlangGiftPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CAMERA_KEY, cameraId);
        bundle.putString(ACTIVITY_KEY, activityId);
        giftPackageFragment.setArguments(bundle);
        return giftPackageFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        // Views must be bound before any listener is set, and the adapters must exist before
        // relayout, which dereferences them.
        super.onInitializeUI(contentView, savedInstanceState);

        onBindViews(contentView);

        closeIcon.setOnClickListener(this);
        sendGiftButton.setOnClickListener(this);
        lessButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        giftNumText.setOnClickListener(this);
        buyGiftButton.setOnClickListener(this);
        transparentView.setOnClickListener(this);

        //初始化礼物主播头像列表
        starAdapter = new ErlangLiveStarAdapter();
        // The star list is horizontal; a tap only changes selectedUser through StarItemListener.
        starAdapter.setOnItemClickListener(new StarItemListener(this));
        starRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        starRecycler.setAdapter(starAdapter);

        //初始化横屏礼物列表
        landGiftAdapter = new ErlangLandGiftAdapter();
        landGiftAdapter.setItemClickListener(new ErlangSimpleItemClickListener<ErlangPackageGiftEntity.Gift>() {
            @WithTryCatchRuntime
            @Override
            public void onItemClick(ErlangPackageGiftEntity.Gift data) {
                // Gifts with sendStatus 0 cannot be selected; the previous selection stays.
                if (data.sendStatus == 0) {
                    ToastUtils.showBottomResourceToast(R.string.erl_disallow_send_gift);
                    return;
                }
                selectedGift = data;
                landGiftAdapter.notifySelect(data);
                if (data.isVirtual == 1) {
                    showVirtualTips();
                }
                // A gift whose maxSingle is 1 forces the count back to 1, for example from 5 to 1,
                // and checkMaxSingle then blocks changing it.
                if (selectedGift != null && selectedGift.maxSingle == 1) {
                    if (giftNumText != null) {
                        giftNumText.setText("1");
                        giftCount = 1;
                    }
                }
            }
        });
        landGiftRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        landGiftRecycler.setAdapter(landGiftAdapter);

        //初始化竖屏化礼物列表
        portGiftAdapter = new ErlangPortGiftVpAdapter();
        // Same rules as the landscape handler, except that no highlight call is made on the pager
        // adapter here.
        portGiftAdapter.setListener(new ErlangPortGiftVpAdapter.GiftClickListener() {
            @WithTryCatchRuntime
            @Override
            public void onGiftClick(ErlangPackageGiftEntity.Gift gift) {
                if (gift.sendStatus == 0) {
                    ToastUtils.showBottomResourceToast(R.string.erl_disallow_send_gift);
                    return;
                }
                selectedGift = gift;
                if (gift.isVirtual == 1) {
                    showVirtualTips();
                }
                if (selectedGift != null && selectedGift.maxSingle == 1) {
                    if (giftNumText != null) {
                        giftNumText.setText("1");
                        giftCount = 1;
                    }
                }
            }
        });
        portraitGiftPager.setScrollEnabled(true);
        portraitGiftPager.setAdapter(portGiftAdapter);
        // The page listener is added once, since onInitializeUI runs once per view.
        portraitGiftPager.addOnPageChangeListener(pageChangeListener);

        //根据 是否全屏 重新布局
        relayout(fullScreen);
    }

    @Override
    @WithTryCatchRuntime
    public int obtainLayoutResourceId() {
        return R.layout.my_erlang_gift_package_layout;
    }

    private void onBindViews(View view) {
        closeIcon = view.findViewById(R.id.close);
        starRecycler = view.findViewById(R.id.star_recycler);
        portraitGiftPager = view.findViewById(R.id.portrait_gift_vp);
        cursorContainer = view.findViewById(R.id.cursor_ll);
        landGiftRecycler = view.findViewById(R.id.land_gift_recycler);
        sendGiftButton = view.findViewById(R.id.send_gift);
        lessButton = view.findViewById(R.id.less);
        moreButton = view.findViewById(R.id.more);
        giftNumText = view.findViewById(R.id.gift_num);

        contentContainer = view.findViewById(R.id.content_container);
        emptyContainer = view.findViewById(R.id.empty_container);
        buyGiftButton = view.findViewById(R.id.buy_gift_btn);
        firstDivider = view.findViewById(R.id.divider1);
        thirdDivider = view.findViewById(R.id.divider3);
        transparentView = view.findViewById(R.id.transparent_view);
        packageTitleText = view.findViewById(R.id.my_package_title);
    }

    @Override
    @WithTryCatchRuntime
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Each time the fragment becomes visible the package is requested again, so counts reflect
        // earlier sends.
        if (visible) {
            requestGift();
        }
    }

    /**
     * 重新布局
     *
     * @param isLand 是否横屏
     */
    @WithTryCatchRuntime
    public void relayout(boolean isLand) {

        // The screen-state observer can call this before the views are bound; with no pager there
        // is nothing to lay out yet.
        if (portraitGiftPager == null) {
            return;
        }

        // Landscape uses the horizontal recycler; portrait uses the paged grid with its cursor
        // dots. Only one is visible at a time, and the current selection is re-highlighted in
        // whichever one is shown.
        if (isLand) {

            //隐藏复用的礼物列表
            portraitGiftPager.setVisibility(View.GONE);
            cursorContainer.setVisibility(View.GONE);

            //设置数据展示
            landGiftRecycler.setVisibility(View.VISIBLE);
            landGiftAdapter.adjustUI(true);
            if (selectedGift != null) {
                landGiftAdapter.notifySelect(selectedGift);
            }

        } else {

            //显示复用的礼物列表
            portraitGiftPager.setVisibility(View.VISIBLE);
            cursorContainer.setVisibility(View.VISIBLE);

            //设置数据展示
            landGiftRecycler.setVisibility(View.GONE);
            if (selectedGift != null) {
                portGiftAdapter.notifyAllAdapter(selectedGift);
            }

        }
        // The star list, empty view, gift list and title all get orientation-specific sizes after
        // the visibility switch.
        thirdDivider.setVisibility(isLand ? View.GONE : View.VISIBLE);
        starAdapter.adjustUi(isLand);
        //平行视图需要重新设置间距
        adjustStarRecycler(isLand);
        adjustEmptyView(isLand);
        adjustGiftRecyclerMargin(isLand);
        adjustOtherView(isLand);
    }

    /**
     * 调整星斗列表
     *
     * @param isLand 是否横屏
     */
    @WithTryCatchRuntime
    private void adjustStarRecycler(boolean isLand) {
        LinearLayout.LayoutParams starRecyclerLayoutParams = (LinearLayout.LayoutParams) starRecycler.getLayoutParams();
        // Landscape with a notch gives dp_30, landscape without one gives dp_20, and portrait
        // gives dp_10. The same value goes on both sides.
        int margin = isLand ?
                (NotchInfo.hasNotch ?
                        ErlangSceneLiveUtils.getResourceDimension(R.dimen.dp_30) :
                        ErlangSceneLiveUtils.getResourceDimension(R.dimen.dp_20)) :
                ErlangSceneLiveUtils.getResourceDimension(R.dimen.dp_10);
        starRecyclerLayoutParams.leftMargin = margin;
        starRecyclerLayoutParams.rightMargin = margin;
        starRecycler.setLayoutParams(starRecyclerLayoutParams);
    }

    /**
     * 调整emptyContainer高度
     *
     * @param isLand 是否横屏
     */
    @WithTryCatchRuntime
    private void adjustEmptyView(boolean isLand) {
        LinearLayout.LayoutParams emptyContainerLayoutParam = (LinearLayout.LayoutParams) emptyContainer.getLayoutParams();
        emptyContainerLayoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The placeholder is shorter in landscape (dp_183) than in portrait (dp_340).
        emptyContainerLayoutParam.height = ErlangSceneLiveUtils.getResourceDimension(isLand ? R.dimen.dp_183 : R.dimen.dp_340);
        emptyContainer.setLayoutParams(emptyContainerLayoutParam);

    }

    /**
     * 调整礼物列表的间距
     *
     * @param isLand 是否横屏
     */
    public final void adjustGiftRecyclerMargin(boolean isLand) {
        // Only the landscape margin is set; in portrait the recycler is hidden, so its margin is
        // left untouched.
        if (isLand) {
            LinearLayout.LayoutParams giftRecyclerLayoutParams = (LinearLayout.LayoutParams) landGiftRecycler.getLayoutParams();
            giftRecyclerLayoutParams.leftMargin = NotchInfo.hasNotch ?
                    ErlangSceneLiveUtils.getResourceDimension(R.dimen.dp_30) :
                    ErlangSceneLiveUtils.getResourceDimension(R.dimen.dp_20);
            landGiftRecycler.setLayoutParams(giftRecyclerLayoutParams);
        }
    }

    /**
     * 调整包裹标题的左间距
     *
     * @param isLand 是否横屏
     */
    @WithTryCatchRuntime
    private void adjustOtherView(boolean isLand) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) packageTitleText.getLayoutParams();
        // Landscape uses the same notch-dependent left margin as the gift list; portrait uses
        // dp_15.
        params.leftMargin = isLand
                ? (NotchInfo.hasNotch ? ErlangSceneLiveUtils.getResourceDimension(R.dimen.dp_30) : ErlangSceneLiveUtils.getResourceDimension(R.dimen.dp_20))
                : ErlangSceneLiveUtils.getResourceDimension(R.dimen.dp_15);
        packageTitleText.setLayoutParams(params);
    }

    /**
     * 设置主播数据
     *
     * @param list 主播数据
     */
    @WithTryCatchRuntime
    public void setStarData(List<ErlangMgNightLiveGiftEntity.UserListBean> list) {
        // A null or empty list leaves no users and a null recipient. Otherwise the first user
        // becomes the default recipient.
        starUsers.clear();
        selectedUser = null;
        if (list != null && list.size() != 0) {
            starUsers.addAll(list);
            selectedUser = starUsers.get(0);
        }
        if (starAdapter != null) {
            // The adapter highlight is reset to position 0 even when the list is empty; the
            // adapter's data is only replaced later in callbackUserGift.
            starAdapter.setSelectedPosition(0);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    @WithTryCatchRuntime
    public void onClick(View v) {
        int id = v.getId();
        // Closing, tapping the buy button or tapping the transparent area all hide this fragment
        // and request the regular gift fragment.
        if (id == R.id.close || id == R.id.buy_gift_btn || id == R.id.transparent_view) {
            hideSelf(true);
        } else if (id == R.id.send_gift) {
            sendGift();
        } else if (id == R.id.less) {
            // The count controls work only for a selectable gift whose maxSingle is not 1.
            if (!checkMaxSingle()) {
                return;
            }
            reduceOne();
        } else if (id == R.id.more) {
            if (!checkMaxSingle()) {
                return;
            }
            increaseOne();
        } else if (id == R.id.gift_num) {
            if (!checkMaxSingle()) {
                return;
            }
            showInputDialog();
        }
    }

    public final boolean checkMaxSingle() {
        // Returns false and shows a toast when no usable gift is selected, or when the gift allows
        // only one at a time. Otherwise it returns true.
        if (null == selectedGift || selectedGift.sendStatus == 0) {
            ToastUtils.showBottomResourceToast(R.string.erl_not_select_number_gift);
            return false;
        }
        if (selectedGift.maxSingle == 1) {
            ToastUtils.showLongBottomResourceToast(R.string.erl_live_can_not_send_more);
            return false;
        }
        return true;
    }

    /**
     * 显示软键盘弹窗
     */
    @WithTryCatchRuntime
    private void showInputDialog() {
        // The dialog is created lazily, only once a context exists, and is then reused.
        if (null == softKeyboardDialog && getContext() != null) {
            softKeyboardDialog = new ErlangSoftKeyboardDialog(getContext(), dialogListener);
        }
        if (null != softKeyboardDialog) {
            softKeyboardDialog.show();
        }
    }

    @WithTryCatchRuntime
    private void increaseOne() {
        // The upper bound of 999 applies only to the plus button.
        if (giftCount < 999) {
            giftCount++;
            giftNumText.setText(String.valueOf(giftCount));
        }
    }

    @WithTryCatchRuntime
    private void reduceOne() {
        // The count never drops below 1 through the minus button.
        if (giftCount > 1) {
            giftCount--;
            giftNumText.setText(String.valueOf(giftCount));
        }
    }

    @WithTryCatchRuntime
    private void sendGift() {
        // Checks run in order: a gift is selected, the count is at least 1, and the count does not
        // exceed the owned num. With num 3 and a count of 5, the not-enough toast is shown and
        // nothing is sent.
        if (null == selectedGift) {
            ToastUtils.showBottomResourceToast(R.string.erl_not_select_gift);
            return;
        }
        if (giftCount < 1) {
            ToastUtils.showBottomResourceToast(R.string.erl_gift_num_is_incorrect);
            return;
        }
        if (giftCount > selectedGift.num) {
            ToastUtils.showBottomResourceToast(R.string.erl_gift_num_is_not_enough);
            return;
        }
        String userId = selectedUser != null ? selectedUser.id : "";
        if (presenter != null) {
            // The result arrives later through sendGiftResult.
            presenter.sendGiftFromPackage(cameraId, activityId, selectedGift.giftId, giftCount, userId);
        }
    }

    @WithTryCatchRuntime
    private void refreshGift() {
        if (portGiftAdapter != null) {
            portGiftAdapter.notifyDataSetChanged();
        }
        if (landGiftAdapter != null) {
            landGiftAdapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    private void refreshCurrentCursor() {
        // Returns without recoloring when the index has no dot. For example, index 3 with only 2
        // dots, or no dots because there is a single page.
        int count = cursorContainer.getChildCount();
        if (count <= selectedCursor) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View child = cursorContainer.getChildAt(i);
            child.setBackgroundColor(getResources().getColor(i == selectedCursor ? R.color.color_FFFFFF : R.color.color_live_gift_cursor_unselected));
        }
    }

    @WithTryCatchRuntime
    private ErlangPackageGiftEntity.Gift queryGift() {
        for (ErlangPackageGiftEntity.Gift element : packageGifts) {
            if (element.sendStatus == 1) {
                return element;
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    private void createCursorView() {
        if (cursorContainer == null) {
            return;
        }
        // Old dots are always removed first. Dots are added only when the pager has at least two
        // pages: one 4x2 dp dot per page with a 2 dp gap.
        cursorContainer.removeAllViews();
        if (portGiftAdapter == null) {
            return;
        }
        int viewPageCount = portGiftAdapter.getCount();
        if (viewPageCount <= 1) {
            return;
        }
        for (int i = 0; i < viewPageCount; i++) {
            View cursorView = new SkinnableView(getContext());
            cursorView.setBackgroundColor(getResources().getColor(R.color.color_live_gift_cursor_unselected));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.toPixelsFromDp(getContext(), 4),
                    ScreenUtil.toPixelsFromDp(getContext(), 2));
            layoutParams.rightMargin = ScreenUtil.toPixelsFromDp(getContext(), 2);
            cursorContainer.addView(cursorView, layoutParams);
        }
        refreshCurrentCursor();
    }

    @Override
    @WithTryCatchRuntime
    public void sendGiftResult(ErlangLiveSendGiftResultEntity entity) {
        if (entity != null) {
            // A result num of 0 clears the selection, so the next callbackUserGift falls back to
            // queryGift.
            if (entity.num == 0) {
                selectedGift = null;
            }
            if (null != packageGifts && packageGifts.size() > 0) {
                // Shows the draw tip of the first package gift with the sent giftId and a
                // non-empty tip, at most once per result.
                for (ErlangPackageGiftEntity.Gift element : packageGifts) {
                    if (element != null && element.giftId == entity.giftId && !TextUtils.isEmpty(element.vipDrawTipN)) {
                        ToastUtils.showBottomToast(element.vipDrawTipN);
                        break;
                    }
                }
            }
            ErlangLiveGiftToastUtil.showToast(getActivity(), entity.toast);

            createSelfGiftChat(entity);

            // After a result the fragment hides without requesting the gift fragment; it requests
            // the package again the next time it is shown.
            hideSelf(false);

        }
    }

    @WithTryCatchRuntime
    private void createSelfGiftChat(ErlangLiveSendGiftResultEntity resultEntity) {

        if (resultEntity == null) {
            return;
        }
        ErlangLiveSendGiftResultEntity.ResultBarrage barrage = resultEntity.barrage;
        // No chat message is posted without a barrage, when barrage.t is 0, or when its content is
        // empty.
        if (barrage == null || barrage.t == 0) {
            return;
        }
        if (TextUtils.isEmpty(barrage.content)) {
            return;
        }
        Gson gson = new Gson();
        // The barrage content is JSON in the live chat message format. It is parsed with Gson,
        // converted to a chat entity, and posted with action MSG_SELF_SEND_GIF.
        ErlangLiveMqttMessage.LiveItemMqttMessage mqttMessage = gson.fromJson(resultEntity.barrage.content, ErlangLiveMqttMessage.LiveItemMqttMessage.class);
        ErlangLiveChatDataEntity recvBean = ErlangLiveChatDataEntity.converChatData(mqttMessage);
        SharedMessage message = new SharedMessage();
        message.mAction = "MSG_SELF_SEND_GIF";
        message.mObjectValue = recvBean;
        eventBus.post(message);
    }

    @WithTryCatchRuntime
    public void showVirtualTips() {
        // The dialog is skipped when the activity is gone or finishing, when it is already
        // showing, or when the preference flag is set.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }
        if (PrefsKeys.getBooleanOrFalse(VIRTUAL_TIPS_KEY)) {
            return;
        }
        // The flag is written before the dialog is shown, so even a dismissed or failed show
        // counts as the one time.
        PrefsKeys.putBoolean(VIRTUAL_TIPS_KEY, true);
        if (tipsDialog == null) {
            tipsDialog = new ErlangLiveGiftTipsDialog(getActivity());
        }
        tipsDialog.show();
    }

    @WithTryCatchRuntime
    @Override
    public void callbackUserGift(ErlangPackageGiftEntity.PackageGift gifts) {
        // An empty or missing package shows the placeholder and returns. In that case the list,
        // the selection and the adapters keep their previous contents.
        if (gifts == null || gifts.packageInfo == null || gifts.packageInfo.size() == 0) {
            emptyContainer.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            return;
        }
        emptyContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        packageGifts.clear();
        packageGifts.addAll(gifts.packageInfo);
        //更新数据
        if (null != vipDrawGifts && vipDrawGifts.size() > 0) {
            updateGiftLists(vipDrawTip);
        }
        //横屏更新
        if (landGiftAdapter != null) {
            landGiftAdapter.setData(packageGifts);
        }
        //获取给选中的礼物赋值
        if (selectedGift != null) {
            ErlangPackageGiftEntity.Gift previous = selectedGift;
            selectedGift = null;
            for (ErlangPackageGiftEntity.Gift element : packageGifts) {
                if (element != null && element.giftId == previous.giftId) {
                    selectedGift = element;
                    break;
                }
            }
        }
        if (selectedGift == null) {
            selectedGift = queryGift();
        }
        // Restoring or choosing a gift applies the same maxSingle rule as a tap.
        if (selectedGift != null && selectedGift.maxSingle == 1 && giftNumText != null) {
            giftNumText.setText("1");
            giftCount = 1;
        }
        if (selectedGift != null && landGiftAdapter != null) {
            landGiftAdapter.notifySelect(selectedGift);
        }
        if (portGiftAdapter != null) {
            portGiftAdapter.setData(packageGifts, selectedGift);
        }
        // The dots are rebuilt after the pager adapter has its data, because their number depends
        // on the adapter's page count.
        createCursorView();
        starAdapter.setData(starUsers);
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is detached and dismissed only if it is showing when the view goes away.
        if (softKeyboardDialog != null && softKeyboardDialog.isShowing()) {
            softKeyboardDialog.detach();
            softKeyboardDialog.dismiss();
        }
    }

    @WithTryCatchRuntime
    private void updateGiftLists(String vipDrawTip) {
        //更新数据
        if (null != packageGifts && packageGifts.size() > 0) {
            if (null != vipDrawGifts && vipDrawGifts.size() > 0) {
                // Every package gift is compared with every draw entry by id. A match copies the
                // entry's c value and the shared tip; gifts without a match keep their old values.
                for (ErlangPackageGiftEntity.Gift gift : packageGifts) {
                    for (ErlangLiveChatDataEntity.VipDrawGift vipDrawGift : vipDrawGifts) {
                        if (gift.giftId == vipDrawGift.id) {
                            gift.vipDrawRightN = vipDrawGift.c;
                            gift.vipDrawTipN = vipDrawTip;
                        }
                    }
                }
            }
        }
    }

    public void setListener2(FragmentHost listener) {
        this.listener = listener;
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments from create supply the ids. Without arguments the fields keep whatever
            // setCameraId or earlier code set.
            cameraId = arguments.getString(CAMERA_KEY, "");
            activityId = arguments.getString(ACTIVITY_KEY, "");
        }
        eventBus = beaconSender(SharedMessage.class);
        presenter = new ErlangGiftPackagePresenter(this);

        // The view model is shared with the activity, so screen-state changes there reach
        // ScreenStateListener for as long as this fragment's lifecycle allows.
        viewModel = activityViewModel(ErlangLiveViewModel.class);
        viewModel.observeData(this, "ERLANG_LIVE_SCREEN_STATE", true, new ScreenStateListener());
    }


    @WithTryCatchRuntime
    private void requestGift() {
        if (presenter != null) {
            presenter.requestUserGift(cameraId, activityId);
        }
    }

    @WithTryCatchRuntime
    public void hideSelf(boolean isShowGift) {
        Activity activity = getActivity();
        // Nothing happens while the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            // The hide is committed synchronously and allows state loss, so it takes effect at
            // once even after state has been saved.
            manager.beginTransaction().hide(this).commitNowAllowingStateLoss();
        }
        if (isShowGift) {
            // Only when requested, a message asks for the regular gift fragment to be shown in
            // place of this one.
            eventBus.post(BeaconBuilder.of(SharedMessage.class, "MSG_SHOW_GIFT_FRAGMENT").build());
        }
    }

    @WithTryCatchRuntime
    private void showSelf() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // Showing again slides in from the bottom; hideSelf uses no animation.
            fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            fragmentTransaction.show(this).commitNowAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    public void changeConfigChanged(boolean isFull) {
        // The flag is stored before relayout so later layouts agree with it. An open keyboard
        // dialog is dismissed, which also triggers dialogListener's show path.
        setFullScreen(isFull);
        relayout(isFull);
        //隐藏软键盘
        if (softKeyboardDialog != null && softKeyboardDialog.isShowing()) {
            softKeyboardDialog.dismiss();
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public class ScreenStateListener implements Function1<ScreenState, Unit> {
        @Override
        public Unit invoke(ScreenState screenState) {
            // Both the normal and folded full-screen states count as landscape.
            boolean isFull = (screenState == ScreenState.FULL_STATE || screenState == ScreenState.FULL_STATE_FOLD);
            setFullScreen(isFull);
            // The flag is always stored, but the layout is only applied once the fragment is
            // added; otherwise onInitializeUI applies it later.
            if (isAdded()) {
                changeConfigChanged(isFull);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * A static class holding an explicit fragment reference. A tap only changes the recipient used
     * by the next send.
     */
    public static class StarItemListener implements ErlangSimpleItemClickListener<ErlangMgNightLiveGiftEntity.UserListBean> {

        private final ErlangGiftPackageFragment fragmentView;

        private StarItemListener(ErlangGiftPackageFragment fragmentView) {
            this.fragmentView = fragmentView;
        }

        @Override
        public void onItemClick(ErlangMgNightLiveGiftEntity.UserListBean data) {
            fragmentView.selectedUser = data;
        }
    }
}
