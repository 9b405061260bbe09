/*
 * Holds login screen state: it loads SMS area codes and checks whether an account exists,
 * publishing results through three LiveData fields. getFirstAreaCode, requestSmsAreaCode and
 * handleSmsAreaCode each build a JoinPoint from a static part and hand a closure to
 * LibTryCatchRuntimeAspect. Each closure calls back into the matching static worker:
 * fetchFirstAreaCode, fetchSmsAreaCodes or processAreaCodeList. The full list comes back through
 * AreaCodeCallback and postSmsAreaCodeResult. The static parts are set up in the class
 * initializer, before any instance method can build a join point.
 */
package com.rallerel.oversea.login.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.login.bean.ImgoCheckAccount;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.rallerel.oversea.login.entity.SmsAreaCodeEntity;
import com.rallerel.oversea.login.util.AreaCodeSortUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;

import app.util7.ToastUtils;
import app.util7.NetworkUtils;

import presenter.HttpCallbackBase;

import app.core.AppContext;

import login.AppResources.LoginStringRes;

import joinpoint.JoinPointFactory;

public class LoginViewModel extends BaseLoginViewModel {
    /**
     * Selected area code, set from the first entry of the first-area-code response or by
     * postSelectedSmsCode.
     */
    public MutableLiveData<ImgoLoginSmsCode> smsCodeLiveData = new MutableLiveData<>();
    /**
     * Full list from processAreaCodeList: the first server entry stays at index 0 and the rest are
     * sorted.
     */
    public MutableLiveData<List<ImgoLoginSmsCode>> smsCodeListLiveData = new MutableLiveData<>();
    /**
     * Set to true or false by checkAccount; nothing is posted when the request fails or the body
     * is null.
     */
    public MutableLiveData<Boolean> accountExistsLiveData = new MutableLiveData<>();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Fallback entry built from string resources with dialing code 86 and maximum length 11; no
     * method here reads it, so callers decide when it applies.
     */
    public static ImgoLoginSmsCode createDefaultAreaCode() {
        ImgoLoginSmsCode c = new ImgoLoginSmsCode();
        c.setName(AppContext.getContext().getString(LoginStringRes.imgo_login_sms_code_cn_name));
        c.setShortName(AppContext.getContext().getString(LoginStringRes.imgo_login_sms_code_cn_short_name));
        c.setSmsCode("86");
        c.setMaxLength(11);
        return c;
    }

