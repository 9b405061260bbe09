/*
 * Drives a bank payment from an order query string, either by handing off to the bank's client app
 * or by opening an in-app H5 page. Both routes first call fetchSdkPayUrl, which asks the remote
 * pay platform to validate the SDK and OS version and returns a status code and a URL or message.
 * Nothing is launched until that status is checked. Every route ends in finishPayListener.
 * Failures also go to postResult, which reaches the callback on the UI thread only when one was
 * supplied.
 */
package brarotro;

import payutil.HttpUtil;
import payutil.PayResultRunnable;
import payutil.PayResultRunnable.PayResultCallback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ccb.ccbnetpay.H5PayActivity;

import hook.ImgoContextManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import paylistener.PayListener;

/**
 * 建行支付的主要调用类
 */
public class BraroTro {
    /**
     * fetchSdkPayUrl joins BASE_URL with the URLPATH the server returns, so the validation request
     * and the final page share this host.
     */
    public final String BASE_URL = "https://ibsbjstar.ccb.com.cn/";//建行线上地址
    public final String PAY_URL = BASE_URL + "CCBIS/B2CMainPlatP1";

    public static final String APP_TYPE_DEFAULT = "1";
    public static final String SDK_VERSION = "1.0.1";//sdk版本号
    /**
     * Values stored under "mykey" by fetchSdkPayUrl. Callers compare only against CODE_FAILURE, so
     * any other value counts as success.
     */
    public static final String CODE_FAILURE = "1";
    public static final String CODE_SUCCESS = "2";
    //电子商务客户端包名
    public static final String PACKAGE_NAME = "com.chinamworld.main";

    /**
     * Messages returned as "myval" or passed to postResult. ERR_SDK_CHECK covers a JSON failure in
     * the version check reply, ERR_PAGE_LOAD any other exception there, and ERR_PARSE_KEY a JSON
     * failure on the app route.
     */
    public static final String ERR_SDK_CHECK = "校验SDK版本有误";
    public static final String ERR_PAGE_LOAD = "建行支付页面加载失败";
    public static final String ERR_PARSE_KEY = "解析商户加密串有误";

    /**
     * Used for the package lookup, to start activities and to post results to the UI thread. Every
     * constructor sets it.
     */
    public Activity activity;

    /**
     * Either may stay null, since two constructors leave one or both unset. postResult and
     * finishPayListener check for null before use.
     */
    public PayResultCallback resultCallback;
    public PayListener payListener;

    public BraroTro(Activity activity) {
        super();
        this.activity = activity;
    }

    public BraroTro(Activity activity, PayResultCallback resultCallback, PayListener payListener) {
        super();
        this.activity = activity;
        this.resultCallback = resultCallback;
        this.payListener = payListener;
    }

    public BraroTro(Activity activity, PayListener payListener) {
        super();
        this.activity = activity;
        this.payListener = payListener;
    }

