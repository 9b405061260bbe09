/*
 * Runs the gift panel of a live room. It loads gift categories, builds a paged grid of them, and
 * sends a gift when the user taps one. Server replies pass through the shared mParser, which turns
 * JSON into models by address prefix. They then reach mGiftNetWorkCallback, which rebuilds the
 * pager. A tap on a gift posts an animation through InnerHandler, lowers the local gold estimate,
 * and starts a consume or box payment. The money callbacks then correct the gold figure or open
 * the recharge dialog. The star row picks which host receives the gift. The mIsAnimGift and
 * mIsShowGiftView flags stop show and hide animations from overlapping.
 */
package com.cyvenor.live.gift;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.devsmart.android.ui.HorizontalListView;
import com.cyvenor.live.R;
import com.cyvenor.live.gift.adapter.GiftLiveStarAdapter;
import com.cyvenor.live.gift.adapter.GiftPagerAdapter;
import com.cyvenor.live.gift.common.GiftBoxHelper;
import com.cyvenor.live.gift.modelImpl.GiftStyleCardModel;
import com.cyvenor.live.gift.view.CursorView;
import com.cyvenor.live.mglive.money.ConsumeParams;
import com.cyvenor.live.mglive.money.IMoneyCallBack;
import com.cyvenor.live.mglive.money.UserMoneyManager;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.mglive.network.AbstractBaseParser;
import com.cyvenor.live.mglive.webview.SchemaManager;
import com.cyvenor.live.tools.common.ui.BaseFragment;
import com.cyvenor.live.tools.data.BoxGiftDataModel;
import com.cyvenor.live.tools.data.GiftCardModel;
import com.cyvenor.live.tools.data.GiftDataModel;
import com.cyvenor.live.tools.data.GiftNumModel;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.StarModel;
import com.cyvenor.live.tools.data.gift.ClassifyGiftModel;
import com.cyvenor.live.tools.data.gift.GiftBoxDataModel;
import com.cyvenor.live.tools.data.gift.GiftBoxModel;
import com.cyvenor.live.tools.data.gift.PayBoxGiftResultModel;
import com.cyvenor.live.tools.data.live.ChatData;
import com.cyvenor.live.tools.data.user.AccountBanalceModel;
import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.network.IParser;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.statistics.Statistics;
import com.cyvenor.live.tools.storage.GiftPreferences;
import com.cyvenor.live.tools.toolkit.thread.BaseInnerHandler;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.ChatUtil;
import com.cyvenor.live.tools.widget.dialog.ConfirmDialog;
import com.cyvenor.live.tools.widget.toast.BaseToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Exact address that the parser compares by equality, not by prefix. Only a reply to this full
     * address, suffix included, fires the pending gift animation.
     */
    private static final String URL_SEND_FREE = "http://gift.api.example/pay/v30/giftPayment?free";
    /**
     * Message code that InnerHandler turns into a startGiftAnim call. Its obj must be a
     * GiftAnimData.
     */
    public static final int PLAY_GIFT_ANIM = 1;
    private GiftViewHolder mGiftViewHolder;
    private GuideViewHolder mGuideViewHolder;

    private RelativeLayout mRelativeLayoutGuid;
    private GiftPagerAdapter mGiftListAdapter;
    /**
     * One dot per pager page, rebuilt by updatGiftCursor. A dot's list index equals its page
     * index, so updateCursor can select a dot by position.
     */
    private List<CursorView> mGiftCursorList = new ArrayList<>();
    /**
     * Gift categories from the server, replaced as a whole list by the parser. The first category
     * fills the pager, and the second one's icon is shown by guide().
     */
    private List<ClassifyGiftModel> mClassifyGifts = new ArrayList<>();
    private GiftBoxHelper mGiftBoxHelper = new GiftBoxHelper();
    /**
     * Lock shared by the parser, when it assigns mClassifyGifts, and by the gift-box branch of the
     * network callback, when it merges box gifts.
     */
    private Object mSyncGiftListUpdate = new Object();
    /**
     * Animation data waiting for a free-send reply. The parser posts it and then sets it back to
     * null, so one reply plays it at most once.
     */
    private GiftAnimData mGiftAnimData = null;
    /**
     * Local gold estimate. onItemClick lowers it right away; mMoneyCallBack later sets it only
     * when it is zero or when the server reports less.
     */
    private int mGoldNum = 0;
    private boolean mIsLand = false;
    /**
     * True from the start of a show or hide animation until its onAnimationEnd. While it is set,
     * showGiftView and hideGiftView return at once.
     */
    private boolean mIsAnimGift = false;
    /**
     * Set to true only when the show animation ends, and to false only when the hide animation
     * ends.
     */
    private boolean mIsShowGiftView = false;
    private RelativeLayout mGiftViewLayout;
    private RelativeLayout mStartsView;
    private HorizontalListView mStarsListView;
    private GiftLiveStarAdapter mStarsAdapter;
    //目标主持人名称
    private TextView mStartsTargetTipsName;
    /**
     * Host who receives gifts. While it is null, sendMqttMsg sends nothing and taps in the star
     * row are ignored.
     */
    private StarModel mStar;
    /**
     * Animation data of the last animated send for each gift id, written in onItemClick and
     * cleared in onDestroy.
     */
    private HashMap<Long, GiftAnimData> mSendGiftCaches = new HashMap<>();
    private GiftViewCallback mGiftAnimCallback;
    /**
     * Delivers PLAY_GIFT_ANIM messages from both the parser and onItemClick to startGiftAnim.
     */
    private Handler mHandler = new InnerHandler(this);
    private MqttChatHelper mChatHelper;
    /**
     * When false, loadGiftBox sends no request. Set through setLoadGiftBox.
     */
    private boolean mLoadGiftBox = true;
    //是否为艺人直播，决定充值跳转参数
    private boolean mIsStarLive = true;
    //直播key值
    private String mLiveKey = "";
    //发送礼物回传
    private ISendGiftCallBack mSendGiftCallBack;
    //点击事明星变化回调
    private ChangeStarListener mChangeStarListener;

    private ConfirmDialog mConfirmDialog;

    /**
     * Allows only one category request at a time. loadGiftData sets it, and both the success and
     * failure branches for that address clear it, so a failed load can be retried.
     */
    private volatile boolean mLoading = false;

    /**
     * Chooses the model class from the start of the request address and parses the reply's data
     * string with fastjson. A null address, empty data, an unknown address or a parse error each
     * give null.
     */
    private IParser mParser = new AbstractBaseParser() {
        @Override
        protected Object innerPaser(String url, ResultModel response) {
            if (url == null || TextUtils.isEmpty(response.getData())) {
                return null;
            }
            if (url.startsWith("http://gift.api.example/gift/v30/getClassifyGifts")) {
                try {
                    // The new list is assigned while holding the same lock that the gift-box merge
                    // uses, so the two never run at once.
                    synchronized (mSyncGiftListUpdate) {
                        mClassifyGifts = JSON.parseArray(response.getData(), ClassifyGiftModel.class);
                        return mClassifyGifts;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("http://gift.api.example/pay/v30/giftPayment")) {
                // Among payment replies only the free-send address starts an animation. Every
                // payment reply returns null as its model.
                if (URL_SEND_FREE.equals(url)) {
                    Message msg = new Message();
                    msg.what = PLAY_GIFT_ANIM;
                    msg.obj = mGiftAnimData;
                    mHandler.sendMessage(msg);
                    mGiftAnimData = null;
                }
                return null;
            } else if (url.startsWith("http://gift.api.example/giftBox/getGiftBox")) {
                try {
                    return JSON.parseObject(response.getData(), GiftBoxModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("http://gift.api.example/giftBox/boxGiftPayment")) {
                try {
                    return JSON.parseObject(response.getData(), PayBoxGiftResultModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    };

    /**
     * First refreshes the balance, then turns a payment result into UI. Code 2201 or a message
     * with the gold prefix opens the dialog with the gold tip; code 2202 or the diamond prefix
     * opens it with the diamond tip. Both set the recharge button text. Code 4004 shows the server
     * message as a toast. It returns false once it has shown something. It returns true otherwise,
     * and also when the dialog is already open, since that branch falls through.
     */
    private boolean consumeGold(ResultModel result) {
        loadMgMoney(false);
        if ("2201".equals(result.getCode())
                || result.getMsg().startsWith("剩余金币不足")) {
            if (!mConfirmDialog.isShowing()) {
                mConfirmDialog.setTitle(getString(R.string.tips_not_gold));
                mConfirmDialog.setConfirmButtonText(getResources()
                        .getString(R.string.confirm_recharge));
                showDialog();
                return false;
            }
        } else if ("2202".equals(result.getCode())
                || result.getMsg().startsWith("剩余钻石不足")) {
            if (!mConfirmDialog.isShowing()) {
                mConfirmDialog.setTitle(getString(R.string.tips_not_diamond));
                mConfirmDialog.setConfirmButtonText(getResources()
                        .getString(R.string.confirm_recharge));
                showDialog();
                return false;
            }
        } else if ("4004".equals(result.getCode())) {
            BaseToast.makeShortText(getActivity(), result.getMsg());
            return false;
        }
        return true;
    }

    /**
     * Gets balance queries from loadMgMoney. A balance model updates the gold figure. Any other
     * result for consume types 2 or 3 goes to consumeGold.
     */
    private IMoneyCallBack mMoneyCallBack = new IMoneyCallBack() {
        @Override
        public void onSuccess(int type, ResultModel result) {
            if (result == null) {
                return;
            }
            Object o = result.getDataModel();
            if (o != null && o instanceof AccountBanalceModel) {
                AccountBanalceModel money = (AccountBanalceModel) o;
                if (money == null) {
                    return;
                }
                // The coin string must parse as an int, or parseInt throws here. Worked example:
                // the local figure is 80 after sending a 20-gold gift from 100. A server reply of
                // 100 keeps it at 80, while a reply of 60 lowers it to 60.
                int gold = Integer.parseInt(money.getCoin());
                //更新金币数
                if (mGoldNum == 0) {
                    mGoldNum = gold;
                }
                //金币减少时则更新mGoldNum值
                if (gold < mGoldNum) {
                    mGoldNum = gold;
                }
                if (mGiftViewHolder != null) {
                    mGiftViewHolder.mGoldText.setText(String.valueOf(mGoldNum));
                }
            } else {
                // Types 2 and 3 are the consume types sendMqttMsg passes: 3 when the gift's price
                // type is "1", otherwise 2.
                if (type == 3 || type == 2) {
                    consumeGold(result);
                }
            }
        }

        @Override
        public void onFailure(int type, Object error) {

        }
    };

    /**
     * Receives the results of consume calls made in sendMqttMsg. Anything that isn't a balance
     * model is checked by consumeGold for shortage or error codes.
     */
    private IMoneyCallBack mPayGoldCallBack = new IMoneyCallBack() {

        @Override
        public void onSuccess(int type, ResultModel result) {
            Object o = result.getDataModel();
            if (o == null || !(o instanceof AccountBanalceModel)) {
                if (type == 3 || type == 2) {
                    consumeGold(result);
                }
            }

        }

        @Override
        public void onFailure(int type, Object error) {

        }
    };

    /**
     * Drops replies once the view is destroyed or the holder is missing. Category replies rebuild
     * the pager and share the list with ChatUtil. Gift-box replies are merged into mGiftBoxHelper
     * under the shared lock. Every other reply shows a toast unless its code is "200".
     */
    private com.cyvenor.live.tools.network.Callback<Object> mGiftNetWorkCallback = new com.cyvenor.live.tools.network.Callback<Object>() {

        @Override
        public void onSuccess(RespResult respResult, Object data) {
            if (isDestoryView() || data == null || respResult == null || mGiftViewHolder == null) {
                return;
            }
            String url = respResult.getUrl();
            if (TextUtils.isEmpty(url) || !(data instanceof ResultModel)) {
                return;
            }
            ResultModel result = (ResultModel) data;
            if (url.startsWith("http://gift.api.example/gift/v30/getClassifyGifts")) {
                // Cleared before the rebuild, so a later loadGiftData call is not blocked.
                mLoading = false;
                updateGiftProgram();
                ChatUtil.getInstance().setGifts(mClassifyGifts);
            } else if (url.startsWith("http://gift.api.example/giftBox/getGiftBox")) {
                synchronized (mSyncGiftListUpdate) {
                    if (result == null) {
                        return;
                    }
                    GiftBoxModel gifts = (GiftBoxModel) result.getDataModel();
                    if (gifts == null) {
                        return;
                    }
                    mGiftBoxHelper.updateGiftList(gifts);
                    // The countdown restarts only when the helper reports an update and the box
                    // actually holds gifts.
                    boolean hasChange = gifts.getBoxGiftSize() > 0;
                    if (mGiftBoxHelper.isUpdate()) {
                        updateGiftProgram();
                        if (hasChange && mGiftListAdapter != null) {
                            mGiftListAdapter.startCountDown();
                        }
                    }
                }
            } else {
                if (!"200".equals(result.getCode())) {
                    BaseToast.makeShortText(getActivity(), result.getMsg());
                }
            }
        }

        @Override
        public void onFailure(RespResult respResult, MaxException ex) {
            // Only a failed category load needs handling, to release the single-request guard.
            // Other failures are ignored.
            if (respResult.getUrl().startsWith("http://gift.api.example/gift/v30/getClassifyGifts")) {
                mLoading = false;
            }

        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The chat helper supplies the client id, flag and key sent with payments. If the host
        // activity doesn't provide one, empty strings are sent instead.
        if (activity instanceof IAttachMqttHelper) {
            mChatHelper = ((IAttachMqttHelper) activity).getMqttHelper();
        }
    }


    /**
     * Passes the tap position, image, hots value and price to the animation listener. Nothing
     * happens when no listener is set or the data is null.
     */
    private void startGiftAnim(GiftAnimData data) {
        if (mGiftAnimCallback == null || data == null) {
            return;
        }
        mGiftAnimCallback.startAnim(data.mPhoto, data.mHots,
                data.mFormX, data.mFormY, data.mPriceType, data.mPrice);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The holder must exist before initGiftView fills it. initDialog runs last because
        // changeWindow needs the attached context.
        View v = inflater.inflate(R.layout.fragment_gift_view, container, false);
        mGiftViewHolder = new GiftViewHolder();
        initStarsView(v);
        initGiftView(v);
        initDialog();
        return v;
    }

    private void initStarsView(View v) {
        mStartsView = (RelativeLayout) v.findViewById(R.id.ll_hlv_starts);
        mStartsTargetTipsName = (TextView) v.findViewById(R.id.tv_stars_target_tips);
        mStarsListView = (HorizontalListView) v.findViewById(R.id.hlv_starts);
        mStarsAdapter = new GiftLiveStarAdapter(getActivity());
        mStarsListView.setAdapter(mStarsAdapter);
        mStarsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap is ignored for a null star, when no target is set yet, for an empty uid,
                // or for the star already targeted. Otherwise the target changes and a toast names
                // the new host.
                GiftLiveStarAdapter adap = (GiftLiveStarAdapter) parent.getAdapter();
                StarModel star = adap.getItem(position);
                if (star == null || mStar == null || TextUtils.isEmpty(star.getUid()) || star.getUid().equals(mStar.getUid())) {
                    return;
                }
                changeStar(adap, star);
                BaseToast.makeShortText(getActivity(), getString(R.string.live_start_change, star.getNickName()));
            }
        });
    }

    private void initGiftView(View v) {
        mGiftViewLayout = (RelativeLayout) v.findViewById(R.id.ll_gift_content);
        mGiftViewHolder.mProgramTitleView = (RelativeLayout) v.findViewById(R.id.ll_program_title);
        mGiftViewHolder.mProgramTitleText = (TextView) v.findViewById(R.id.tv_program_title);
        mGiftViewHolder.mLlProgram = (LinearLayout) v.findViewById(R.id.ll_gold_program);
        mGiftViewHolder.mChargeProgramView = (LinearLayout)
                v.findViewById(R.id.ll_gold_charge_program);
        mGiftViewHolder.mGoldText = (TextView) v.findViewById(R.id.tv_gift_gold_num_program);
        mGiftViewHolder.mCursorLayout = (LinearLayout) v.findViewById(R.id.ll_gift_pager_cursor);
        mGiftViewHolder.mPageGifts = (ViewPager) v.findViewById(R.id.pager_gift_list);
        // The values 2 and 4 match the portrait rows and columns that updateGiftProgram later
        // sets.
        mGiftListAdapter =
                new GiftPagerAdapter(getContext(), this, 2,
                        4, false, false);
        mGiftViewHolder.mPageGifts.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


            }

            @Override
            public void onPageSelected(int position) {
                updateCursor(position);
            }
        });
        mGiftListAdapter
                .setStatusUpdateListener(new GiftPagerAdapter.GiftPagerAdapterStatusUpdateListener() {
                    @Override
                    public void pagerGiftAmountUpdate(int pagerSize) {
                        // The adapter reports its page count after a data change, and the cursor
                        // dots are rebuilt to match it.
                        updatGiftCursor(pagerSize);
                    }
                });
        mGiftViewHolder.mPageGifts.setAdapter(mGiftListAdapter);
        final View.OnClickListener payClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay();
            }
        };
        mGiftViewHolder.mChargeProgramView.setOnClickListener(payClickListener);
        mGiftViewHolder.mVbg = v.findViewById(R.id.v_gift_view_bg);
        // Tapping the dim background behind the panel closes it.
        mGiftViewHolder.mVbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGiftView();
            }
        });
        // Starts with the portrait guide layout. onScreenChange swaps this reference to the
        // landscape one and back.
        mRelativeLayoutGuid = (RelativeLayout) v
                .findViewById(R.id.relativelayout_perfcet_holiday_guide_portrait);
    }

    /**
     * Opens the recharge page through SchemaManager. A star live passes mLiveKey as auid; any
     * other live passes it as roomid. mLiveKey is empty until setLive is called.
     */
    private void pay() {
        String uri = "";
        if (mIsStarLive) {
            uri = "mglive://pay?ref=liveshow&auid=" + mLiveKey;
        } else {
            uri = "mglive://pay?ref=live&roomid=" + mLiveKey;
        }
        SchemaManager.getInstance().jumpToActivity(uri);
    }

    /**
     * 显示第二个礼物分类的引导图
     */
    private void guide() {
        // Reads the second category, so it needs at least two. Its only caller checks size() > 1.
        // Tapping the image hides the guide and rebuilds the pager; tapping the backdrop only
        // hides it.
        mRelativeLayoutGuid.setVisibility(View.VISIBLE);
        ImageView guideImage = (ImageView) mRelativeLayoutGuid.findViewById(R.id.imageview_guide);
        Glide.with(getActivity()).load(mClassifyGifts.get(1).getClassifyIcon()).into(guideImage);
        guideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelativeLayoutGuid.setVisibility(View.GONE);
                updateGiftProgram();
            }
        });
        mRelativeLayoutGuid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelativeLayoutGuid.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Confirm opens recharge and dismisses the dialog; cancel just cancels it. consumeGold
     * replaces the title and button text before each show.
     */
    private void initDialog() {
        mConfirmDialog = new ConfirmDialog(getActivity(),
                R.string.tips_not_gold, R.string.confirm_recharge);
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                pay();
                mConfirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
                mConfirmDialog.cancel();
            }
        });
        changeWindow();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeWindow();
    }

    /**
     * Centres the dialog and sets its width to 260 dp with content height. It runs after each show
     * and on configuration changes, so the size survives rotation.
     */
    public void changeWindow() {
        if (mConfirmDialog == null) {
            return;
        }
        Window win = mConfirmDialog.getWindow();
        if (win != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = win.getAttributes();
            win.setGravity(Gravity.CENTER);
            params.width = ScreenUtils.dip2px(getActivity(), 260);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(params);
        }
    }

    /**
     * Sends one category request at a time for the given artist. The reply is handled first by
     * mParser and then by the category branch of mGiftNetWorkCallback.
     */
    public void loadGiftData(String artistId) {
        if (mLoading) {
            return;
        }
        mLoading = true;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("artistId", artistId);
        HttpTaskManager.post("http://gift.api.example/gift/v30/getClassifyGifts", params, null, mGiftNetWorkCallback,
                mParser, System.currentTimeMillis());
    }

    /**
     * Asks for the balance only when a user is logged in. The result arrives in mMoneyCallBack.
     */
    private void loadMgMoney(boolean onlyLocal) {
        if (UserInfoManager.getInstance().isLogin()) {
            UserMoneyManager.getInstance().query(mMoneyCallBack);
        }
    }

    /**
     * The reply is parsed into a GiftBoxModel and merged in the gift-box branch of the network
     * callback.
     */
    public void loadGiftBox() {
        if (mLoadGiftBox) {
            HttpTaskManager.get("http://gift.api.example/giftBox/getGiftBox",
                    null, null, mGiftNetWorkCallback, mParser);
        }
    }

    /**
     * mStar must be set before this runs, since its uid is read with no null check. The channel
     * value depends on Statistics.isMgLive().
     */
    public void payBoxGift(BoxGiftDataModel gift, GiftNumModel giftNum) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cuid", mStar.getUid());
        params.put("gid", gift.getGid());
        params.put("clientId", mChatHelper != null ? mChatHelper.getClientId() : "");
        params.put("flag", mChatHelper != null ? mChatHelper.getFlag() : "");
        params.put("key", mChatHelper != null ? mChatHelper.getKey() : "");
        params.put("giftInfo", "");
        params.put("group", gift.getGroup());
        if (Statistics.isMgLive()) {
            params.put("channel", "mgzb_android");
        } else {
            params.put("channel", "mgtv_android");
        }
        HttpTaskManager.post("http://gift.api.example/giftBox/boxGiftPayment", params, null, mGiftNetWorkCallback,
                mParser, true, System.currentTimeMillis());
    }

    /**
     * Builds 50 box entries from the first gift of the first category, or returns null when there
     * are no categories. Entry i gets count i+1, expiry (i+1)*20 and group "i". For example, i=0
     * gives 1, 20 and "0", and i=49 gives 50, 1000 and "49".
     */
    public GiftBoxModel newTestGiftBoxData() {
        if (mClassifyGifts.size() <= 0) {
            return null;
        }
        GiftBoxModel boxModel = new GiftBoxModel();
        boxModel.setTimeStamp((int) (System.currentTimeMillis() / 1000));
        ArrayList<GiftBoxDataModel> boxList = new ArrayList<GiftBoxDataModel>();
        GiftDataModel gift = (GiftDataModel) mClassifyGifts.get(0).getGifts().get(0);
        for (int i = 0; i < 50; i++) {
            GiftBoxDataModel g = new GiftBoxDataModel();
            g.setExpired((i + 1) * 20);
            g.setGid("" + gift.getGid());
            g.setNum(i + 1);
            g.setGroup("" + i);
            boxList.add(g);
        }
        boxModel.setBoxGift(boxList);
        return boxModel;
    }

    /**
     * Returns at once while animating or when already hidden. The countdown stops and the flag is
     * set before the animation starts, so repeated calls are blocked until it ends. Portrait uses
     * the slide-out resource. Landscape moves the panel right by its own width over 500 ms.
     */
    public void hideGiftView() {
        if (mIsAnimGift || !mIsShowGiftView) {
            return;
        }
        if (mGiftListAdapter != null) {
            mGiftListAdapter.stopCountDown();
        }
        mIsAnimGift = true;
        if (!mIsLand) {
            Animation hideAnim = AnimationUtils
                    .loadAnimation(getActivity(), R.anim.slide_bottom_out);
            startHideGiftViewAnim(hideAnim);
        } else {
            TranslateAnimation sa = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    1.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f);
            sa.setDuration(500);
            startHideGiftViewAnim(sa);
        }
    }

    /**
     * The hidden state is set only on onAnimationEnd, so until then isShowGiftView still returns
     * true.
     */
    private void startHideGiftViewAnim(Animation anim) {
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsShowGiftView = false;
                mIsAnimGift = false;
                mGiftViewLayout.setVisibility(View.INVISIBLE);
                mGiftViewHolder.mVbg.setVisibility(View.INVISIBLE);
            }
        });
        mGiftViewLayout.startAnimation(anim);
    }


    public boolean isShowGiftView() {
        return mIsShowGiftView;
    }

    /**
     * Mirrors hideGiftView. The box list is loaded only for a logged-in user, the countdown
     * restarts and the balance is refreshed. Landscape slides the panel in from its own width to
     * the right.
     */
    public void showGiftView() {
        if (mIsAnimGift || mIsShowGiftView) {
            return;
        }
        if (UserInfoManager.getInstance().isLogin()) {
            loadGiftBox();
        }
        if (mGiftListAdapter != null) {
            mGiftListAdapter.startCountDown();
        }
        loadMgMoney(true);
        mIsAnimGift = true;
        Animation showAnim = null;
        if (!mIsLand) {
            showAnim = AnimationUtils
                    .loadAnimation(getActivity(), R.anim.slide_bottom_in);
            startShowGiftViewAnim(showAnim);
        } else {
            TranslateAnimation sa = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    1.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f);
            sa.setDuration(500);
            startShowGiftViewAnim(sa);
        }


    }

    /**
     * Does nothing while the activity is missing or finishing. The size is reapplied after show().
     */
    private void showDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mConfirmDialog != null) {
            mConfirmDialog.show();
            changeWindow();
        }
    }

    private void startShowGiftViewAnim(Animation showAnim) {
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel and background become visible only here, once the slide-in has
                // finished.
                mIsShowGiftView = true;
                mIsAnimGift = false;
                mGiftViewLayout.setVisibility(View.VISIBLE);
                mGiftViewHolder.mVbg.setVisibility(View.VISIBLE);
                SharedPreferences prefer = PreferenceManager
                        .getDefaultSharedPreferences(getActivity());

                // The category guide appears once per install. The preference key is this class's
                // canonical name and defaults to true, and it is written false before guide()
                // runs.
                if (mClassifyGifts.size() > 1
                        && prefer.getBoolean(getClass().getCanonicalName(), true)) {
                    prefer.edit().putBoolean(getClass().getCanonicalName(), false).apply();
                    guide();
                }
                if (mGuideViewHolder != null && mGuideViewHolder.mIsShowGuide) {
                    GiftPreferences.putShowGiftFirst(false);
                    mGuideViewHolder.mView.setVisibility(View.VISIBLE);
                }
            }
        });


        mGiftViewLayout.startAnimation(showAnim);
    }

    /**
     * Clamps the index to the last dot. For example, with 3 dots an index of 5 becomes 2. With no
     * dots the loop does nothing.
     */
    private void updateCursor(int i) {
        if (i >= mGiftCursorList.size() - 1) {
            i = mGiftCursorList.size() - 1;
        }
        for (int j = 0; j < mGiftCursorList.size(); j++) {
            mGiftCursorList.get(j).setSelected(i == j);
        }
    }

    /**
     * With zero or one page the layout is left empty, so a single page shows no dots.
     */
    private void updatGiftCursor(int pageAmount) {
        if (getActivity() == null) {
            return;
        }
        mGiftCursorList.clear();
        if (mGiftViewHolder.mCursorLayout != null) {
            mGiftViewHolder.mCursorLayout.removeAllViews();
            if (pageAmount > 1) {
                for (int i = 0; i < pageAmount; i++) {
                    CursorView cv = new CursorView(getActivity(), 6);
                    mGiftCursorList.add(cv);
                    mGiftViewHolder.mCursorLayout.addView(cv);
                }
            }
        }
    }

    private static final class GuideViewHolder {
        View mView;
        ImageView mFundLink;
        ImageView mGoldLink;
        boolean mIsShowGuide = false;
    }

    private static final class GiftViewHolder {
        TextView mGoldText;
        TextView mProgramTitleText;
        RelativeLayout mProgramTitleView;
        ViewPager mPageGifts;
        LinearLayout mCursorLayout;
        LinearLayout mLlProgram;
        LinearLayout mChargeProgramView;
        View mVbg;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sends one unit of the gift.
     */
    private void sendChatGift(GiftDataModel gift, boolean isFree) {
        sendChatGift(gift, new GiftNumModel(1), isFree);
    }


    private void sendChatGift(GiftDataModel gift, GiftNumModel giftNum, boolean isFree) {
        sendMqttMsg(2, gift, giftNum, isFree);
    }

    /**
     * Only types 2 and 3 go on, and sendChatGift passes 2. Without a target star nothing is sent.
     * The consume request goes to UserMoneyManager with mPayGoldCallBack, and a ChatData echo goes
     * to mSendGiftCallBack. Any exception is caught and printed, which skips the remaining steps:
     * for example a non-numeric user level in Integer.valueOf, or a null price type.
     */
    private void sendMqttMsg(int type, GiftDataModel gift, GiftNumModel giftNum, boolean isFree) {
        try {
            if (type != 2 && type != 3) {
                return;
            }
            if (mStar != null) {
                String payType = gift.getPriceType();
                ConsumeParams params = new ConsumeParams.Builder("" + gift.getGid(),
                        "" + giftNum.getGiftNum(), (int) gift.getPrice(), mStar.getUid())
                        .type(1)
                        .payType(payType)
                        .clientId(mChatHelper != null ? mChatHelper.getClientId() : "")
                        .flag(mChatHelper != null ? mChatHelper.getFlag() : "")
                        .key(mChatHelper != null ? mChatHelper.getKey() : "")
                        .consumeCount(giftNum.getGiftNum())
                        .targetName(mStar.getNickName())
                        .free(isFree)
                        .build();
                // Price type "1" consumes as type 3, and any other price type as type 2.
                // mPayGoldCallBack checks those two types.
                UserMoneyManager.getInstance()
                        .consume(
                                payType.equals("1") ? 3
                                        : 2, params,
                                mPayGoldCallBack);
                if (mSendGiftCallBack != null) {
                    ChatData chatData = new ChatData();
                    chatData.setType(type);
                    String uuid = UserInfoManager.getInstance().getUid();
                    chatData.setUuid(uuid);
                    chatData.setProductId(gift.getGid());
                    chatData.setCount(giftNum.getGiftNum());
                    chatData.setNickname(UserInfoManager.getInstance().getNickName());
                    chatData.setAvatar(UserInfoManager.getInstance().getPhoto());
                    chatData.setLevel(Integer.valueOf(UserInfoManager.getInstance().getUserLevel()));
                    chatData.setHotValue(gift.getHots());
                    chatData.setTargetUuid(mStar.getUid());
                    chatData.setTip("送给 " + mStar.getNickName());
                    chatData.setInputSource(0);
                    mSendGiftCallBack.sendGiftLocal(chatData);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The adapter item must be a GiftStyleCardModel wrapping a GiftCardModel, or the casts throw.
     * A box gift goes on only when isInvalid() returns true.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = parent.getAdapter().getItem(position);
        GiftDataModel gift = ((GiftCardModel) ((GiftStyleCardModel) o).getmTarget()).getModel();
        boolean isGiftBox = gift instanceof BoxGiftDataModel;
        if (isGiftBox && !((BoxGiftDataModel) gift).isInvalid()) {
            return;
        }
        if (gift != null) {
            // The animation starts at the card's horizontal centre. Vertically it sits a quarter
            // of the card's height down in portrait, or an eighth in landscape. For example, a
            // card at (100, 400) of size 80×120 gives (140, 430) in portrait and (140, 415) in
            // landscape.
            int[] sl = new int[2];
            view.getLocationOnScreen(sl);
            GiftAnimData data = new GiftAnimData();
            data.mPhoto = gift.getPhoto();
            data.mHots = gift.getHots();
            data.mPriceType = gift.getPriceType();
            if (mIsLand) {
                data.mFormX = sl[0]
                        + (int) (((float) view.getMeasuredWidth()) / 2);
                data.mFormY = sl[1]
                        + (int) (((float) view.getMeasuredHeight()) / 8);
            } else {

                data.mFormX = sl[0]
                        + (int) (((float) view.getMeasuredWidth()) / 2);
                data.mFormY = sl[1]
                        + (int) (((float) view.getMeasuredHeight()) / 4);
            }
            data.mPrice = gift.getPrice();
            // The animation plays only when isPrice passes, checked before any gold is deducted
            // below.
            if (isPrice(gift.getPriceType(), (int) gift.getPrice())) {
                Message msg = Message.obtain(mHandler, PLAY_GIFT_ANIM, data);
                msg.sendToTarget();
                mSendGiftCaches.put(gift.getGid(), data);
            }
            // Box gifts update the adapter and pay through the box address without touching
            // mGoldNum. Other gifts lower the local gold and send when it covers the price.
            // Otherwise a made-up 2201 result reuses the shortage dialog: for example, 50 gold and
            // an 80-gold gift open it.
            if (isGiftBox) {
                BoxGiftDataModel box = (BoxGiftDataModel) gift;
                mGiftListAdapter.sendBoxGift(box.getGid(), box.getGroup(), 1);
                sendBoxGift(box);
            } else if (mGoldNum >= gift.getPrice()) {
                mGoldNum -= gift.getPrice();
                mGiftViewHolder.mGoldText.setText(String.valueOf(mGoldNum));
                sendChatGift(gift, false);
            } else {
                ResultModel result = new ResultModel();
                result.setCode("2201");
                result.setMsg("剩余金币不足");
                consumeGold(result);
            }
        }
    }

    private void sendBoxGift(BoxGiftDataModel gift) {
        payBoxGift(gift, new GiftNumModel(1));
    }

    @Override
    public void onResume() {
        // Refreshes the balance each time the fragment resumes, so the gold figure can be
        // corrected.
        loadMgMoney(true);
        super.onResume();
    }

    /**
     * Does nothing before the view exists. The open guide is hidden and its reference moves to the
     * layout for the new orientation. Landscape makes the panel 300 dp wide at full height.
     * Portrait makes it full width, 356 dp tall when the star row is visible or 256 dp otherwise.
     * The grid is then rebuilt for the new row and column counts.
     */
    public void onScreenChange(boolean isLand) {
        if (getView() == null) {
            return;
        }

        mIsLand = isLand;

        mRelativeLayoutGuid.setVisibility(View.GONE);
        if (mIsLand) {
            if (mStarsAdapter != null && mStarsAdapter.getCount() > 0) {
                mStartsView.setVisibility(View.VISIBLE);
            } else {
                mStartsView.setVisibility(View.GONE);
            }
            FrameLayout.LayoutParams land = (FrameLayout.LayoutParams) mGiftViewLayout
                    .getLayoutParams();
            land.width = ScreenUtils.dip2px(getActivity(), 300);
            land.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mGiftViewLayout.setLayoutParams(land);
            mRelativeLayoutGuid = (RelativeLayout) getView()
                    .findViewById(R.id.relativelayout_perfcet_holiday_guide_landscape);

        } else {
            if (mStarsAdapter != null && mStarsAdapter.getCount() > 0) {
                mStartsView.setVisibility(View.VISIBLE);
            } else {
                mStartsView.setVisibility(View.GONE);
            }
            FrameLayout.LayoutParams land = (FrameLayout.LayoutParams) mGiftViewLayout
                    .getLayoutParams();
            land.width = ViewGroup.LayoutParams.MATCH_PARENT;
            land.height = mStartsView.getVisibility() == View.VISIBLE ? ScreenUtils.dip2px(getActivity(), 356) : ScreenUtils.dip2px(getActivity(), 256);
            mGiftViewLayout.setLayoutParams(land);

            mRelativeLayoutGuid = (RelativeLayout) getView()
                    .findViewById(R.id.relativelayout_perfcet_holiday_guide_portrait);

        }
        updateGiftProgram();
        if (mIsAnimGift && mIsShowGiftView) {
            hideGiftView();
            showGiftView();
        }
    }

    /**
     * Does nothing until categories are loaded and the view exists. It uses the first category, or
     * the helper's merged list when box gifts exist. Landscape uses 3×3 without stars or 2×3 with
     * them; portrait uses 2×4. Page 0 and its dot are selected again after the dot rebuild, so the
     * selection matches the new dots.
     */
    private void updateGiftProgram() {
        if (mClassifyGifts == null || mClassifyGifts.isEmpty()) {
            return;
        }
        if (mGiftViewHolder == null) {
            return;
        }
        mGiftViewHolder.mPageGifts.setCurrentItem(0);
        updateCursor(0);
        ClassifyGiftModel classify = mClassifyGifts.get(0);
        List list = classify.getGifts();
        if (mGiftBoxHelper != null && mGiftBoxHelper.hasBoxGift()) {
            list = mGiftBoxHelper.getGiftList(mClassifyGifts);
        }
        if (mIsLand) {
            if (mStarsAdapter == null || mStarsAdapter.isEmpty()) {
                mGiftListAdapter
                        .setRowAndColum(3,
                                3);
            } else {
                mGiftListAdapter.setRowAndColum(2,
                            3);
            }
        } else {
            mGiftListAdapter
                    .setRowAndColum(2,
                            4);
        }
        mGiftViewHolder.mProgramTitleView.setVisibility(View.GONE);
        mGiftListAdapter.setLandAndProgram(mIsLand, false);
        mGiftListAdapter.setGiftList(list);
        mGiftListAdapter.notifyDataSetChanged();
        updatGiftCursor(mGiftListAdapter.getCount());
        mGiftViewHolder.mPageGifts.setCurrentItem(0);
        updateCursor(0);

    }

    /**
     * A null star leaves the current target and label unchanged.
     */
    private void setStarInfo(StarModel star) {
        if (star == null)
            return;
        mStar = star;
        if (mStartsTargetTipsName != null) {
            mStartsTargetTipsName.setText(star.getNickName());
        }
    }

    /**
     * Start point and display fields for the gift animation. The outer class reads mPrice and
     * mPriceType directly, which Java allows for a nested class's private fields.
     */
    private static final class GiftAnimData {
        public int mFormX;
        public int mFormY;
        public String mPhoto;
        public String mHots;
        private long mPrice;
        private String mPriceType;


    }


    public void setGiftAnimListener(GiftViewCallback callback) {
        mGiftAnimCallback = callback;
    }

    public void setSendGiftCallBack(ISendGiftCallBack sendGiftCallBack) {
        this.mSendGiftCallBack = sendGiftCallBack;
    }

    /**
     * Handles back in this order: the category guide, then the guide holder's view, then the open
     * panel. It returns false only when none of these was showing, leaving back to the host.
     */
    public boolean onBackpressed() {
        if (mRelativeLayoutGuid != null && mRelativeLayoutGuid.getVisibility() == View.VISIBLE) {
            mRelativeLayoutGuid.setVisibility(View.GONE);
            return true;
        }
        if (mGuideViewHolder != null && mGuideViewHolder.mView.getVisibility() == View.VISIBLE) {
            return closeGuideView();
        }
        if (mIsShowGiftView) {
            hideGiftView();
            return true;
        }
        return false;
    }

    /**
     * Drops the animation listener and the cached animation data before the base teardown.
     */
    @Override
    public void onDestroy() {

        mGiftAnimCallback = null;
        mSendGiftCaches.clear();

        super.onDestroy();
    }

    /**
     * Hides the guide view and drops the holder, so later back presses skip this step.
     */
    private boolean closeGuideView() {


        if (mGuideViewHolder != null) {
            mGuideViewHolder.mView.setVisibility(View.GONE);
            mGuideViewHolder = null;
            return true;
        }
        return false;
    }

    /**
     * Gets its fragment from BaseInnerHandler.getTarget() and drops the message when that returns
     * null.
     */
    private static final class InnerHandler extends BaseInnerHandler<GiftFragment> {

        public InnerHandler(GiftFragment activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GiftFragment fragment = getTarget();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case PLAY_GIFT_ANIM:
                    fragment.startGiftAnim((GiftAnimData) msg.obj);
                    break;
            }
        }
    }

    /**
     * True only for price type "1" when the local gold covers the count. For example, 100 gold and
     * a price of 80 give true; price type "2" always gives false.
     */
    private boolean isPrice(String payType, int count) {
        if ("1".equals(payType)) {
            return mGoldNum >= count;
        } else if ("2".equals(payType)) {
            return false;
        }
        return false;
    }


    /**
     * Sets the target, marks it as checked in the adapter, redraws, and notifies the listener. A
     * null star or adapter changes nothing.
     */
    private void changeStar(GiftLiveStarAdapter adap, StarModel star) {
        if (star == null || adap == null) {
            return;
        }
        setStarInfo(star);
        adap.setCheckStar(star.getUid());
        adap.notifyDataSetChanged();
        if (mChangeStarListener != null) {
            mChangeStarListener.changeStar(star);
        }

    }

    /**
     * 设置艺人列表数据集合
     *
     * @param defStar        默认艺人信息,一般为当前第一个艺人信息
     * @param starList       艺人列表数据集合
     * @param targetUid      目标赠送礼物主持人ID
     * @param performStarUid 正在演出主持人ID,为空则无正在演出主持人
     */
    public void setStars(StarModel defStar, List<StarModel> starList, String targetUid, String performStarUid) {
        // An empty or null list hides the star row and, in portrait, shrinks the panel to 256 dp.
        // Otherwise the first entry becomes the default when none is given, and a matching
        // targetUid picks the target. A targetUid that matches nothing keeps the default. Non-null
        // entries must have a uid, since equals is called on it.
        if (starList == null || starList.size() <= 0) {
            mStartsView.setVisibility(View.GONE);
            if (!mIsLand && mGiftViewLayout != null) {
                FrameLayout.LayoutParams land = (FrameLayout.LayoutParams) mGiftViewLayout.getLayoutParams();
                land.width = ViewGroup.LayoutParams.MATCH_PARENT;
                land.height = ScreenUtils.dip2px(getActivity(), 256);
                mGiftViewLayout.setLayoutParams(land);
            }
            return;
        }
        if (defStar == null) {
            defStar = starList.get(0);
        }
        if (defStar == null) {
            return;
        }

        //设置默认目标主持人
        StarModel target = defStar;

        if (!TextUtils.isEmpty(targetUid)) {
            for (int i = 0; i < starList.size(); i++) {
                StarModel star = starList.get(i);
                if (star == null) {
                    continue;
                }
                if (star.getUid().equals(targetUid)) {
                    target = star;
                    break;
                }
            }
        } else {
            // Without a target uid the default's uid is used, so the adapter marks the default
            // star as checked.
            targetUid = defStar.getUid();
            target = defStar;
        }
        setStars(target);
        mStarsAdapter.setDatas(starList, targetUid, performStarUid);
        if (!TextUtils.isEmpty(performStarUid)) {
            // With a performer, changePerformStar reorders the list, marks the performer and
            // redraws. Without one, a plain redraw is enough.
            changePerformStar(performStarUid, defStar, true);
        } else {
            mStarsAdapter.notifyDataSetChanged();

        }
        // Portrait grows the panel to 356 dp to make room for the visible star row, matching
        // onScreenChange.
        if (!mIsLand) {
            if (mGiftViewLayout != null) {
                FrameLayout.LayoutParams land = (FrameLayout.LayoutParams) mGiftViewLayout
                        .getLayoutParams();
                land.width = ViewGroup.LayoutParams.MATCH_PARENT;
                land.height = ScreenUtils.dip2px(getActivity(), 356);
                mGiftViewLayout.setLayoutParams(land);
            }
        }
        mStartsView.setVisibility(View.VISIBLE);
    }

    public void setChangeStarListener(ChangeStarListener changeListener) {
        this.mChangeStarListener = changeListener;
    }

    /**
     * Returns the adapter's list, or null before the star views are created.
     */
    public List<StarModel> getStars() {
        if (mStarsAdapter != null) {
            return mStarsAdapter.getStars();
        }
        return null;
    }

    /**
     * Only changes the gift target. The star row's data and checked mark stay as they are.
     */
    public void setStars(StarModel defStar) {
        setStarInfo(defStar);
    }


    /**
     * 更改当前正在演唱艺人
     *
     * @param starUid 星Uid
     * @param defStar 默认选中星信息
     */
    public void changePerformStar(String starUid, StarModel defStar, boolean isHandleCheck) {
        // Moves the performer with the given uid to the front of the list; if several match, the
        // last one wins. The target switches to the performer when the checked star was the
        // performer. It also switches when no performer was set and the checked star is the
        // default. The && groups before ||. If no star matches, changeStar receives null and
        // returns at once.
        if (TextUtils.isEmpty(starUid) || mStarsAdapter == null) {
            return;
        }
        //获取之前是否为选中正在演唱的艺人
        boolean isCheckPerform = mStarsAdapter.isCheckPerformStar();
        //获取之前选中艺人信息
        String cheStar = mStarsAdapter.getCheckedStar();
        //获取之前选中演唱艺人信息
        String oldPerStar = mStarsAdapter.getPerformStar();
        List<StarModel> starList = mStarsAdapter.getStars();
        StarModel perfromStar = null;
        if (starList != null) {
            for (int i = 0; i < starList.size(); i++) {
                StarModel star = starList.get(i);
                if (star == null) {
                    continue;
                }
                if (TextUtils.equals(starUid, star.getUid())) {
                    perfromStar = star;
                }
            }
            if (perfromStar != null) {
                starList.remove(perfromStar);
                starList.add(0, perfromStar);
            }
        }
        //如果之前选中为正在演唱或默认演唱主持人
        if (isCheckPerform || oldPerStar == null && (cheStar != null && defStar != null && TextUtils.equals(cheStar, defStar.getUid()))) {
            changeStar(mStarsAdapter, perfromStar);
        }
        // The performer mark is set only when a match was found and the caller asks for it.
        // Otherwise it is cleared.
        if (perfromStar != null && isHandleCheck) {
            mStarsAdapter.setPerformStar(perfromStar.getUid());
        } else {
            mStarsAdapter.setPerformStar(null);
        }
        mStarsAdapter.notifyDataSetChanged();
    }


    /**
     * The amount must parse as an int, and a value of zero or less shows nothing. The text reads
     * "+" with the amount and optional unit. It scales from 0 to 3 about its centre over 400 ms
     * and fades from 350 ms for 150 ms, within a 500 ms set. It is added to the activity's content
     * frame, 60 dp from the top, and set to GONE when the animation ends.
     */
    private void showIncreaseAnimation(String donateAmout, String donateAunit) {
        if (Integer.parseInt(donateAmout) <= 0) {
            return;
        }
        final TextView increase = new TextView(getActivity());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.height_60dp);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        increase.setGravity(Gravity.CENTER);
        increase.setLayoutParams(lp);
        increase.setTextColor(getResources().getColor(R.color.common_yellow));
        increase.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.text_size19dp));
        increase.setText("+" + donateAmout
                + (TextUtils.isEmpty(donateAunit) ? "" : donateAunit));
        increase.setVisibility(View.INVISIBLE);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 3.0f, 0.0f, 3.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnim.setDuration(400);
        set.addAnimation(scaleAnim);
        AlphaAnimation alp = new AlphaAnimation(1, 0);
        alp.setDuration(150);
        alp.setStartOffset(350);
        set.addAnimation(alp);
        set.setInterpolator(new AccelerateInterpolator());
        set.setFillAfter(true);
        set.setDuration(500);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                increase.setVisibility(View.GONE);
            }
        });
        increase.setVisibility(View.VISIBLE);
        increase.clearAnimation();
        increase.startAnimation(set);
        FrameLayout ll = (FrameLayout) getActivity().findViewById(android.R.id.content);
        ll.addView(increase);
    }

    /**
     * Controls whether loadGiftBox sends its request.
     */
    public void setLoadGiftBox(boolean loadGiftBox) {
        this.mLoadGiftBox = loadGiftBox;
    }

    /**
     * Sets the values pay() uses to choose the recharge parameter and its key.
     */
    public void setLive(boolean isStarLive, String liveKey) {
        this.mIsStarLive = isStarLive;
        this.mLiveKey = liveKey;
    }

    /**
     * Told each time the gift target changes through changeStar.
     */
    public static interface ChangeStarListener {

        void changeStar(StarModel model);
    }

}
