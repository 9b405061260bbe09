/*
 * Fetches the user's pet moment data and posts it to the Handler as code 12 only when the response
 * carries data. The `loading` flag is set before the request and cleared in both success and
 * failure, so calls made while a request is pending are dropped. Failures are not posted to the
 * handler. They are reported as a warning through `BigDataReporter2` with the error message,
 * request URL, version code and error code.
 */
package com.cyvenor.personalcenter.main.me.model;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.personalcenter.main.me.bean.UserPetInfoEntity;
import com.cyvenor.personalcenter.main.me.handler.MainMeMessage;
import com.cyvenor.task.TaskExecutor;
import com.cyvenor.task.TaskStarter;
import com.cyvenor.task.http.HttpResponseObject;

public class PetMomentModel {
    private final Handler handler;
    private final TaskStarter requestExecutor;
    /**
     * True from request start until `success` or `failed` clears it; while set, `loadPetMoment`
     * returns at once.
     */
    private boolean loading;

    public PetMomentModel(Handler handler) {
        this.handler = handler;
        TaskExecutor httpExecutor = new TaskExecutor(ThreadManager.getNetWorkExecutorService(), false);
        this.requestExecutor = new TaskStarter(AppContextHolder.getContext(), httpExecutor, null);
    }

    public void loadPetMoment() {
        if (requestExecutor == null || loading) {
            return;
        }
        // The flag is set before `execute`, so a second call made before the callback fires sees
        // it and returns.
        loading = true;
        ImgoHttpParams params = new ImgoHttpParams();
        requestExecutor.newRequest(true).execute("https://pet.api.example/user/pet/moment", params, new ImgoHttpCallBack<UserPetInfoEntity>() {
            @Override
            public void success(UserPetInfoEntity res) {
                loading = false;
                // A null response or null `data` still clears `loading` but posts nothing, so the
                // receiver hears only about usable results.
                if (res != null && res.data != null) {
                    postMessage(12, MainMeMessage.create(res));
                }
            }

            @Override
            public void failed(@Nullable UserPetInfoEntity res, int errCode, int verCode, @Nullable String errMsg, @Nullable Throwable err) {
                loading = false;
                // The task state may be absent. In that case the warning is logged with a null URL
                // rather than skipped.
                String requestUrl = getHttpTaskState() != null ? getHttpTaskState().getUrl() : null;
                BigDataReporter2.getInstance().logWarning(errMsg, requestUrl, String.valueOf(verCode), String.valueOf(errCode));
            }

            @Override
            public void onPostExecute(HttpResponseObject object, Object result, Throwable err) {
                super.onPostExecute(object, result, err);
            }

            @Override
            public void previewCache(UserPetInfoEntity res) {
            }
        });
    }

    private void postMessage(int what, MainMeMessage message) {
        Message msg = Message.obtain(handler, what, message);
        msg.sendToTarget();
    }
}