    /**
     * 检测建行客户端是否安装
     *
     * @param packageName 客户端包名
     * @return 已安装返回true
     */
    public final boolean isAppInstalled(String packageName) {
        // getLaunchIntentForPackage gives null when the package has no launchable activity, which
        // is taken as not installed.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) { // 已安装
            Log.i("---CcbNetPay---", "已经安装了建行APP");
            return true;
        } else { // 没有安装
            Log.i("---CcbNetPay---", "没有安装建行APP");
            return false;
        }
    }

    /**
     * 向CCB主站发送sdk版本，合法性校验信息
     *
     * @param payInfo:原始请求url
     * @return Map<String, String>--> [0]--mykey:1--->失败，mykey:2--->成功；[1]--myval：组装成功，为新的url；组装失败，为错误信息
     */
    public Map<String, String> fetchSdkPayUrl(String payInfo, int flag) {

        String sys_version = android.os.Build.VERSION.RELEASE; //获得系统版本

        Log.i("---客户端操作系统版本---", sys_version);

        Map<String, String> map = new HashMap<String, String>();

        String result = "";
        String mykey = CODE_FAILURE;

        //向CCB主站发送sdk版本，合法性校验信息
        String realPath = PAY_URL + "?CCB_IBSVersion=V6&PT_STYLE=3&TXCODE=SJSF01&APP_TYPE=" + APP_TYPE_DEFAULT + "&SDK_VERSION=" + SDK_VERSION + "&SYS_VERSION=" + sys_version + "&REMARK1=" + HttpUtil.getParamValue(payInfo, "MERCHANTID=") + "&REMARK2=" + HttpUtil.getParamValue(payInfo, "BRANCHID=");
        try {
            Log.i("---sdk版本访问路径---", realPath);

            String sendUrl = HttpUtil.sendRequest(realPath); // 发送请求，服务器返回消息

            Log.i("---sdk版本结果---", sendUrl);

            // The reply must be a JSON object with a boolean SUCCESS. A non-JSON reply or a
            // missing key throws JSONException, which yields ERR_SDK_CHECK.
            JSONObject sdkCheckRs = new JSONObject(sendUrl);
            boolean isSuccess = sdkCheckRs.getBoolean("SUCCESS");
            if (isSuccess) { // 如果成功
                //判断具体跳转到哪里（H5或者是app）
                String urlPath = sdkCheckRs.getString("URLPATH");
                String urlPubData = sdkCheckRs.getString("URLPUBDATA");
                Log.i("--解析sdkCheckRs--：", urlPath + "--" + urlPubData);
                // flag 1 (app route) puts the server's public data first and adds the version
                // parameters after payInfo. Any other flag (the H5 route passes 2) only appends
                // payInfo to the returned path.
                if (1 == flag) {//跳转到建行APP支付页面
                    mykey = CODE_SUCCESS;
                    result = BASE_URL + urlPath + "?" + urlPubData + "&" + payInfo + "&APP_TYPE=" + APP_TYPE_DEFAULT + "&SDK_VERSION=" + SDK_VERSION + "&SYS_VERSION=" + sys_version;
                    Log.i("---组装新的跳转App的url---", result);
                } else {//跳转到H5支付页面
                    mykey = CODE_SUCCESS;
                    result = BASE_URL + urlPath + "?" + payInfo;
                    Log.i("---组装新的跳转H5的url---", result);
                }
            } else {
                mykey = CODE_FAILURE;
                result = sdkCheckRs.getString("ERRORMSG");
            }
        } catch (JSONException e) {
            mykey = CODE_FAILURE;
            result = ERR_SDK_CHECK;
            Log.i("---解析sdk版本结果信息异常---", e.getMessage());
        } catch (Exception e) {
            mykey = CODE_FAILURE;
            result = ERR_PAGE_LOAD;
            Log.i("---校验sdk版本信息异常---", e.getMessage());
        }

        map.put("mykey", mykey);
        map.put("myval", result);

        return map;
    }

    public void finishPayListener() {
        if (payListener != null) {
            payListener.onFinish();
        }
    }

    public void launchCcbAppPay(String payInfo) {
        // An instalment count above one forces the H5 page even when this route was chosen.
        if (hasInstallNumber(payInfo)) {
            openH5Pay(payInfo);
            return;
        }
        //封装请求信息
        Map<String, String> map = fetchSdkPayUrl(payInfo, 1);
        Log.i("封装请求url：", map + "");
        String mykey = map.get("mykey");//1--组装失败；2--组装成功。
        String url = map.get("myval");
        // The listener is finished first, then the message held in myval goes to the callback with
        // result code 1.
        if (CODE_FAILURE.equals(mykey)) {
            finishPayListener();
            postResult(1, url);
            return;
        }

        //开始组装URL
        url = url.replace("TXCODE=520100", "TXCODE=SDK001");
        String payUrl = url;
        //url地址组装完成
        Log.i("组装完整后的url：", payUrl);

        //跳转app支付
        try {
            // A second request goes to the assembled URL. Its JSON reply supplies OPENAPPURL,
            // which is opened with ACTION_VIEW to hand off to the client app.
            String bobResult_DeCode = HttpUtil.sendRequest(payUrl);

            Log.i("获得服务器返回结果：", bobResult_DeCode);

            JSONObject json_data = new JSONObject(bobResult_DeCode);

            boolean isSuccess = json_data.getBoolean("SUCCESS");//是否成功

            if (isSuccess) {
                String openAppUrl = json_data.getString("OPENAPPURL");//打开APP地址

                Log.i("解析url得到appURL---：", openAppUrl);

                Intent uriintent = new Intent(Intent.ACTION_VIEW, Uri.parse(openAppUrl));

                // The intent is passed to ImgoContextManager.startActivity2 before the activity starts
                // it.
                ImgoContextManager.startActivity2(uriintent);
                activity.startActivity(uriintent);
                finishPayListener();
            } else {
                String errorMsg = json_data.getString("ERRORMSG");//错误信息
                finishPayListener();
                postResult(1, errorMsg);
            }
        } catch (JSONException e) {
            // A reply that is not JSON or lacks the expected keys is reported as ERR_PARSE_KEY.
            // Other exceptions, including a failing startActivity, are reported as ERR_PAGE_LOAD.
            finishPayListener();
            postResult(1, ERR_PARSE_KEY);
            Log.i("解析商户url异常---：", e.getMessage());
        } catch (Exception e) {
            finishPayListener();
            postResult(1, ERR_PAGE_LOAD);
            Log.i("跳转建行APP支付页面异常：", e.getMessage());
        }
    }

    /**
     * Instalments above one, or no client app installed, lead to the H5 page; otherwise the app
     * route runs.
     */
    public void pay(String payInfo) {
        if (hasInstallNumber(payInfo)) {
            openH5Pay(payInfo);
        } else {
            if (isAppInstalled(PACKAGE_NAME)) {
                launchCcbAppPay(payInfo);

            } else {
                //跳转到H5
                openH5Pay(payInfo);
            }
        }
    }

    public void openH5Pay(String payInfo) {
        Map<String, String> map = fetchSdkPayUrl(payInfo, 2);
        Log.i("跳转到H5路径：", map + "");
        String mykey = map.get("mykey");//1--组装失败；2--组装成功。
        String url = map.get("myval");
        if (CODE_FAILURE.equals(mykey)) {
            finishPayListener();
            postResult(1, url);
            return;
        }
        Intent intent = new Intent(activity, H5PayActivity.class);
        intent.putExtra("url", url);
        ImgoContextManager.startActivity2(intent);
        activity.startActivity(intent);
        finishPayListener();
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    //判断INSTALLNUM的值是否大于1
    public boolean hasInstallNumber(String payInfo) {
        // The indexOf test only gates the lookup; getParamValue reads the text after INSTALLNUM=.
        // For example, INSTALLNUM=3 gives "3", parsed to 3 > 1, so true. INSTALLNUM=1 gives false,
        // and an empty value stops at the length check before parseInt.
        int jstart = payInfo.indexOf("INSTALLNUM");
        if (-1 != jstart) {
            String value = HttpUtil.getParamValue(payInfo, "INSTALLNUM=");
            Log.i("---INSTALLNUM的值---", value);
            return value.length() != 0 && !"".equals(value) && Integer.parseInt(value) > 1 ? true : false;
        } else {
            return false;
        }
    }

    public void postResult(int resultCode, String message) {
        // Without a callback the result is dropped. Otherwise PayResultRunnable carries the code
        // and message so the callback runs on the UI thread.
        if (resultCallback == null) {
            return;
        }
        activity.runOnUiThread(new PayResultRunnable(resultCode, message, resultCallback));
    }

}
