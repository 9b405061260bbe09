/*
 * Sends four password requests for the youth mode to CheckYouthPwdSet, SetYouthPwd, ChangeYouthPwd
 * and VerifyYouthPwd, and reports each result to a YouthPwdView. Every request method first checks
 * for a device ticket. If the ticket is empty it calls onTicketMissing and sends nothing;
 * otherwise it builds ImgoHttpParams with an invoker value and sends them through
 * requestProvider.requester(true). Responses go to the view through a weak reference, and
 * previewCache callbacks are ignored. Check and set forward a success only when it has code 200
 * and non-null data, while change and verify also forward responses whose code is not 200. On
 * failure, all four pass on serverCache, which may be null.
 */
package com.cyvenor.ui.age;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.age.entity.CheckYouthPwdSetEntity;
import com.cyvenor.ui.age.entity.HandleYouthPwdEntity;
import com.cyvenor.ui.browser.WebActivity;

import java.lang.ref.WeakReference;

/**
 * 青少年模式密码功能对接类
 */

public class YouthPwdPresenter {

    /**
     * A weak reference lets the view be collected while a request is still running, so every
     * callback checks get() for null before it calls the view.
     */
    private WeakReference<YouthPwdView> viewRef;
    private HttpTask requestProvider;
    private Context context;

    /**
     * The context is kept strongly, because openYouthModePage needs it to start a WebActivity.
     */
    public YouthPwdPresenter(YouthPwdView view, HttpTask requestProvider, Context context) {
        this.viewRef = new WeakReference<>(view);
        this.requestProvider = requestProvider;
        this.context = context;
    }

    public void openYouthModePage() {
        WebActivity.start(context, "https://app.video-host.example/tv-pages/#/youth-mode");
    }

    /**
     * On success the view hears about the result only if the code is 200 and data is not null. Any
     * other successful response is dropped without a callback.
     */
    public void checkYouthPwdSet() {
        if (TextUtils.isEmpty(DeviceInfo.getTicket())) {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().onTicketMissing();
            }
            return;
        }
        ImgoHttpParams param = new ImgoHttpParams();
        param.put("invoker", "YOUR_INVOKER_ID");
        if (TextUtils.isEmpty(DeviceInfo.getTicket()) && viewRef != null && viewRef.get() != null) {
            viewRef.get().onTicketMissing();
            return;
        }
        requestProvider.requester(true).send("https://nuc.api.video-host.example/CheckYouthPwdSet", param, new ImgoHttpCallBack<CheckYouthPwdSetEntity>() {
            @Override
            public void success(CheckYouthPwdSetEntity result) {
                if (result != null) {
                    if (result.code == 200) {
                        if (result.data != null) {
                            if (viewRef != null && viewRef.get() != null) {
                                viewRef.get().onCheckResult(result);
                            }
                        }

                    }
                }
            }

            // Cached preview responses are ignored, so the view gets at most the final success or
            // failure.
            @Override
            public void previewCache(CheckYouthPwdSetEntity result) {

            }

            // serverCache can be null here, so onCheckResult must handle a null entity.
            @Override
            public void failed(@Nullable CheckYouthPwdSetEntity serverCache, int errorType, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onCheckResult(serverCache);
                }
            }
        });
    }

    /**
     * The password is sent as given, and the only check made first is the ticket check. The
     * success rule matches checkYouthPwdSet: only code 200 with non-null data reaches onSetResult.
     */
    public void setPassword(String password) {
        if (TextUtils.isEmpty(DeviceInfo.getTicket())) {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().onTicketMissing();
            }
            return;
        }

        ImgoHttpParams param = new ImgoHttpParams();
        param.put("invoker", "YOUR_INVOKER_ID");
        param.put("password", password);

        requestProvider.requester(true).send("https://nuc.api.video-host.example/SetYouthPwd", param, new ImgoHttpCallBack<HandleYouthPwdEntity>() {
            @Override
            public void success(HandleYouthPwdEntity result) {
                if (result != null) {
                    if (result.code == 200) {
                        if (result.data != null) {
                            if (viewRef != null && viewRef.get() != null) {
                                viewRef.get().onSetResult(result);
                            }
                        }
                    }
                }
            }

            @Override
            public void previewCache(HandleYouthPwdEntity result) {

            }

            // A failure passes serverCache, which may be null, to onSetResult.
            @Override
            public void failed(@Nullable HandleYouthPwdEntity serverCache, int errorType, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onSetResult(serverCache);
                }
            }
        });
    }

    /**
     * Unlike the set request, a response whose code is not 200 is still forwarded, so the view can
     * show the server's rejection. For example, code 200 with null data produces no callback,
     * while a code of 500 calls onChangeResult with that entity.
     */
    public void changePassword(String oldPsw, String newPsw) {
        if (TextUtils.isEmpty(DeviceInfo.getTicket())) {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().onTicketMissing();
            }
            return;
        }

        ImgoHttpParams param = new ImgoHttpParams();
        param.put("invoker", "YOUR_INVOKER_ID");
        param.put("oldpwd", oldPsw);
        param.put("newpwd", newPsw);

        requestProvider.requester(true).send("https://nuc.api.video-host.example/ChangeYouthPwd", param, new ImgoHttpCallBack<HandleYouthPwdEntity>() {
            @Override
            public void success(HandleYouthPwdEntity result) {
                if (result != null) {
                    if (result.code == 200) {
                        if (result.data != null) {
                            if (viewRef != null && viewRef.get() != null) {
                                viewRef.get().onChangeResult(result);
                            }
                        }
                    } else if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().onChangeResult(result);
                    }
                }
            }

            @Override
            public void previewCache(HandleYouthPwdEntity result) {

            }

            // A network or parse failure reaches onChangeResult with the possibly null
            // serverCache.
            @Override
            public void failed(@Nullable HandleYouthPwdEntity serverCache, int errorType, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onChangeResult(serverCache);
                }
            }
        });
    }

    /**
     * Follows the same forwarding rule as changePassword: code 200 needs non-null data, and any
     * other code is passed straight to onVerifyResult.
     */
    public void verifyPassword(String password) {
        if (TextUtils.isEmpty(DeviceInfo.getTicket())) {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().onTicketMissing();
            }
            return;
        }

        ImgoHttpParams param = new ImgoHttpParams();
        param.put("invoker", "YOUR_INVOKER_ID");
        param.put("password", password);

        requestProvider.requester(true).send("https://nuc.api.video-host.example/VerifyYouthPwd", param, new ImgoHttpCallBack<HandleYouthPwdEntity>() {
            @Override
            public void success(HandleYouthPwdEntity result) {
                if (result != null) {
                    if (result.code == 200) {
                        if (result.data != null) {
                            if (viewRef != null && viewRef.get() != null) {
                                viewRef.get().onVerifyResult(result);
                            }
                        }
                    } else if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().onVerifyResult(result);
                    }
                }
            }

            @Override
            public void previewCache(HandleYouthPwdEntity result) {

            }

            // A failure calls onVerifyResult with serverCache, which may be null.
            @Override
            public void failed(@Nullable HandleYouthPwdEntity serverCache, int errorType, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onVerifyResult(serverCache);
                }
            }
        });
    }
}
