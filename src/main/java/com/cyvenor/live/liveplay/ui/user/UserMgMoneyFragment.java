/*
 * Runs the coin-purchase screen: it loads the balance, coin price rules and payment modes, shows
 * the rules in a list, and on a tap asks the server for a pay order that it hands to the Alipay
 * SDK or to WXPayHandle depending on mPType. Every server reply arrives in onSuccess, which
 * branches on the request URL. mPayMaps links the SDK's trade id (out_trade_no for Alipay,
 * prepayid for WeChat) to the server order id, so a later result can be checked through the
 * payment-status query. Alipay results come back from a worker thread through InnerHandler, and
 * WeChat results are read from WXPAYRESULTMAPS in onResume.
 */
package com.cyvenor.live.liveplay.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.rallerel.imgo.util.AppSourceUtil;
import com.cyvenor.live.R;
import com.cyvenor.live.liveplay.handle.WXPayHandle;
import com.cyvenor.live.liveplay.ui.user.adapter.GoldAdapter;
import com.cyvenor.live.mglive.network.FormEncodingBuilderEx;
import com.cyvenor.live.mglive.request.RebuildRquestManager;
import com.cyvenor.live.tools.common.ui.AppBaseFragment;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.pay.PayResultModel;
import com.cyvenor.live.tools.data.pay.WxPayModel;
import com.cyvenor.live.tools.data.user.AccountBanalceModel;
import com.cyvenor.live.tools.data.user.CoinRulesModel;
import com.cyvenor.live.tools.data.user.PayData;
import com.cyvenor.live.tools.data.user.PayModeData;
import com.cyvenor.live.tools.data.user.PayResult;
import com.cyvenor.live.tools.data.user.RuleModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.thread.BaseInnerHandler;
import com.cyvenor.live.tools.utils.DeviceInfoUtil;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.widget.toast.MaxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMgMoneyFragment extends AppBaseFragment {
    /**
     * Has the same value as the literal 1 that payAli puts in msg.what and that InnerHandler
     * switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Static, so it is shared by every instance; onResume reads each entry as a trade id mapped to
     * a WeChat error code, treats 0 as paid, and then clears the map.
     */
    public static final Map<String, Integer> WXPAYRESULTMAPS = new HashMap();
    private View mAgreement;
    private String mBuyPrices;
    private GoldAdapter mGoldAdapter;
    private ListView mListView;
    private PayData mPayData;
    private List<PayModeData> mPayModeDatas;
    private UserMgMoneyActivity mUserMgMoneyActivity;
    /**
     * Maps the trade id to the server order id for the order in flight. While this map is
     * non-empty, loadPayParam refuses to start another purchase.
     */
    private Map<String, String> mPayMaps = new HashMap();
    /**
     * Sent as paymentMode and used by onSuccess to choose the SDK. It stays WeChat when
     * newFragment gets neither 1 nor 2.
     */
    private String mPType = "weixin-sdk";
    private WXPayHandle mWxPayHandle = new WXPayHandle();
    /**
     * Set once the WeChat app was launched for an order, so the next onResume clears mPayMaps and
     * a new purchase can start.
     */
    private boolean mIsCallWXPay = false;
    private List<RuleModel> mRuleModels = new ArrayList();
    private com.cyvenor.live.liveplay.ui.user.adapter.GoldAdapter.BuyCallBack mBuyCallBack = new com.cyvenor.live.liveplay.ui.user.adapter.GoldAdapter.BuyCallBack() {
        public void buyGold(RuleModel ruleModel) {
            // Ignores taps until the payment modes have loaded with at least one entry. The tapped
            // price is kept for reportClickPay.
            if (UserMgMoneyFragment.this.mPayModeDatas != null && UserMgMoneyFragment.this.mPayModeDatas.size() >= 1) {
                String pid = ruleModel.getPid();
                UserMgMoneyFragment.this.mBuyPrices = ruleModel.getPrice();
                UserMgMoneyFragment.this.loadPayParam(pid, UserMgMoneyFragment.this.mPType);
            }
        }
    };
    /**
     * Receives the Alipay result string that the worker thread started in payAli sends.
     */
    private Handler mHandler = new InnerHandler(this);
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (view.getId() == R.id.agreement) {
                RouterNavigation.navigationWebActivity(RebuildRquestManager.getInstance().checkWebViewHttp("http://help.example/pay/"), "支付协议");
            }
        }
    };

    /**
     * Reaches the fragment through getTarget, which can return null; in that case the message gets
     * the default handling instead.
     */
    private static final class InnerHandler extends BaseInnerHandler<UserMgMoneyFragment> {
        public InnerHandler(UserMgMoneyFragment userMgMoneyFragment) {
            super(userMgMoneyFragment);
        }

        public void handleMessage(Message msg) {
            UserMgMoneyFragment activity = (UserMgMoneyFragment) getTarget();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case 1:
                    // obj holds the raw result string returned by PayTask.pay.
                    activity.parasePayResult(msg.obj.toString());
                    return;
                default:
                    super.handleMessage(msg);
                    return;
            }
        }
    }

    /**
     * whichPay 1 selects WeChat and 2 selects Alipay; any other value keeps the field default,
     * which is WeChat.
     */
    public static final UserMgMoneyFragment newFragment(int whichPay) {
        UserMgMoneyFragment fragment = new UserMgMoneyFragment();
        if (whichPay == 1) {
            fragment.mPType = "weixin-sdk";
        } else if (whichPay == 2) {
            fragment.mPType = "ali-sdk";
        }
        return fragment;
    }

    /**
     * Later calls such as changeGoldNums, PayTask and getPackageName use mUserMgMoneyActivity,
     * which is set only here when the host is a UserMgMoneyActivity.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity == null || !(activity instanceof UserMgMoneyActivity)) {
            if (activity == null) {
                activity.finish();
                return;
            }
            return;
        }
        this.mUserMgMoneyActivity = (UserMgMoneyActivity) activity;
    }

    /**
     * Returns null, so each reply is parsed inside onSuccess from result.getData() with fastjson.
     */
    public Object parser(String data, ResultModel result) throws MaxException {
        return null;
    }

    public void onFailure(RespResult response, MaxException exp) {
        // Of all failures, only a failed order request is reported, and it counts as an
        // unsuccessful purchase.
        if ("https://payment.api.example/pay/coinPay".equals(response.getUrl())) {
            reportClickPay(false);
        }
    }

    public void onSuccess(RespResult response, ResultModel result) {
        String mUrl = response.getUrl();
        if ("https://payment.api.example/account/v30/balance".equals(mUrl)) {
            AccountBanalceModel accountData = (AccountBanalceModel) JSON.parseObject(result.getData(), AccountBanalceModel.class);
            if (accountData != null) {
                this.mUserMgMoneyActivity.changeGoldNums(accountData.getCoin());
            }
        } else if ("https://payment.api.example/pay/v30/getCoinRule".equals(mUrl)) {
            CoinRulesModel coinRulesModel = (CoinRulesModel) JSON.parseObject(result.getData(), CoinRulesModel.class);
            // Clears and refills the same list object the adapter was built on, so
            // notifyDataSetChanged shows the new rules.
            this.mRuleModels.clear();
            this.mRuleModels.addAll(coinRulesModel.getDiamondArray());
            this.mGoldAdapter.notifyDataSetChanged();
        } else if ("https://payment.api.example/pay/getPaymentMode".equals(mUrl)) {
            // Once this list is set, buyGold starts accepting taps.
            this.mPayModeDatas = JSON.parseArray(result.getData(), PayModeData.class);
        } else if ("https://payment.api.example/pay/coinPay".equals(mUrl)) {
            this.mPayData = (PayData) JSON.parseObject(result.getData(), PayData.class);
            if (this.mPayData != null) {
                // Alipay: the trade id is read from out_trade_no="..." inside paymentUrl and
                // stored before payAli starts, so parasePayResult can find the order.
                if ("ali-sdk".equals(this.mPType)) {
                    this.mPayMaps.put(getKey(this.mPayData.getPaymentUrl(), "out_trade_no"), this.mPayData.getOid());
                    Logger.d("BaseFragment", getKey(this.mPayData.getPaymentUrl(), "out_trade_no"));
                    payAli(this.mPayData.getPaymentUrl());
                } else if ("weixin-sdk".equals(this.mPType) && payWx(this.mPayData.getPaymentUrl())) {
                    this.mPayMaps.put(getParamValue(this.mPayData.getPaymentUrl(), "prepayid"), this.mPayData.getOid());
                    this.mIsCallWXPay = true;
                }
            }
        } else if ("https://payment.api.example/pay/queryPaymentStatus".equals(mUrl)) {
            PayResultModel payResult = (PayResultModel) JSON.parseObject(result.getData(), PayResultModel.class);
            String oid = payResult.getOid();
            // Ready leaves the order unconfirmed and shows no toast. Finish reloads the balance so
            // the new coins appear.
            if (!"Ready".equals(payResult.getStatus())) {
                Logger.d("BaseFragment_remove", oid);
                if ("None".equals(payResult.getStatus())) {
                    MaxToast.makeText("订单不存在", 0);
                } else if ("Finish".equals(payResult.getStatus())) {
                    loadAccountBalance();
                    MaxToast.makeText("订单确认成功", 0);
                } else if ("Bad".equals(payResult.getStatus())) {
                    MaxToast.makeText("支付失败", 0);
                }
            }
        } else if ("https://payment.api.example/pay/v30/convertCoin".equals(mUrl)) {
            // A successful conversion also reloads the balance.
            loadAccountBalance();
            MaxToast.makeText("兑换成功", 0);
        }
    }

    public void onSuccessInError(RespResult response, ResultModel result) {
        // The server answered but flagged an error. Its message is shown, and a failed order
        // request is reported as an unsuccessful purchase.
        MaxToast.makeText(result.getMsg(), 0);
        if ("https://payment.api.example/pay/coinPay".equals(response.getUrl())) {
            reportClickPay(false);
        }
    }

    // Reads the quoted value of key="value" from the source string.
    private String getKey(String source, String key) {
        // Example: for source partner="p"&out_trade_no="T12" and key out_trade_no, the cut starts
        // after out_trade_no=" and stops at the next quote, giving T12. Only the first occurrence
        // of the key counts.
        key = key + "=\"";
        String parseStr = source.substring(source.indexOf(key) + key.length());
        return parseStr.substring(0, parseStr.indexOf("\""));
    }

    // Reads the value of key=value, ending at the next '&' if there is one.
    public String getParamValue(String source, String key) {
        // Example: in appid=A1&prepayid=P7&sign=S9, the key prepayid gives P7. The key sign has no
        // & after it, so the whole remainder S9 is returned.
        key = key + "=";
        String parseStr = source.substring(source.indexOf(key) + key.length());
        int index = parseStr.indexOf("&");
        String label = parseStr;
        if (index > 0) {
            label = parseStr.substring(0, index);
        }
        return label;
    }

    protected View addView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent view; initListView wires up the list and its footer.
        View view = inflater.inflate(R.layout.user_mg_pay_listview, null);
        initListView(view);
        return view;
    }

    private void initListView(View view) {
        this.mListView = (ListView) view.findViewById(R.id.pay_listview);
        this.mGoldAdapter = new GoldAdapter(this.mUserMgMoneyActivity, this.mBuyCallBack, this.mRuleModels);
        View agree = View.inflate(getActivity(), R.layout.usermoney_agree, null);
        this.mAgreement = agree.findViewById(R.id.agreement);
        this.mAgreement.setOnClickListener(this.mOnClickListener);
        // The footer is added before setAdapter, which older ListView versions require.
        this.mListView.addFooterView(agree);
        this.mListView.setAdapter(this.mGoldAdapter);
    }

    /**
     * Called from every onResume, so the balance, rules and modes refresh each time the screen
     * returns, including after a payment app closes.
     */
    void loadData() {
        loadAccountBalance();
        loadCoinRule();
        loadPayModel();
    }

    private void loadAccountBalance() {
        post("https://payment.api.example/account/v30/balance", new FormEncodingBuilderEx().add("uid", getUid()).add("token", getToken()).add("userType", "2").build());
    }

    private void loadCoinRule() {
        post("https://payment.api.example/pay/v30/getCoinRule", new FormEncodingBuilderEx().add("uid", getUid()).add("token", getToken()).add("platform", "android").add("version", DeviceInfoUtil.getVersionName(getActivity())).build());
    }

    private void loadPayModel() {
        post("https://payment.api.example/pay/getPaymentMode", new FormEncodingBuilderEx().add("uid", getUid()).add("token", getToken()).add("platform", "android").add("version", "1.0").build());
    }

    /**
     * Pulls the seven WeChat request fields from the server's query-style string by name and
     * passes them to WXPayHandle. Its boolean result decides whether onSuccess records the order.
     */
    public boolean payWx(String params) {
        String appid = getParamValue(params, "appid");
        String partnerid = getParamValue(params, "partnerid");
        String sourcePackage = getParamValue(params, "package");
        String sourcenoncestr = getParamValue(params, "noncestr");
        String timestamp = getParamValue(params, "timestamp");
        String sign = getParamValue(params, "sign");
        String prepayid = getParamValue(params, "prepayid");
        Logger.d("params=", params);
        Logger.d("appid=", appid);
        Logger.d("partnerid=", partnerid);
        Logger.d("package=", sourcePackage);
        Logger.d("noncestr=", sourcenoncestr);
        Logger.d("timestamp=", timestamp);
        Logger.d("sign=", sign);
        WxPayModel model = new WxPayModel();
        model.setAppid(appid);
        model.setPartnerId(partnerid);
        model.setPrepayId(prepayid);
        model.setPackageValue(sourcePackage);
        model.setNonceStr(sourcenoncestr);
        model.setTimeStamp(timestamp);
        model.setSign(sign);
        return this.mWxPayHandle.pay(getActivity(), model);
    }

    public void payAli(final String params) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a ThreadManager thread and
        // its result returns through mHandler.
        ThreadManager.getInstance().newCall(new Runnable() {
            public void run() {
                PayTask alipay = new PayTask(UserMgMoneyFragment.this.mUserMgMoneyActivity);
                String resultStr = alipay.pay(params, true);
                Logger.d("BaseFragment", params);
                Logger.d("BaseFragment", resultStr);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = resultStr;
                UserMgMoneyFragment.this.mHandler.sendMessage(msg);
            }
        });
    }

    public void onResume() {
        String oid;
        // Each recorded WeChat result is matched to its order id. Code 0 triggers a status query
        // and any other code reports a failure. The map is then cleared so each result is handled
        // once.
        if (WXPAYRESULTMAPS.size() > 0) {
            for (Map.Entry<String, Integer> entry : WXPAYRESULTMAPS.entrySet()) {
                String out_trade_no = (String) entry.getKey();
                int errCode = ((Integer) entry.getValue()).intValue();
                oid = (String) this.mPayMaps.get(out_trade_no);
                if (errCode == 0) {
                    validateOrder(oid);
                } else {
                    MaxToast.makeText("支付失败", 0);
                    reportClickPay(false);
                }
            }
            WXPAYRESULTMAPS.clear();
        }
        this.mWxPayHandle.unRegisterApp();
        // The pending mapping is dropped only after the loop above has used it, which frees
        // loadPayParam for the next purchase.
        if (this.mIsCallWXPay) {
            this.mIsCallWXPay = false;
            this.mPayMaps.clear();
        }
        loadData();
        super.onResume();
    }

    private void parasePayResult(String payResult) {
        PayResult result = new PayResult(payResult);
        String resultInfo = result.getResult();
        String resultStatus = result.getResultStatus();
        // Status 9000 is handled as paid, 8000 only shows a pending toast, and any other status
        // counts as a failure.
        if (TextUtils.equals(resultStatus, "9000")) {
            String out_trade_no = getKey(resultInfo, "out_trade_no");
            String orderId = (String) this.mPayMaps.get(out_trade_no);
            // The trade id is read from resultInfo. If it has no mapped order, the payment is
            // reported as failed and no status query is sent.
            if (orderId == null || "".equals(orderId)) {
                reportClickPay(false);
                MaxToast.makeText("支付成功,订单未找到。", 0);
            } else {
                validateOrder(orderId);
                Logger.d("BaseFragment orderId1", orderId);
                reportClickPay(true);
                MaxToast.makeText("支付成功,正在确认订单。", 0);
            }
        } else if (TextUtils.equals(resultStatus, "8000")) {
            MaxToast.makeText("支付结果确认中", 0);
        } else {
            MaxToast.makeText("支付失败", 0);
            reportClickPay(false);
        }
        // Cleared in every branch, 8000 included, so the next tap can start a new order.
        this.mPayMaps.clear();
    }

    private void validateOrder(String oid) {
        // Skips null or empty ids, which onResume passes when a trade id has no mapping in
        // mPayMaps.
        if (!StringUtil.isNullorEmpty(oid)) {
            post("https://payment.api.example/pay/queryPaymentStatus", new FormEncodingBuilderEx().add("uid", getUid()).add("token", getToken()).add("orderId", oid).add("platform", "android").add("version", "1.0").build());
        }
    }

    private void loadPayParam(String pid, String pType) {
        // A non-empty mPayMaps means an order is still pending, so a second tap only shows a
        // warning.
        if (this.mPayMaps.size() == 0) {
            post("https://payment.api.example/pay/coinPay", new FormEncodingBuilderEx().add("uid", getUid()).add("token", getToken()).add("pid", pid).add("paymentMode", pType).add("platform", "android").add("source", AppSourceUtil.getInstance().getSource()).add("version", DeviceInfoUtil.getVersionName(this.mUserMgMoneyActivity)).add("client", getPayUrlClientParam()).build());
        } else {
            MaxToast.makeText("正在支付，请不要重复购买。", 0);
        }
    }

    /**
     * Maps the host package name to the client value: one package name yields mgzb and every other
     * yields aphone.
     */
    private String getPayUrlClientParam() {
        String pkName = this.mUserMgMoneyActivity.getPackageName();
        if (pkName.equals("om.mgtv.live.play")) {
            return "mgzb";
        }
        if (pkName.equals("com.rallerel.imgo.activity")) {
            return "aphone";
        }
        return "aphone";
    }

    /**
     * Reports only when hosted by UserMgMoneyActivity. It sends 1 for success or 2 for failure,
     * together with the price of the last tapped rule.
     */
    private void reportClickPay(boolean isSuccess) {
        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof UserMgMoneyActivity)) {
            return;
        }
        LiveClickEvent.reportBuyCoin(((UserMgMoneyActivity) activity).getActivityId(), isSuccess ? "1" : "2", this.mBuyPrices);
    }
}
