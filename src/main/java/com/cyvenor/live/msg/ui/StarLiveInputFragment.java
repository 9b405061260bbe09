/*
 * Drives a chat input panel for a live room: it collects text, enforces a weighted length limit in
 * which CJK characters and wide punctuation count as two, and sends either a plain chat message or
 * a paid shout message. Plain messages are posted over HTTP to the chat endpoint with the client
 * id, key and flag of the MQTT helper taken from the host activity. On code "0" the pending
 * ChatData is filled with grade, role and level and passed to the content listener. Shout messages
 * are charged through UserMoneyManager as a gift consume; on success the host callback shows the
 * effect locally, and an insufficient-balance result offers a jump to the pay page. Hosts supply
 * the target, shout gift and contribution data through setters and open or close the panel with
 * showInputView and hideInputView.
 */
package com.cyvenor.live.msg.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.live.R;
import com.cyvenor.live.mglive.money.ConsumeParams;
import com.cyvenor.live.mglive.money.IMoneyCallBack;
import com.cyvenor.live.mglive.money.UserMoneyManager;
import com.cyvenor.live.mglive.mqtt.IAttachMqttHelper;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.mglive.network.AbstractBaseParser;
import com.cyvenor.live.mglive.webview.SchemaManager;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.common.ui.BaseFragment;
import com.cyvenor.live.tools.data.GiftDataModel;
import com.cyvenor.live.tools.data.GiftNumModel;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.entertainer.ContributionInfoData;
import com.cyvenor.live.tools.data.live.ChatData;
import com.cyvenor.live.tools.network.Callback;
import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.network.IParser;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.open.ICustomOpSDK;
import com.cyvenor.live.tools.open.MgLive;
import com.cyvenor.live.tools.report.DataBridgeProxy;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.widget.dialog.ConfirmDialog;
import com.cyvenor.live.tools.widget.toast.BaseToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnKeyListener so the edit text's Enter and Back keys are routed through onKey.
 */
public class StarLiveInputFragment extends BaseFragment implements View.OnKeyListener {
    /**
     * Chooses the form of the pay link built in pay(); setLive overwrites it together with
     * mLiveKey.
     */
    private boolean mIsStarLive = true;
    private String mLiveKey = "";
    /**
     * Supplies clientId, key and flag to both the chat post and the shout consume.
     */
    private MqttChatHelper mChatHelper;
    private String mStarName;
    private String mStarId;

    /**
     * 实时接口回调
     */
    public interface IInputViewCallBack {
        /**
         * Receives a shout message after its charge returned code "0", with target, tip, count,
         * product id and hot value filled and input source 0.
         */
        void showEffectLocal(ChatData chat);
        /**
         * Called on every hideInputView, whether or not anything was sent.
         */
        void hasSend();
    }

    public interface OnSendContentListener {
        /**
         * Receives a plain chat message after the chat endpoint answered code "0", with input
         * source 1.
         */
        void sendContent(ChatData tmp);
    }

