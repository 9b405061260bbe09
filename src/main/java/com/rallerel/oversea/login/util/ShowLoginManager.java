/*
 * Keeps the login channels shown on the login screen and turns them into display items.
 * requestLoginChannels posts device parameters to the channel configuration service, and
 * ChannelConfigCallback then refills the loginChannels list of the manager it was given.
 * getTopList takes up to the first three channels and getBottomList takes the rest, each mapped to
 * a LoginItem with a numeric type code; getReportType turns such a code into a report string. Each
 * method marked WithTryCatchRuntime builds an AspectJ join point and passes its arguments to a
 * closure that the crash-handler aspect runs under try/catch. The build, create, reportTypeOf and
 * doRequestLoginChannels methods take those same arguments plus the join point.
 */
package com.rallerel.oversea.login.util;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.login.bean.LoginChannel;
import com.rallerel.oversea.login.thirdparty.LoginByTiktok;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

import app.util7.DeviceInfo;

import closures.GetBottomListClosure;
import closures.GetLoginItemByTypeClosure;
import closures.GetReportTypeClosure;
import closures.GetTopListClosure;
import closures.RequestLoginChannelsClosure;

import conversion.ArgConverter;

import db.LoginItem;

import java.util.ArrayList;
import java.util.List;

import login.R;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointFactory;

public class ShowLoginManager {
    public static JoinPoint.StaticPart requestChannelsJoinPoint;
    public static JoinPoint.StaticPart getTopListJoinPoint;
    public static JoinPoint.StaticPart getBottomListJoinPoint;
    public static JoinPoint.StaticPart getLoginItemJoinPoint;
    public static JoinPoint.StaticPart getReportTypeJoinPoint;
    /**
     * Created once during class initialization, after the join point fields are set; getInstance
     * returns it.
     */
    public static final ShowLoginManager INSTANCE;
    /**
     * Filled by ChannelConfigCallback.success with supported channels only, and empty until such a
     * response arrives. Its order decides which channels go to the top list (indices 0 to 2) and
     * which go to the bottom list (index 3 onward).
     */
    public List<LoginChannel> loginChannels = new ArrayList<>();

