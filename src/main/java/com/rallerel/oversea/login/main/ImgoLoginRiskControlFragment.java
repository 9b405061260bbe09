/*
 * Shows a sliding-captcha dialog for login risk control and reports its outcome. newInstance sets
 * the listener and the request data, then shows the dialog. onCreate builds an HttpClient, and
 * onViewCreated wires the slider layout and asks the server for a captcha through
 * requestVerifyData. CreateCaptchaCallback stores the reply in verifyInfo and fills the layout.
 * When the user finishes sliding, checkVerifyData sends the answer, and after a success
 * VerifyCheckCallback hands the result to the listener and dismisses the dialog. The static
 * accessors share verifyData, verifyInfo, riskControlLayout and the listener with those callbacks.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.util7.NetworkUtils;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;
import com.rallerel.oversea.login.bean.VerifyData;
import com.rallerel.oversea.login.bean.VerifyResult;
import com.rallerel.oversea.login.widget.ImgoLoginRiskControlLayout;
import com.rallerel.oversea.report.LoginBaseCvLob;
import com.rallerel.oversea.report.LoginPopPages;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import login.AppResources;

/**
 *   风控窗口
 */
public class ImgoLoginRiskControlFragment extends DialogFragment {
    /**
     * This is the tag under which newInstance adds the dialog to the FragmentManager.
     */
    public static final String TAG = "ImgoLoginRiskControlFragment";

    /**
     *   远程对象
     */
    public HttpClient httpClient;

    /**
     *  滑动验证码
     */
    public ImgoLoginRiskControlLayout riskControlLayout;

    /**
     *  验证信息(由服务端返回)
     */
    public ImgoLoginRiskControlVerifyInfo verifyInfo;

    /**
     *   验证结果(回调值)
     */
    public VerifyData verifyData;

    /**
     *   验证结果的回调监听
     */
    public VerifyResultListener resultListener;

    /**
     * The constructor is kept public and takes no arguments so the framework can recreate the
     * fragment; data arrives through the setters instead.
     */
    public ImgoLoginRiskControlFragment() {
    }

    /**
     * 传递三个参数使用
     * @param manager       Fragment管理类
     * @param verifyData    验证结果(回调值)
     * @param listener      验证结果的回调监听
     * @return 已显示的窗口
     */
    public static ImgoLoginRiskControlFragment newInstance(FragmentManager manager,VerifyData verifyData,VerifyResultListener listener) {
        //生成一个滑动验证码
        ImgoLoginRiskControlFragment fragment = new ImgoLoginRiskControlFragment();
        //设置监听接口
        fragment.setResultListener(listener);
        //-----> 设置验证结果
        fragment.setVerifyData(verifyData);
        //显示滑动验证码界面
        fragment.show(manager, TAG);
        //--------> 返回参数fragemnt
        return fragment;
    }

    //----------------------------------------------------------
    //-------->  get set 赋值
    /**
     * 设置结果
     */
    public final void setVerifyData(VerifyData verifyData) {
        // newInstance calls this before show, so that requestVerifyData and the slide handler find
        // verifyData set once the view exists; while it is null, both requests return without
        // doing anything.
        this.verifyData = verifyData;
    }

    /**
     * These static accessors let CreateCaptchaCallback and VerifyCheckCallback, which hold only a
     * fragment reference, read and write the fragment's state.
     */
    public static VerifyData getVerifyData(ImgoLoginRiskControlFragment fragment) {
        return fragment.verifyData;
    }

    public static ImgoLoginRiskControlVerifyInfo getVerifyInfo(ImgoLoginRiskControlFragment fragment) {
        return fragment.verifyInfo;
    }

    public static ImgoLoginRiskControlVerifyInfo setVerifyInfo(ImgoLoginRiskControlFragment fragment,
            ImgoLoginRiskControlVerifyInfo verifyInfo) {
        fragment.verifyInfo = verifyInfo;
        // It returns the value it was given, so a caller can assign and use it in one expression.
        return verifyInfo;
    }

    /**
     * The layout is null until onViewCreated has looked it up.
     */
    public static ImgoLoginRiskControlLayout getRiskControlLayout(ImgoLoginRiskControlFragment fragment) {
        return fragment.riskControlLayout;
    }

    /**
     * The listener may be null; VerifyCheckCallback checks it before calling.
     */
    public static VerifyResultListener getResultListener(ImgoLoginRiskControlFragment fragment) {
        return fragment.resultListener;
    }

    //---------------------------------------------------------
    //-->  内部接口定义 Listener
    public interface VerifyResultListener {
        // 验证结果的回调监听
        void onVerifyResult(VerifyResult result);
    }

    /**
     * 设置Listener接口
     */
    public final void setResultListener(VerifyResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * activity ---------初始化--------->   this
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //直接设置为样式1了，其他都不要了
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        // The client is built here, before onViewCreated, because requestVerifyData in
        // onViewCreated uses httpClient right away; each dialog instance gets its own client on
        // the network executor service.
        CollectCallExecutor executor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        httpClient = new HttpClient(AppContext.getContext(), executor, null);
    }