    private EditText mEdtInput;
    private View mShoutSwitch;
    private View mVChatInput;
    private ImageView mShoutImg;
    /**
     * True while shout mode is on; sendMsg then checks against 30 units and charges the message
     * instead of posting it.
     */
    private boolean mIsYell;
    private InputMethodManager mImm;
    /**
     * Shout gift whose id and price are charged; while null, the shout toggle ignores taps and
     * shout sends are skipped.
     */
    private GiftDataModel mYellGifData;
    private IInputViewCallBack mCallback;
    private OnSendContentListener mContentListener;
    private ConfirmDialog mConfirmDialog;
    private ContributionInfoData mContributionInfo;
    /**
     * Plain message awaiting the chat endpoint's reply; it is cleared on failure and after a code
     * "0" reply has been handled.
     */
    private ChatData mChatTmp;
    private TextView mSendChatBtn;
    /**
     * Cap, in weighted units, that mFilter enforces; it can stay above mRealLen for a while after
     * shout mode is switched on.
     */
    private int mMaxLen = 50;
    /**
     * Target cap for the current mode, 50 normally and 30 in shout mode; mFilter lowers mMaxLen to
     * it once the text fits.
     */
    private int mRealLen = mMaxLen;
    private static final String CHAT_URL = "https://chat-api.example/chat/v2/sendUgcMsg";
    /**
     * Handles replies to the chat post; data is the ResultModel returned by mParser.
     */
    private Callback mRequestCallback = new Callback() {
        @Override
        public void onSuccess(RespResult info, Object data) {
            // Only replies for CHAT_URL are handled; any other URL is ignored.
            if (info.getUrl().equals(CHAT_URL)) {
                if (data instanceof ResultModel) {
                    ResultModel model = (ResultModel) data;
                    // Code 4004 shows the server message and stops, provided the activity is still
                    // attached; without an activity it falls through to the checks below.
                    if (TextUtils.equals(model.getCode(), "4004")) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            BaseToast.makeShortText(activity, model.getMsg());
                            return;
                        }
                    }
                    // Code 1121115 opens the mobile binding flow and then continues to the general
                    // code checks.
                    if(TextUtils.equals(model.getCode(), "1121115")){
                        ICustomOpSDK customOpSDK = MgLive.getCustomOpSDK();
                        if (customOpSDK != null) {
                            customOpSDK.jumpToBindMobile(getActivity());
                        }
                    }
                }
                ResultModel resultModel = (ResultModel) data;
                // Code 1301 logs the user out and opens login; the pending message is left in
                // mChatTmp.
                if ("1301".equals(resultModel.getCode())) {
                    UserInfoManager.getInstance().logout(getContext());
                    RouterNavigation.navigationLoginActivity();
                    return;
                }

                // Any other non-zero code shows the server message and stops, so only code "0"
                // reaches the enrichment below.
                if (!"0".equals(resultModel.getCode())) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        BaseToast.makeShortText(activity, resultModel.getMsg());
                        return;
                    }
                }
                if (mChatTmp != null && data != null) {
                    // Grade comes from the contribution info when it has a level, else 0; role
                    // falls back to 0 without a logged-in user, and level to 1 when the user level
                    // is empty.
                    if (mContributionInfo != null && !TextUtils.isEmpty(mContributionInfo.getGradeLevel())) {
                        mChatTmp.setGrade(Integer.parseInt(mContributionInfo.getGradeLevel()));
                    } else {
                        mChatTmp.setGrade(0);
                    }
                    if (UserInfoManager.getInstance().isLogin() && UserInfoManager.getInstance().getUserInfo() != null) {
                        mChatTmp.setRole(UserInfoManager.getInstance().getUserInfo().getRole());
                    } else {
                        mChatTmp.setRole(0);
                    }
                    if (!TextUtils.isEmpty(UserInfoManager.getInstance().getUserLevel())) {
                        mChatTmp.setLevel(Integer.parseInt(UserInfoManager.getInstance().getUserLevel()));
                    } else {
                        mChatTmp.setLevel(1);
                    }
                    // Delivery happens only while a content listener is set; onDestroy clears it,
                    // so a reply arriving later is dropped.
                    if (mContentListener != null) {
                        mChatTmp.setInputSource(1);
                        mContentListener.sendContent(mChatTmp);
                    }
                }
                mChatTmp = null;
            }
        }

        @Override
        public void onFailure(RespResult info, MaxException e) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                BaseToast.makeShortText(activity, "发送失败");
            }
            mChatTmp = null;
        }
    };
    /**
     * Parser that hands back the parsed ResultModel itself as the callback data.
     */
    private IParser mParser = new AbstractBaseParser() {
        @Override
        protected Object innerPaser(String s, ResultModel resultModel) {
            return resultModel;
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The helper is read once here; a host that does not implement IAttachMqttHelper leaves
        // mChatHelper null, and sendMsg then stops before sending.
        if (activity instanceof IAttachMqttHelper) {
            mChatHelper = ((IAttachMqttHelper) activity).getMqttHelper();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so container layout params are not applied; a tap on this
        // root view, outside the inner controls, hides the panel.
        mVChatInput = LayoutInflater.from(getContext()).inflate(R.layout.star_live_input_layout, null);
        mEdtInput = mVChatInput.findViewById(R.id.edt_starlive_chat_inputChatText);
        mEdtInput.setHintTextColor(0xFFCCCCCC);
        mEdtInput.setOnKeyListener(this);
        // Replaces any filters set in the layout with the weighted-length filter.
        mEdtInput.setFilters(new InputFilter[]{mFilter});
        mShoutSwitch = mVChatInput.findViewById(R.id.fl_star_live_chat_shout);
        mShoutImg = mVChatInput.findViewById(R.id.ib_star_live_chat_shout);
        mSendChatBtn = mVChatInput.findViewById(R.id.tv_star_live_chat_sendChatBtn);
        mVChatInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputView();
            }
        });
        // The views must be found before these setup calls; mImm is fetched last, and
        // showInputView and hideInputView depend on it, so they must not run before this method.
        initChatView();
        initDialog();
        setEditTextHint();
        mImm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return mVChatInput;
    }

    private void initChatView() {
        mSendChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsg();
            }
        });
        // Toggles shout mode; taps are ignored until setGiftData has supplied a gift.
        mShoutSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mYellGifData == null) {
                    return;
                }
                // Leaving shout mode restores the 50-unit limit at once.
                if (mIsYell) {
                    mMaxLen = 50;
                    mRealLen = 50;
                    mEdtInput.setHint(getString(R.string.star_live_input_msg));
                    mShoutImg.setSelected(false);
                    mIsYell = false;
                } else {
                    // Entering shout mode: if the current text already weighs more than 30,
                    // mMaxLen stays 50 so the text is not cut while mRealLen becomes 30, and
                    // mFilter lowers mMaxLen after a later edit finds the weight at 30 or less.
                    // Example: 20 CJK characters weigh 40, so mMaxLen stays 50.
                    String sendMsg = mEdtInput.getText().toString();
                    boolean msgLengthVaild = msgLength(sendMsg, 30);
                    if (msgLengthVaild) {
                        mMaxLen = 30;
                    } else {
                        mMaxLen = 50;
                    }
                    mRealLen = 30;
                    mEdtInput.setHint(getString(R.string.star_live_input_msg));
                    String tipVip = "";
                    // Users without contribution info, or whose grade name equals GRADE_LEVEL_NO,
                    // are told the shout price; others get the VIP message.
                    if (mContributionInfo != null &&
                            !ContributionInfoData.GRADE_LEVEL_NO.equals(mContributionInfo.getGradeName())) {
                        tipVip = getString(R.string.live_send_msg_vip);
                    } else if (mYellGifData != null) {
                        tipVip = getString(R.string.live_send_msg, mYellGifData.getPrice() + "金币");
                    } else {
                        tipVip = getString(R.string.live_send_msg, "20金币");
                    }
                    BaseToast.makeLongText(AppInfoManager.getInstance().getApp(), tipVip);
                    mShoutImg.setSelected(true);
                    mIsYell = true;
                }
            }
        });
    }

    /**
     * One shared insufficient-balance dialog; confirming opens the pay page through pay() and then
     * dismisses it.
     */
    private void initDialog() {
        mConfirmDialog = new ConfirmDialog(getContext(), R.string.tips_not_gold_tosay,
                R.string.ok_1, R.string.cancel);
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
    }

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
     * 修改输入框默认提示并显示喊话按钮
     *
     */
    public void setEditTextHint() {
        // Acts only while the view exists and shout gift data is set, so the shout switch keeps
        // its layout visibility until both hold; called from onCreateView and
        // setContributionInfoData.
        if (mEdtInput != null && mShoutSwitch != null && mYellGifData != null && isCreateView() && !isDestoryView()) {
            mEdtInput.setHint(getString(R.string.star_live_input_msg));
            mShoutSwitch.setVisibility(View.VISIBLE);
        }
    }

    public void hideHanhuaIcon() {
        if (mShoutSwitch != null) {
            mShoutSwitch.setVisibility(View.GONE);
        }
    }

    private void sendMsg() {
        // Checks run in order: login, mobile binding, MQTT client id, then text; each failed check
        // returns without sending.
        if (!UserInfoManager.getInstance().isLogin()) {
            RouterNavigation.navigationLogin(getActivity(), "");
            return;
        }

        // The binding jump needs both the user and the bridge to report isCert; when the SDK is
        // missing the method still returns without sending and the panel stays open.
        if (UserInfoManager.getInstance().isCert() && DataBridgeProxy.getInstance().isCert()) {
            // 未绑定手机
            ICustomOpSDK customOpSDK = MgLive.getCustomOpSDK();
            if (customOpSDK != null) {
                hideInputView();
                customOpSDK.jumpToBindMobile(getActivity());
            }
            return;
        }

        // A missing helper or empty client id stops the send silently, with no message to the
        // user.
        if (TextUtils.isEmpty(mChatHelper == null ? "" : mChatHelper.getClientId())) {
            return;
        }

        String s = mEdtInput.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            // Shout text is checked against 30 units and charged; the field is cleared and the
            // panel hidden only when the consume reply arrives, in sendGift.
            if (mIsYell) {
                if (mYellGifData != null) {
                    if (!msgLength(s, 30)) {
                        BaseToast.makeLongText(AppInfoManager.getInstance().getApp(), "字数超出限制");
                        return;
                    }
                    sendGrund(s, mYellGifData);
                }
            } else {
                // Plain text is checked against 50 units, then the field is cleared and the panel
                // hidden right after the post is queued, before any reply.
                if (!msgLength(s, 50)) {
                    BaseToast.makeLongText(AppInfoManager.getInstance().getApp(), "字数超出限制");
                    return;
                }
                sendChatContent(s);
                mEdtInput.setText("");
                hideInputView();
            }
        } else {
            // Sending empty text only closes the panel.
            hideInputView();
        }
    }

    private void updateSendChatEditTextView() {
        // Only refreshes the hint; unlike setEditTextHint it does not make the shout switch
        // visible.
        if (mYellGifData != null && isCreateView() && !isDestoryView()) {
            mEdtInput.setHint(getString(R.string.star_live_input_msg));
        }
    }

    private void sendChatContent(String chat) {
        // Type 1 is a plain chat message.
        sendMqttMsg(1, chat, null, null);

    }

    private void sendGrund(String chat, GiftDataModel model) {
        // Type 4 is a shout, charged as one gift unit.
        sendMqttMsg(4, chat, model, new GiftNumModel(1));
    }

    private void sendMqttMsg(int type, String chat, GiftDataModel giftModel, GiftNumModel giftNum) {
        ChatData chatData = new ChatData();
        chatData.setType(type);
        if (UserInfoManager.getInstance().isLogin() && UserInfoManager.getInstance().getUserInfo() != null) {
            chatData.setUuid(UserInfoManager.getInstance().getUid());
            chatData.setNickname(UserInfoManager.getInstance().getUserInfo().getNickName());
            chatData.setAvatar(UserInfoManager.getInstance().getUserInfo().getPhoto());
        }
        // Types 1 and 5 carry the text as barrage content; for gift types 2 to 4 the text travels
        // as the consume tip instead.
        if (5 == type
                || 1 == type) {
            chatData.setBarrageContent(chat);
        }

        // Gift types go through the money consume, all others through the chat post.
        if (2 == type
                || 3 == type || 4 == type) {
            sendGift(chat, giftModel, giftNum, chatData);
        } else {
            sendMqttChat(chatData);
        }

    }

    private void sendMqttChat(ChatData chatData) {
        // Request fields: tip and content both carry the barrage text, the title is built from the
        // star name, and the channel depends on which app is running.
        Map<String, String> edata = new HashMap<>();
        edata.put("uid", UserInfoManager.getInstance().getUid());
        edata.put("token", UserInfoManager.getInstance().getToken());
        edata.put("flag", mChatHelper == null ? "" : mChatHelper.getFlag());
        edata.put("key", mChatHelper == null ? "" : mChatHelper.getKey());
        edata.put("clientId", mChatHelper == null ? "" : mChatHelper.getClientId());
        edata.put("tip", chatData.getBarrageContent());
        edata.put("content", chatData.getBarrageContent());
        edata.put("title", mStarName + "-个人直播间");
        edata.put("artistIds", mStarId);
        edata.put("userSelfLevel", UserInfoManager.getInstance().getUserLevel());
        edata.put("identification", "1");
        edata.put("channel", AppInfoManager.getInstance().isMglive() ? "mgzb_android" : "mgtv_android");
        HttpTaskManager.post(CHAT_URL,
                edata, null, mRequestCallback, mParser, System.currentTimeMillis());
        // Stored after the post is queued; mRequestCallback reads and clears it.
        mChatTmp = chatData;
    }

    private void sendGift(final String chat, final GiftDataModel giftData, final GiftNumModel giftNum, final ChatData chatData) {
        String type = giftData.getPriceType();
        // Consume type is GIFT for empty text and PROPAGANDA otherwise, so a shout with text is
        // sent as a propaganda consume.
        int consumeType = TextUtils.isEmpty(chat) ? ConsumeParams.CONSUME_TYPE_GIFT : ConsumeParams.CONSUME_TYPE_PROPAGANDA;
        // The price is truncated to int, while gift id and count are passed as strings.
        ConsumeParams giftDatas = new ConsumeParams.Builder("" + giftData.getGid(), "" + giftNum.getGiftNum(),
                (int)giftData.getPrice(), mStarId).type(consumeType).payType(type).clientId(mChatHelper == null ? "" : mChatHelper.getClientId())
                .flag(mChatHelper == null ? "" : mChatHelper.getFlag()).tip(chat)
                .key(mChatHelper == null ? "" : mChatHelper.getKey())
                .consumeCount(giftNum.getGiftNum()).targetName(mStarName).free(false).build();

        // The first argument is 3 when the gift's price type is "1" and 2 otherwise.
        UserMoneyManager.getInstance().consume(type.equals("1") ? 3 : 2, giftDatas,
                new IMoneyCallBack() {
                    @Override
                    public void onSuccess(int payType, ResultModel model) {
                        // Every success callback clears the field and hides the panel before the
                        // result code is examined.
                        mEdtInput.setText("");
                        hideInputView();
                        if (model instanceof ResultModel) {
                            // Code "0" shows the shout effect locally, but only while the host
                            // callback is still set.
                            if (model.getCode().equals("0")) {
                                if (mCallback != null && chatData != null) {
                                    chatData.setTargetUuid(mStarId);
                                    chatData.setTip(chat);
                                    chatData.setCount(giftNum.getGiftNum());
                                    chatData.setProductId(giftData.getGid());
                                    chatData.setHotValue(giftData.getHots());
                                    chatData.setInputSource(0);
                                    mCallback.showEffectLocal(chatData);
                                }
                            } else {
                                // Dialogs are skipped once the activity is gone or finishing.
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    Log.e("BaseFragment", "sendGift context was destory,skip show dialog.");
                                    return;
                                }

                                // Code 2201, or a message starting with the insufficient-gold
                                // text, shows the shared pay dialog if it is not already up and
                                // resizes it.
                                if ("2201".equals(model.getCode()) || model.getMsg().startsWith("剩余金币不足")) {
                                    if (!mConfirmDialog.isShowing()) {
                                        mConfirmDialog.show();
                                        changeDialogWindow(mConfirmDialog);
                                    }
                                } else if ("4004".equals(model.getCode())) {
                                    if (getActivity() == null || getActivity().isFinishing()) {
                                        return;
                                    }
                                    // Code 4004 shows a one-button dialog with the server message;
                                    // both buttons just dismiss it.
                                    final ConfirmDialog dialog = new ConfirmDialog(getActivity(), model.getMsg(), getString(R.string.ok));
                                    dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void doConfirm() {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void doCancel() {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        } else if (!"200".equals(model.getCode()) && !"10".equals(model.getCode())) {
                            mChatTmp = null;
                            BaseToast.makeShortText(getActivity(), model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int error, Object data) {
                        // Clears mChatTmp, as the chat failure path does.
                        mChatTmp = null;
                    }
                });
    }

    /**
     * Centers the dialog and makes it 260 dp wide with content height; changeWindow reapplies this
     * while the pay dialog is showing.
     */
    public void changeDialogWindow(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            DisplayMetrics d = new DisplayMetrics();  //DisplayMetrics, 提供了一些关于显示的通用信息，如显示大小，分辨率和字体
            WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display disp = m.getDefaultDisplay();   //Display, 可用来获取显示相关数据的类，例如显示大小，分辨率（以像素为单位）
            disp.getMetrics(d); //通过 Display 创建
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);

            p.width = ScreenUtils.dip2px(getActivity(), 260.0F);// 宽度
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);

        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events act: Enter while the panel is visible sends and consumes the key,
        // while Back hides the panel but returns false so the event still reaches other handlers.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && mVChatInput.getVisibility() == View.VISIBLE) {
                sendMsg();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                hideInputView();
                return false;
            }
        }
        return false;
    }

    /**
     * The star id is the shout target and the artistIds field; the name forms the chat title and
     * the shout target name.
     */
    public void setStarInfo(String starId, String starName) {
        mStarId = starId;
        mStarName = starName;
    }

    /**
     * Enables shout mode; the hint is refreshed, but the switch is shown only by setEditTextHint.
     */
    public void setGiftData(GiftDataModel giftData) {
        mYellGifData = giftData;
        updateSendChatEditTextView();
    }

    /**
     * Also decides whether entering shout mode shows the VIP message or the price message.
     */
    public void setContributionInfoData(ContributionInfoData contributionInfoData) {
        mContributionInfo = contributionInfoData;
        setEditTextHint();
    }

    public void setInputCallBack(IInputViewCallBack callBack) {
        mCallback = callBack;
    }

    /**
     * Prefills non-empty text with the caret at the end; the keyboard is requested 250 ms later on
     * a Handler bound to the calling thread's looper.
     */
    public void showInputView(String chat) {
        mVChatInput.setVisibility(View.VISIBLE);
        mEdtInput.requestFocus();
        if (!TextUtils.isEmpty(chat)) {
            mEdtInput.setText(chat);
            mEdtInput.setSelection(chat.length());
        }
        Handler handler=new Handler(); //延迟弹出键盘
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                mImm.showSoftInput(mEdtInput,  InputMethodManager.SHOW_FORCED);
            }
        },250);
    }

    /**
     * Focus moves to the container so the edit text loses it; hasSend fires on every hide,
     * including Back and taps outside.
     */
    public void hideInputView() {
        if(mCallback!=null){
            mCallback.hasSend();
        }
        mImm.hideSoftInputFromWindow(mEdtInput.getWindowToken(), 0);
        mVChatInput.setVisibility(View.GONE);
        mVChatInput.requestFocus();
    }

    public boolean isShow() {
        return mVChatInput.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns true only when it closed the panel, so the caller can treat the back press as
     * consumed.
     */
    public boolean onBackpressed() {
        if (mVChatInput.getVisibility() == View.VISIBLE) {
            hideInputView();
            return true;
        }
        return false;
    }

    /**
     * Reapplies the centered 260 dp size only while the pay dialog is showing.
     */
    public void changeWindow() {
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            changeDialogWindow(mConfirmDialog);
        }
    }

    public void setContentListener(OnSendContentListener contentListener) {
        mContentListener = contentListener;
    }

    @Override
    public void onDestroy() {
        // Clearing both listeners makes late network replies skip delivery, since both send paths
        // check them for null.
        super.onDestroy();
        mCallback = null;
        mContentListener = null;
    }

    /**
     * Sets the link mode and key that pay() uses.
     */
    public void setLive(boolean islive, String key) {
        mIsStarLive = islive;
        mLiveKey = key;
    }

    /**
     * Weighted-length filter: each char counts 1, or 2 when isSecondChar is true, and the running
     * total is compared with mMaxLen.
     */
    InputFilter mFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int number1 = 0;
            int i = 0;
            char c;

            // Weighs the existing text, stopping just after the char that pushes the count above
            // mMaxLen.
            for (i = 0; number1 <= mMaxLen && i < dest.length(); i++) {
                c = dest.charAt(i);
                if (!isSecondChar(c)) {
                    number1++;
                } else {
                    number1 += 2;
                }
            }

            // If the existing text already exceeds the cap, its part before the crossing char is
            // returned. Example: cap 30 and 16 CJK chars: the 16th brings the count to 32, i is
            // 16, and the first 15 chars are returned.
            if (number1 > mMaxLen) {  //已有内容超过最大字数时截断
                return dest.subSequence(0, i - 1);
            }

            int j = 0;
            int number2 = number1;
            // Weighs the inserted chars on top of the existing count, again stopping just after
            // the one that crosses the cap.
            for (j = 0; number2 <= mMaxLen && j < source.length(); j++) {
                c = source.charAt(j);
                if (!isSecondChar(c)) {
                    number2++;
                } else {
                    number2 += 2;
                }
            }

            // Drops the crossing char. Example: cap 50, existing weight 48, inserting "ab中":
            // counts reach 49, 50 and 52, j becomes 3 and then 2, and "ab" is kept.
            if (number2 > mMaxLen) {
                j = j - 1;
            }

            // 一个汉字按两个字符计算，未超出实际限制时恢复最大字数
            if (number2 <= mRealLen) {
                // Once the counted weight fits the mode's target, the larger temporary cap left by
                // the shout toggle is replaced by it.
                mMaxLen = mRealLen;
            }
            return source.subSequence(0, j);
        }
    };

    //判断发送内容是否超过最大限制
    private boolean msgLength(String msg, int maxlength) {
        // Empty or null text counts as within the limit; sendMsg handles empty text before calling
        // this.
        if (TextUtils.isEmpty(msg)) {
            return true;
        }
        if (getMsgLength(msg) > maxlength) {
            return false;
        }
        return true;
    }

    /**
     * Same weighting as mFilter: 2 for each isSecondChar char, 1 otherwise, and 0 for null or
     * empty text.
     */
    private int getMsgLength(String c) {
        int len = 0;
        if (c != null && c.length() > 0) {
            for (char tmp : c.toCharArray()) {
                if (isSecondChar(tmp)) {
                    len += 2;
                } else {
                    len += 1;
                }

            }
        }
        return len;
    }

    private boolean isSecondChar(char c) {
        // CJK ideographs, general and CJK punctuation, and half-width and full-width forms count
        // as double width; the test is made per UTF-16 char.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        } else {
            return false;
        }
    }
}
