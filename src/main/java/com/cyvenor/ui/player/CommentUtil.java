/*
 * Shows comment-writing and reply panels over the host activity's content view, and posts what
 * they produce to a comment service for one subject. Both public show methods first check that the
 * activity is still alive and that the account may comment. They then build a panel fragment, give
 * it its arguments and wire its listener: a send goes through commentSend, and a close goes
 * through hideFragment. A successful post reaches the owner through the optional CommentCallback
 * as a JSON string, and a failure shows the server message as a toast.
 */
package com.cyvenor.ui.player;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.info.pop.ReplyCommentFragment;
import com.rallerel.player.info.pop.SendCommentFragment;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import json.JsonUtils;
import com.cyvenor.module.login.R;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;

import java.lang.reflect.Type;

public class CommentUtil {
    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    /**
     * One request task per instance, built from the activity and reused for every post.
     */
    private HttpTask commentRequester;

    /**
     * Both subject values go into the body of every post, and subjectId is also handed to the send
     * panel.
     */
    private String subjectType;
    private String subjectId;
    CommentCallback callback;
    /**
     * Holds the latest certification dialog so it can be dismissed before a new one is created, or
     * when one of its buttons is pressed.
     */
    CommonDialog dialog;

    /**
     * The activity must be non-null here, because its fragment manager is read at once.
     */
    public CommentUtil(FragmentActivity activity, String subjectType, String subjectId) {
        this.activity = activity;
        this.subjectType = subjectType;
        this.subjectId = subjectId;

        commentRequester = new HttpTask(this.activity);
        fragmentManager = this.activity.getSupportFragmentManager();
    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    // Requires a logged-in user; if certification is enabled and the account is not certified,
    // shows the phone binding dialog and returns false.
    @WithTryCatchRuntime
    private boolean checkAccountCertification(final Activity activity) {
        if (UserManager.isLogin()) {
            // A null user info counts as certified, so the check passes in that case.
            if (ImgoLoginDataProvider.isCertificationEnabled() &&
                UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().iscert != 1) {
                // Dismisses any earlier dialog first, so repeated attempts never stack two
                // dialogs.
                DialogUtils.dismissDialog(dialog);
                dialog = new CommonDialog(activity);
                dialog.setContent(activity.getResources().getString(R.string.imgo_login_binding_phone_title))
                        .setLeftButton(R.string.imgo_login_binding_phone_left).setRightButton(R.string.imgo_login_binding_phone_right)
                        .setOutsideCancelable(true)
                        .setButtonListener(new CommonDialog.DialogButtonListener(dialog) {
                            @Override
                            public void onLeftButtonClicked() {
                                super.onLeftButtonClicked();
                                DialogUtils.dismissDialog(CommentUtil.this.dialog);
                            }

                            @Override
                            public void onRightButtonClicked() {
                                super.onRightButtonClicked();
                                DialogUtils.dismissDialog(CommentUtil.this.dialog);
                                // The right button closes the dialog and then opens WebActivity.
                                WebActivity.start(activity);
                            }
                        });
                dialog.showDialog();
                return false;
            }
            return true;
        } else {
            // When not logged in, the login flow is launched and the caller stops, since false is
            // returned.
            LoginEntry.showLoginFromPage(23);
            return false;
        }
    }

    @WithTryCatchRuntime
    public void sendCommentFragment() {
        if (isActivityInvalid()) return;
        if (!checkAccountCertification(activity)) return;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        sendFragment = new SendCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", subjectId);
        sendFragment.setArguments(bundle);
        sendFragment.setListener(new SendCommentFragment.OnSendListener() {
            @Override
            public void onSend(String title, String content, int type, long parentId, String images, String videoId) {
                commentSend(title, content, type, parentId, images, videoId);
            }

            @Override
            public void onClose() {
                // Removes the panel and clears the field; hideFragment does nothing if the panel
                // is already gone or not visible.
                hideFragment(sendFragment);
                sendFragment = null;
            }
        });

        // The owner is told before the transaction is committed, so the fragment is not yet
        // attached when onFragmentShown runs.
        if (callback != null) {
            callback.onFragmentShown(sendFragment);
        }
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        // replace clears whatever fragments sit in the content container, unlike the reply panel,
        // which is added on top.
        transaction.replace(android.R.id.content, sendFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Read by the listener only when the panel closes, so it refers to whichever send panel was
     * created last.
     */
    SendCommentFragment sendFragment;

    @WithTryCatchRuntime
    public void replyCommentFragment(CommentEntity.Data.Comment comment) {
        if (isActivityInvalid()) return;
        if (!checkAccountCertification(activity)) return;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        replyFragment = new ReplyCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parent_comment", comment);
        replyFragment.setArguments(bundle);
        replyFragment.setReplyCallback(new ReplyCommentFragment.ReplyCallback() {
            @Override
            public void replyComment(CommentEntity.Data.Comment comment, String content) {
                // A reply is posted as type 0 with no images or video, reusing the parent's title
                // and sending its commentId as parentId.
                commentSend(comment.title, content, 0, comment.commentId, null, null);
            }

            @Override
            public void removeFragment() {
                hideFragment(replyFragment);
                replyFragment = null;
            }
        });
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        // add keeps the existing content underneath, so the reply panel overlays it.
        transaction.add(android.R.id.content, replyFragment);
        transaction.commitAllowingStateLoss();
    }

    ReplyCommentFragment replyFragment;

    @WithTryCatchRuntime
    private void commentSend(String title, String content, int type, long parentId, String images, String videoId) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android", HttpParams.Type.BODY);
        params.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        params.put("subjectType", subjectType, HttpParams.Type.BODY);
        params.put("subjectId", subjectId, HttpParams.Type.BODY);
        params.put("title", title, HttpParams.Type.BODY);
        params.put("content", content, HttpParams.Type.BODY);
        // Added through the two-argument put, so where it is placed follows that overload's
        // default rather than an explicit BODY.
        params.put("type", Integer.valueOf(type));
        // Type 1 attaches images and type 2 attaches the video id; any other type sends neither.
        if (type == 1) {
            params.put("images", images, HttpParams.Type.BODY);
        } else if (type == 2) {
            params.put("video", videoId, HttpParams.Type.BODY);
        }
        // A parentId of 0 marks a top-level comment and is left out. A reply to comment 57 adds
        // parentId=57.
        if (parentId != 0) {
            params.put("parentId", Long.valueOf(parentId), HttpParams.Type.BODY);
        }
        commentRequester.send("https://comment.videoapp.example/v4/comment/add", params, new ImgoHttpCallBack<CommentEntity.Data.Comment>() {
            @Override
            public void previewCache(CommentEntity.Data.Comment data) {
                // Cached data is passed to onPreviewComment, whose body is empty, so a preview
                // changes nothing.
                onPreviewComment(data);
            }

            @Override
            public void success(CommentEntity.Data.Comment data) {
                notifyCallback(data);
            }

            @Override
            public void failed(@Nullable CommentEntity.Data.Comment data, int errorCode, int bsCode, @Nullable String msg, @Nullable Throwable ex) {
                handleFailure(data, errorCode, bsCode, msg, ex);
            }

            // The callback still fires when data is null, but it receives an empty string instead
            // of JSON.
            public void notifyCallback(CommentEntity.Data.Comment data) {
                if (callback != null) {
                    callback.onCommentJsonReady(
                            data == null ? "" : JsonUtils.toJson((Object) data, (Type) CommentEntity.Data.Comment.class)
                    );
                }
            }

            public void onPreviewComment(CommentEntity.Data.Comment data) {
            }

            // The base failure handling runs first, and then a toast shows the message only if it
            // is non-empty.
            public void handleFailure(@Nullable CommentEntity.Data.Comment data, int errorCode, int bsCode, @Nullable String msg, @Nullable Throwable ex) {
                super.failed(data, errorCode, bsCode, msg, ex);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void hideFragment(Fragment fragment) {
        // The call is skipped for a null, detached or invisible fragment, or once the activity is
        // gone, so a second close or a late close is harmless.
        if (fragment == null || fragment.isDetached() || !fragment.isVisible() || isActivityInvalid()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * True when there is no activity or it is destroyed or finishing. Every fragment transaction
     * here is guarded by this check.
     */
    private boolean isActivityInvalid() {
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Both methods are optional hooks: when no callback is set, panels are still shown and posts
     * are still sent.
     */
    public interface CommentCallback {
        void onFragmentShown(Fragment fragment);

        void onCommentJsonReady(String commentJson);
    }
}