    @WithTryCatchRuntime
    public void getFirstAreaCode() {
        try {
            JoinPoint jp = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, jp};
            // The request itself is made in fetchFirstAreaCode, which
            // GetFirstAreaCodeJoinPoint.run calls with this and jp, read in that order from args.
            aspect.excuteWithTryCatch(new GetFirstAreaCodeJoinPoint(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Fails silently: a null client or no network returns before any request and shows no toast,
     * unlike fetchSmsAreaCodes. The response goes to LoginViewModel$1, which posts the first entry
     * to smsCodeLiveData.
     */
    public static final void fetchFirstAreaCode(LoginViewModel viewModel, final JoinPoint jp) {
        HttpClient httpClient = viewModel.getHttpClient();
        if (httpClient == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        String url = "https://account.service.example/v2/GetSmsAreaCode";
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("invoker", "your-invoker-id");

        httpClient.setFlag(true).request(url, httpParams, new LoginViewModel$1(viewModel));
    }

    @WithTryCatchRuntime
    public void requestSmsAreaCode() {
        try {
            JoinPoint jp = JoinPointFactory.makeJoinPoint(ajc$tjp_1, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, jp};
            aspect.excuteWithTryCatch(new RequestSmsAreaCodeJoinPoint(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Same endpoint and parameters as fetchFirstAreaCode, but it shows the network-error toast
     * when offline and routes the response through AreaCodeCallback. Success and failure both end
     * in processAreaCodeList.
     */
    public static final void fetchSmsAreaCodes(LoginViewModel viewModel, JoinPoint jp) {
        HttpClient httpClient = viewModel.getHttpClient();
        if (httpClient == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showBottomResourceToast(LoginStringRes.net_error);
            return;
        }

        String url = "https://account.service.example/v2/GetSmsAreaCode";
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("invoker", "your-invoker-id");
        httpClient.setFlag(true).request(url, httpParams, new AreaCodeCallback(viewModel));
    }

    /**
     * Static bridge that lets AreaCodeCallback reach the private handleSmsAreaCode.
     */
    public static void postSmsAreaCodeResult(LoginViewModel viewModel, HttpCallbackBase.Result2<SmsAreaCodeEntity> result) {
        viewModel.handleSmsAreaCode(result);
    }

    @WithTryCatchRuntime
    private void handleSmsAreaCode(@Nullable HttpCallbackBase.Result2<SmsAreaCodeEntity> result) {
        try {
            JoinPoint jp = JoinPointFactory.makeArgJoinPoint(ajc$tjp_2, this, this, result);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, result, jp};
            aspect.excuteWithTryCatch(new HandleSmsAreaCodeJoinPoint(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Turns a Result2 into the list for smsCodeListLiveData. After the null check, every path
     * releases the result in finally, including the early returns for missing data and for an
     * empty filtered list. Nothing is posted in those cases, so observers keep the earlier list.
     * Example: entries A(+1), B with empty smsCode, C(+44), D(+33) give [A, C, D]. A is taken out,
     * AreaCodeSortUtil sorts [C, D], and A is put back in front.
     */
    public static final void processAreaCodeList(LoginViewModel viewModel, HttpCallbackBase.Result2<SmsAreaCodeEntity> result, JoinPoint jp) throws Throwable {
        if (result == null) {
            if (result != null) {
                result.release();
            }
            return;
        }
        try {
            SmsAreaCodeEntity rd = result.getData();
            if (rd == null) {
                return;
            }
            List<SmsAreaCodeEntity.DataEntity> dataList = rd.data;
            if (dataList == null || dataList.isEmpty()) {
                return;
            }

            List<ImgoLoginSmsCode> list = new ArrayList<>();
            for (int i = 0; i < rd.data.size(); i++) {
                SmsAreaCodeEntity.DataEntity de = rd.data.get(i);
                // An entry is skipped when it is null, has no smsCode, or has neither name nor
                // short_name; either one of the two names is enough.
                if (de == null || TextUtils.isEmpty(de.smsCode) ||
                        (TextUtils.isEmpty(de.name) && TextUtils.isEmpty(de.short_name)) ||
                        TextUtils.isEmpty(de.smsCode)) {
                    continue;
                }
                ImgoLoginSmsCode c = new ImgoLoginSmsCode();
                c.setName(de.name);
                c.setShortName(de.short_name);
                c.setSmsCode(de.smsCode);
                c.setMaxLength(de.length);
                list.add(c);
            }

            // The first entry stays on top, the rest is sorted
            if (list.isEmpty()) {
                return;
            }
            // The first kept entry is removed before sorting so it stays on top, and setFirstCode
            // and setIsLastInGroup are applied to it alone.
            ImgoLoginSmsCode first = list.remove(0);
            first.setFirstCode(0);
            first.setIsLastInGroup(1);

            List<ImgoLoginSmsCode> sorted = AreaCodeSortUtil.sort(list);
            // add(0, first) requires the list returned by AreaCodeSortUtil.sort to accept
            // insertion.
            sorted.add(0, first);
            viewModel.smsCodeListLiveData.postValue(sorted);
        } finally {
            result.release();
        }
    }

    /**
     * postValue allows calls off the main thread; if several values are posted before delivery,
     * LiveData delivers only the latest.
     */
    public void postSelectedSmsCode(ImgoLoginSmsCode code) {
        smsCodeLiveData.postValue(code);
    }

    /**
     * Sends the account as username and posts whether it exists to accountExistsLiveData; unlike
     * the area-code requests, this one does not call setFlag.
     */
    public void checkAccount(String account) {
        HttpClient httpClient = getHttpClient();
        if (httpClient == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showBottomResourceToast(LoginStringRes.net_error);
            return;
        }

        String url = "https://account.service.example/CheckAccount";
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("invoker", "your-invoker-id");
        httpParams.put("username", account);

        httpClient.request(url, httpParams, new ImgoHttpCallBack<ImgoCheckAccount>() {
            @Override
            public void success(ImgoCheckAccount resultData) {
                // A null body is treated as a network error: a toast is shown and no value is
                // posted.
                if (resultData == null) {
                    ToastUtils.showBottomResourceToast(LoginStringRes.net_error);
                    return;
                }
                if (resultData.exist()) {
                    accountExistsLiveData.postValue(true);
                } else {
                    accountExistsLiveData.postValue(false);
                }
            }

            @Override
            public void failed(@Nullable ImgoCheckAccount entity, int status, int errcode, @Nullable String tipMsg, @Nullable Throwable error) {
                super.failed(entity, status, errcode, tipMsg, error);
                // tipMsg is annotated nullable and passed to the toast as it is;
                // accountExistsLiveData is left unchanged.
                ToastUtils.showBottomToast(tipMsg);
            }
        });
    }


    // LIB AOP -----------------------------------------------------------------------------------------------------------
    public static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
    public static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_1;
    public static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_2;

    static { ajc$preClinit(); }

    /**
     * Builds the three static parts once per class load. The modifier strings "1" and "2" match
     * Modifier.PUBLIC and Modifier.PRIVATE of the described methods, and the names and parameter
     * types must stay in step with those methods.
     */
    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("LoginViewModel.java", LoginViewModel.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getFirstAreaCode", "com.rallerel.oversea.login.viewmodel.LoginViewModel", "", "", "", "void"), 66);
        ajc$tjp_1 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "requestSmsAreaCode", "com.rallerel.oversea.login.viewmodel.LoginViewModel", "", "", "", "void"), 102);
        ajc$tjp_2 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "handleSmsAreaCode", "com.rallerel.oversea.login.viewmodel.LoginViewModel", "presenter.HttpCallbackBase$Result2", "result", "", "void"), 144);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to the erased T lets any Throwable escape unchanged; callers write
        // throw rethrow$(t) only so the statement ends the catch block.
        throw (T) thrown;
    }
}