    /**
     * this -------------------展示-------------------> activity
     * 创建view
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Disabling cancel on outside touch keeps a stray tap beside the dialog from closing it
        // during verification; the back key is not affected by this call.
        if (getDialog() != null) {
            //点击外层不消失
            getDialog().setCanceledOnTouchOutside(false);
        }

        // 添加滑动验证码  -------------->   R.layout.fragment_imgo_login_risk_control
        View view = inflater.inflate(AppResources.LayoutIds.fragment_imgo_login_risk_control, container, false);
        Window window = getDialog().getWindow();
        // The window gets a transparent background, 37 dp of side padding on the decor view, and
        // centred full-width params, which together leave a gap on both sides of the captcha.
        if (window != null) {
            //设置透明
            window.setBackgroundDrawableResource(AppResources.ColorIds.transparent);
            //设置内边距
            int padding = ScreenUtil.toPixelsFromDp(getContext(), 37.0F);
            //设置window左右边距
            window.getDecorView().setPadding(padding, 0, padding, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            //设置 居中
            params.gravity = Gravity.CENTER;
            //设置其他参数
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height wraps the captcha content rather than filling the screen.
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The window's enter and exit animation is taken from the dialogAlphaAnim style.
            params.windowAnimations = AppResources.StyleIds.dialogAlphaAnim;
            // Changes to the attributes take effect only when they are passed back through
            // setAttributes.
            window.setAttributes(params);
        }
        //----> 获取 滑动验证码view
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must be looked up before requestVerifyData runs, because
        // CreateCaptchaCallback.success writes into it.
        riskControlLayout = view.findViewById(AppResources.IdRes2.risk_control);
        //点击监听 有提交 有关闭 有刷新按钮
        riskControlLayout.setOnRiskControlListener(new ImgoLoginRiskControlLayout.RiskControlListener() {
            //完成滑动
            @Override
            public void onSlideFinished(ImgoLoginRiskControlLayout.SlideResult result) {
                // The type is set to the same captcha type that the create and check requests
                // send.
                verifyData.type = "SLIDE_NEW";
                // The answer joins the slide position and the server's percentageY with a colon;
                // for example, position 120 and percentageY 35 give "120:35". verifyInfo is set
                // only by CreateCaptchaCallback.success, so this relies on the create request
                // having succeeded.
                verifyData.result = result.position + ":" + verifyInfo.data.percentageY;
                checkVerifyData();
            }

            //关闭页面
            @Override
            public void onClose() {
                // dismissAllowingStateLoss also works after the state has been saved, where plain
                // dismiss would throw.
                dismissAllowingStateLoss();
            }

            //重试
            @Override
            public void onRefresh() {
                // Refresh fetches a new captcha, and its reply replaces verifyInfo through
                // CreateCaptchaCallback.
                requestVerifyData();
            }
        });
        // 请求数据
        requestVerifyData();
        //界面曝光
        reportLoginCv();
    }

    //----------------------------------------------------------
    //-----------------------> 请求后台数据
    @WithTryCatchRuntime
    public void requestVerifyData() {
        // Without verifyData there are no ids to send, so no request is made and no message is
        // shown.
        if (verifyData == null) {
            return;
        }
        // When offline, only a toast is shown and no request is sent; the user can retry through
        // the layout's refresh action.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showBottomToast(getString(AppResources.LoginStringRes.imgo_login_toast_error_network_error));
            return;
        }
        // appid, reqId and suid, plus the phone number sent as uuid, all come from the VerifyData
        // passed to newInstance.
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "acmephone");
        params.put("captchaType", "SLIDE_NEW");
        params.put("appid", verifyData.appId);
        params.put("reqId", verifyData.reqId);
        params.put("suid", verifyData.suid);
        params.put("uuid", verifyData.phoneNum);
        // Loading display is switched on before the request; the reply goes to
        // CreateCaptchaCallback, which fills verifyInfo and the layout.
        httpClient.setShowLoading(true)
                .request("https://risk.service.example/captcha/risk-captcha/create/app", params,
                new CreateCaptchaCallback(this));
    }


    //----------------------------------------------------------
    //--------------------> 校验验证码
    @WithTryCatchRuntime
    public void checkVerifyData() {
        // The guards match requestVerifyData: nothing happens without verifyData, and only a toast
        // is shown when offline.
        if (verifyData == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showBottomToast(getString(AppResources.LoginStringRes.imgo_login_toast_error_network_error));
            return;
        }
        // The parameters match the create request, plus result, which is the position:percentageY
        // string built in onSlideFinished.
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "acmephone");
        params.put("captchaType", "SLIDE_NEW");
        params.put("result", verifyData.result);
        params.put("appid", verifyData.appId);
        params.put("reqId", verifyData.reqId);
        params.put("suid", verifyData.suid);
        params.put("uuid", verifyData.phoneNum);
        // VerifyCheckCallback handles the reply: it shows an error layout on failure, or the
        // success state followed by the listener call and dismissal.
        httpClient.setShowLoading(true)
                .request("https://risk.service.example/captcha/risk-captcha/check/app", params,
                new VerifyCheckCallback(this));
    }


    //-----------------------
    //---> 报送曝光

    private String getReportPage() {
        // This is the page code under which the dialog is reported and compared with
        // ImgoLoginActivity.fcvCode.
        return LoginPopPages.SLIDE_VERIF_LOGIN_POP;
    }

    /**
     * 报送cv
     */
    private void reportLoginCv() {
        //判断当前界面是否相等
        if (TextUtils.equals(ImgoLoginActivity.fcvCode, getReportPage())) {
            // ImgoLoginActivity.fcvCode is a static field holding the last reported page; if it
            // already names this dialog, the exposure is not reported again.
            return;
        }
        //------> 报送曝光数据
        LoginBaseCvLob cvLob = new LoginBaseCvLob();
        // The last reported page goes out as fcv, then fcvCode is set to this page, so a second
        // call in a row returns at the check above.
        cvLob.fcv = ImgoLoginActivity.fcvCode;
        ReportManager.getInstance().reportCv(getReportPage(), "login_mgtv", cvLob);
        ImgoLoginActivity.fcvCode = getReportPage();
    }

}
