/*
 * Sends a comment's subject, title, content and type to a comment pre-add endpoint over HTTP POST
 * and reports the outcome to a Callback2 supplied at construction. checkComment is the public
 * entry point and passes straight through to sendComment, which builds the request body from the
 * platform, the device uuid and ticket, and the comment fields. The answer comes back
 * asynchronously: success calls onCommentSuccess, failure calls onCommentFailed with the server
 * message, and cached previews are ignored.
 */
package com.rallerel.player.info.comment;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.HttpTask;

public class CommentCheck {

    Callback2 callback;
    private HttpTask httpClient;

    /**
     * Receives the result of one request; onCommentFailed gets the message from the failed
     * response, which is marked nullable and may therefore be null.
     */
    public interface Callback2 {

        void onCommentSuccess();

        void onCommentFailed(String msg);
    }

    public CommentCheck(Context context, Callback2 callback) {
        // One HttpTask per CommentCheck, built from the given context and reused for every request
        // this instance sends.
        this.httpClient = new HttpTask(context);
        this.callback = callback;
    }

    @WithTryCatchRuntime
    public void checkComment(String subjectId, String title, String content, int type) {
        sendComment(subjectId, title, content, type);
    }

    private void sendComment(String subjectId, String title, String content, int type) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android", HttpParams.Type.BODY);
        // Device identifiers are read fresh on each send rather than cached in this object.
        params.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        params.put("subjectType", "rallerel2014", HttpParams.Type.BODY);
        params.put("subjectId", subjectId, HttpParams.Type.BODY);
        params.put("title", title, HttpParams.Type.BODY);
        params.put("content", content, HttpParams.Type.BODY);
        // Unlike the other fields, type is added without an HttpParams.Type argument, so where it
        // is placed in the request follows the params class's default.
        params.put("type", type);
        httpClient
                .post("https://comment.example/v4/comment/preAdd",
                        params, new ImgoHttpCallBack<EmptyEntity>() {
                            @Override
                            public void success(EmptyEntity data) {
                                callback.onCommentSuccess();
                            }

                            @Override
                            public void failed(@Nullable EmptyEntity data, int code, int errorType, @Nullable String message, @Nullable Throwable throwable) {
                                // The base callback's failure handling runs before the caller is
                                // told.
                                super.failed(data, code, errorType, message, throwable);
                                callback.onCommentFailed(message);
                            }

                            // Left empty, so cached data never reaches the callback; only success
                            // and failed do.
                            @Override
                            public void previewCache(EmptyEntity data) {
                            }
                        });
    }
}