    static {
        initJoinPoints();
        INSTANCE = new ShowLoginManager();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ShowLoginManager.java", ShowLoginManager.class);
        requestChannelsJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "requestLoginChannels", "com.rallerel.oversea.login.util.ShowLoginManager", "", "", "", "void"), 64);
        getTopListJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getTopList", "com.rallerel.oversea.login.util.ShowLoginManager", "android.content.Context", "context", "", "java.util.List"), 91);
        getBottomListJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getBottomList", "com.rallerel.oversea.login.util.ShowLoginManager", "android.content.Context", "context", "", "java.util.List"), 120);
        getLoginItemJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("a", "getLoginItemByType", "com.rallerel.oversea.login.util.ShowLoginManager", "com.rallerel.oversea.login.bean.LoginChannel", "channel", "", "com.rallerel.oversea.login.entity.MainItem"), 135);
        getReportTypeJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "getReportType", "com.rallerel.oversea.login.util.ShowLoginManager", "int", "loginType", "", "java.lang.String"), 164);
    }

    /**
     * 判断是否为合法且当前版本支持的登录类型
     */
    public static boolean isSupportedLoginType(String type) {
        // TextUtils.equals handles null, so a null type returns false, and matching is
        // case-sensitive. Tiktok is accepted only while LoginByTiktok.checkAppLinkVerified()
        // returns true. Every type accepted here has a case in createMainItem.
        return TextUtils.equals(type, "VerificationCode") ||
                TextUtils.equals(type, "Password") ||
                TextUtils.equals(type, "FaceBook") ||
                TextUtils.equals(type, "Google") ||
                TextUtils.equals(type, "WeChat") ||
                TextUtils.equals(type, "WeiBo") ||
                TextUtils.equals(type, "QQ") ||
                TextUtils.equals(type, "Huawei") ||
                (TextUtils.equals(type, "Tiktok") && LoginByTiktok.checkAppLinkVerified());
    }

    public static final List<LoginItem> buildBottomList(ShowLoginManager showLoginManager, Context context, JoinPoint joinPoint) throws Throwable {
        List<LoginItem> list = new ArrayList<>();
        if (showLoginManager.loginChannels != null && !showLoginManager.loginChannels.isEmpty()) {
            for (int i = 0; i < showLoginManager.loginChannels.size(); i++) {
                // Indices 0 to 2 belong to the top list. With five channels only indices 3 and 4
                // become items; with three or fewer the result is empty.
                if (i < 3) {
                    continue;
                }
                list.add(getLoginItemByType(showLoginManager.loginChannels.get(i)));
            }
        }
        return list;
    }

    public static ShowLoginManager getInstance() {
        return INSTANCE;
    }

    public static final LoginItem createMainItem(LoginChannel loginChannel, JoinPoint joinPoint) {
        LoginItem loginItem = null;
        String type = loginChannel.type;
        // A String switch throws NullPointerException on a null type, but channels added by
        // ChannelConfigCallback passed isSupportedLoginType, which rejects null. A type with no
        // case leaves loginItem null.
        switch (type) {
            // Codes 100 and 101 are the same ones buildTopList uses for its default
            // verification-code and password items. reportTypeOf maps every code assigned here.
            case "Huawei":
                loginItem = new LoginItem(3003, loginChannel.name, loginChannel.icon, loginChannel.iconBig);
                break;
            case "Tiktok":
                loginItem = new LoginItem(3009, loginChannel.name, loginChannel.icon, loginChannel.iconBig);
                break;
            case "WeChat":
                loginItem = new LoginItem(3002, loginChannel.name, loginChannel.icon, loginChannel.iconBig);
                break;
            case "VerificationCode":
                loginItem = new LoginItem(100, loginChannel.name, loginChannel.icon, loginChannel.iconBig);
                break;
            case "QQ":
                loginItem = new LoginItem(3001, loginChannel.name, loginChannel.icon, loginChannel.iconBig);
                break;
            case "WeiBo":
                loginItem = new LoginItem(3004, loginChannel.name, loginChannel.icon, loginChannel.iconBig);
                break;
            case "FaceBook":
                loginItem = new LoginItem(3005, loginChannel.name, loginChannel.icon, loginChannel.iconBig);
                break;
            case "Password":
                loginItem = new LoginItem(101, loginChannel.name, loginChannel.icon, loginChannel.iconBig);
                break;
            case "Google":
                loginItem = new LoginItem(3007, loginChannel.name, loginChannel.icon, loginChannel.iconBig);
                break;
        }
        return loginItem;
    }

    public static final String reportTypeOf(int i, JoinPoint joinPoint) {
        // Each code assigned by createMainItem has a case here. Any other code yields an empty
        // string rather than null. Some results hold two comma-separated values, such as 100
        // giving "2,201".
        switch (i) {
            case 100:
                return "2,201";
            case 101:
                return "1,11";
            case 3003:
                return "14";
            case 3007:
                return "6";
            case 3002:
                return "3";
            case 3005:
                return "8";
            case 3001:
                return "4";
            case 3004:
                return "5";
            case 3009:
                return "220";
        }
        return "";
    }

    public static final List<LoginItem> buildTopList(ShowLoginManager showLoginManager, Context context, JoinPoint joinPoint) throws Throwable {
        List<LoginItem> list = new ArrayList<>();
        if (showLoginManager.loginChannels != null && !showLoginManager.loginChannels.isEmpty()) {
            // Stops at three items even when more channels exist. With two channels, both are
            // added and only index 0 is marked selected.
            for (int i = 0; i < showLoginManager.loginChannels.size() && i < 3; i++) {
                LoginItem loginItem = getLoginItemByType(showLoginManager.loginChannels.get(i));
                if (i == 0) {
                    loginItem.selected = true;
                }
                list.add(loginItem);
            }
        } else {
            // When the list is empty, for example before any channel response or after one with no
            // supported types, two built-in items are shown. These are verification code (100,
            // selected) and password (101), with labels taken from string resources.
            LoginItem loginItem =
                    new LoginItem(100,
                            context.getResources().getString(R.string.string_login_channel_name_phone_email),
                            R.drawable.iconsmall_verify_code,
                            R.drawable.iconbig_verify_code);
            loginItem.selected = true;
            list.add(loginItem);
            list.add(new LoginItem(101,
                    context.getResources().getString(R.string.string_login_channel_name_password),
                    R.drawable.iconsmall_password,
                    R.drawable.iconbig_password));
        }
        return list;
    }

    @WithTryCatchRuntime
    private static LoginItem getLoginItemByType(LoginChannel loginChannel) throws Throwable {
        // The closure receives the channel and join point, which match createMainItem's
        // parameters.
        JoinPoint joinPoint = JoinPointFactory.makeArgJoinPoint(getLoginItemJoinPoint, null, null, loginChannel);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {loginChannel, joinPoint};
        return (LoginItem) aspect.excuteWithTryCatch(new GetLoginItemByTypeClosure(args).linkClosureAndJoinPoint(65536));
    }

    @WithTryCatchRuntime
    public static String getReportType(int i) throws Throwable {
        // The int is boxed because join point and closure arguments are Objects, and it is boxed
        // once for each.
        JoinPoint joinPoint = JoinPointFactory.makeArgJoinPoint(getReportTypeJoinPoint, null, null, ArgConverter.boxInt(i));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {ArgConverter.boxInt(i), joinPoint};
        return (String) aspect.excuteWithTryCatch(new GetReportTypeClosure(args).linkClosureAndJoinPoint(65536));
    }

    public static final void doRequestLoginChannels(ShowLoginManager showLoginManager, JoinPoint joinPoint) {
        //从网络链接拿配置
        CollectCallExecutor callExecutor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        HttpClient httpClient = new HttpClient(AppContext.getContext(), callExecutor, null);
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("invoker", "exampleappphone", HttpParams.Type.BODY);
        // Device brands equal to huawei in any letter case get the huawei-intel platform name; all
        // others get android-intel.
        httpParams.put("platName", DeviceInfo.getBrand().equalsIgnoreCase("huawei") ? "huawei-intel" : "android-intel", HttpParams.Type.BODY);
        httpParams.put("abroad", PlayerSettings.getSoftLimitText(), HttpParams.Type.BODY);
        httpClient.request("https://channels.example/ChannelConfig", httpParams, new ChannelConfigCallback(showLoginManager));
    }

    @WithTryCatchRuntime
    public List<LoginItem> getBottomList(Context context) throws Throwable {
        // this is passed as both the executing and the target object of the join point, and again
        // as the first closure argument, matching buildBottomList's manager parameter.
        JoinPoint joinPoint = JoinPointFactory.makeArgJoinPoint(getBottomListJoinPoint, this, this, context);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, context, joinPoint};
        return (List) aspect.excuteWithTryCatch(new GetBottomListClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public List<LoginItem> getTopList(Context context) throws Throwable {
        // Works like getBottomList and reads the same loginChannels, so calling both after one
        // response splits the channels without overlap.
        JoinPoint joinPoint = JoinPointFactory.makeArgJoinPoint(getTopListJoinPoint, this, this, context);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, context, joinPoint};
        return (List) aspect.excuteWithTryCatch(new GetTopListClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void requestLoginChannels() throws Throwable {
        // The method takes no arguments, so makeJoinPoint is used instead of makeArgJoinPoint, and
        // the closure receives only this and the join point.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(requestChannelsJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new RequestLoginChannelsClosure(args).linkClosureAndJoinPoint(69648));
    }
}
