/*
 * Routes an opened push notification to a handler that shows the matching screen. dispatch uses
 * the parsed payload when there is one, and otherwise falls back on noticeType. dispatchPush maps
 * the payload's type code to a handler and falls back to HomePushHandler when the id or content
 * that handler needs is empty. A new handler is created for each call and gets the stored context.
 * The optional jump listener is told once, after routing.
 */
package com.rallerel.oversea.main.notification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.oversea.main.push.entity.PushOpenEntity;
import com.cyvenor.net.entity.PushMes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.log4.LogController;

import push4.JumpCompletedListener;

import app.push.handler2.PushHandler;
import app.push.handler2.ChannelPushHandler;
import app.push.handler2.ContentPushHandler;
import app.push.handler2.HomePushHandler;
import app.push.handler2.LivePlayerPushHandler;
import app.push.handler2.NoopPushHandler;
import app.push.handler2.PlayerPushHandler;
import app.push.handler2.SubjectPushHandler;
import app.push.handler2.UserInfoPushHandler;
import app.push.handler2.WebViewPushHandler;

public class PushDispatcher {
    public final static String logTag = "PushDispatcher";
    public final Context context;
    /**
     * The listener is optional and is called only if it is set before dispatch runs.
     */
    public JumpCompletedListener jumpListener;

    public PushDispatcher(Context context) {
        this.context = context;
    }

    public void setJumpListener(JumpCompletedListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    @WithTryCatchRuntime
    public void dispatch(Intent disPatchIntent, int noticeType, @Nullable PushOpenEntity pushOpenEntity) {
        // Both the entity and its payload must be non-null to take the detailed route.
        if (pushOpenEntity != null && pushOpenEntity.payload != null) {
            dispatchPush(pushOpenEntity);
        } else {
            // With no payload, noticeType 3 opens nothing and 2 runs NoopPushHandler with a null
            // message. Any other value opens the home page.
            if(noticeType == 3){
                // noticeType 为 3 时不处理
            }else {
                if (noticeType == 2) {
                    new NoopPushHandler().handle(context, null);
                } else {
                    new HomePushHandler().handle(context, null);
                }
            }
        }

        // This runs after every branch, including noticeType 3 where nothing was opened.
        if (jumpListener != null) {
            jumpListener.jumpCompleted();
        }
    }

    @WithTryCatchRuntime
    private void dispatchPush(PushOpenEntity pushOpenEntity) {
        // dispatch already screens out these nulls; the checks matter only for other callers and
        // send them home.
        if (pushOpenEntity == null) {
            new HomePushHandler().handle(context, null);
            return;
        }
        PushMes pushMes = pushOpenEntity.payload;
        if (pushMes == null) {
            new HomePushHandler().handle(context, null);
            return;
        }
        LogController.logInfo("0", logTag, "NotificationTemp dispatch pushMsg then jump target page :: pushOpenEntity = " + pushOpenEntity);
        PushHandler handler;
        // Each type code needs its own field to be non-empty. For example, type 19 with an empty
        // subject id goes home. Type 23 always uses ContentPushHandler, and unknown codes go home.
        switch (pushMes.getType()) {
            case 19:
                if (!TextUtils.isEmpty(pushMes.getSubjectId())) {
                    handler = new SubjectPushHandler();
                } else {
                    handler = new HomePushHandler();
                }
                break;
            case 20:
                if (!TextUtils.isEmpty(pushMes.getVclassId())) {
                    handler = new ChannelPushHandler();
                } else {
                    handler = new HomePushHandler();
                }
                break;
            case 23:
                handler = new ContentPushHandler();break;
            case 15:
                if (!TextUtils.isEmpty(pushMes.getArtistId()))
                    handler = new UserInfoPushHandler();
                else
                    handler = new HomePushHandler();
                break;
            case 8:
                // For type 8, any non-empty content opens the web view, unlike type 2, which also
                // needs the content to start with http.
                if (!TextUtils.isEmpty(pushMes.getContent())){
                    handler = new WebViewPushHandler();
                } else {
                    handler = new HomePushHandler();
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(pushMes.getRoomId())){
                    handler = new LivePlayerPushHandler();
                } else {
                    handler = new HomePushHandler();
                }
                break;
            case 2:
                String content = pushMes.getContent();
                // Leading spaces are trimmed before the prefix test, so content with spaces before
                // "http" still opens the web view, while plain text goes home.
                if (!TextUtils.isEmpty(content) && (content.trim().startsWith("http") || content.trim().startsWith("https"))) {
                    handler = new WebViewPushHandler();
                } else {
                    handler = new HomePushHandler();
                }
                break;
            case 1:
                String videoId = pushMes.getVideoId();
                if (!TextUtils.isEmpty(videoId)) {
                    handler = new PlayerPushHandler();
                } else {
                    handler = new HomePushHandler();
                }
                break;
            default:
                handler = new HomePushHandler();
                break;
        }
        // Every branch sets handler, so it is never null here.
        handler.handle(context, pushMes);
    }
}
