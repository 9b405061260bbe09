/*
 * Sends a logout request to the passport service and reports the outcome to an optional
 * ResultView. logout builds a fresh executor, HTTP client and body parameters on every call, then
 * posts with retries enabled. LogoutCallback receives the parsed result, clears local login data
 * on success and maps each outcome to onSuccess or onFailed on the view.
 */
package account.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.login.compat.LoginUtil;
import com.rallerel.oversea.session.entity.LogoutEntity;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.util7.DeviceInfo;
import presenter.HttpCallbackBase;
import presenter.HttpCallbackBase.ErrorResult;
import view.ResultView;

public class LogoutHelper {

    public static final int ERROR_CODE_LOGOUT = 10500;

    /**
     * 返回结果为null
     */
    public static final int ERROR_CODE_EMPTY_RESULT = 10600;


    /**
     * 调用注销登出接口
     *
     * @param view 回调视图，也可以为null，但这样的话失败了从外部调用者无法判断请求是成功了还是失败了，注意！
     */
    public static void logout(ResultView view) {
        CollectCallExecutor callExecutor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        HttpClient httpClient = new HttpClient(AppContext.getContext(), callExecutor, null);
        HttpParams httpParams = new ImgoHttpParams();

        //需要新增的参数，添加在下面
        httpParams.put("invoker", "demo_phone", HttpParams.Type.BODY);//api 来源
        // Both parameters go in the POST body, and the ticket is read from DeviceInfo at call time
        // rather than cached.
        httpParams.put("ticket", DeviceInfo.getTicket(), HttpParams.Type.BODY);

        //增上面
        httpClient
                .setRetryEnabled(true)
                .post(
                        "https://passport.example/Logout",
                        httpParams,
                        new LogoutCallback(view)
                );
    }

    /**
     * Every view call is guarded by a null check, so with a null view the request still runs and
     * local logout still happens, but nobody hears the outcome.
     */
    public static class LogoutCallback extends HttpCallbackBase<LogoutEntity, ResultView> {
        public LogoutCallback(@Nullable ResultView view) {
            super(view);
        }

        @Override
        public void onResult(@NonNull HttpCallbackBase.Result2<LogoutEntity> result2) {
            // Despite the NonNull annotation, a null result is handled and reported as
            // ERROR_CODE_EMPTY_RESULT.
            if (result2 == null) {
                if (getView() != null) {
                    getView().onFailed(ERROR_CODE_EMPTY_RESULT, "结果为 null");
                }
                return;
            }
            // Local login data is cleared only after the server reports success, and before
            // onSuccess, so the view can rely on the local logout having already happened.
            if (result2.isSuccess()) {
                //删除本地登录信息
                LoginUtil.logout();
                if (getView() != null) {
                    getView().onSuccess();
                }
            } else if (result2 instanceof HttpCallbackBase.ErrorResult){
                HttpCallbackBase.ErrorResult<LogoutEntity> result = (ErrorResult<LogoutEntity>) result2;
                if (getView() != null){
                    getView().onFailed(result.getErrorCode(),result.getMessage());
                }
            }
        }
    }
}
