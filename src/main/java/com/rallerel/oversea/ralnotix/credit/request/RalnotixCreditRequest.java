/*
 * Turns a credit mission response into a mission object for the credit widget, and handles the
 * logged-out, offline and error cases. Both request methods check login first: a logged-out user
 * only moves the widget to its unlogged state. Each then builds its parameters, and
 * missionComplete also includes the task id and identify that onGetData stored. onGetData checks
 * for a correct result, then offline, then error. A correct result with a first task saves that
 * task's ids and passes it to parseResult, which picks a flash, normal or egg mission and hands it
 * to the widget. Offline results also run handleSessionExpired.
 */
package com.rallerel.oversea.ralnotix.credit.request;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder;
import com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditMissionBean;
import com.rallerel.oversea.ralnotix.credit.bean.JbpPopFirstTaskEntity;
import com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditFlashMission;
import com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditMission;
import com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditNormalMission;
import com.rallerel.oversea.ralnotix.credit.mission.RalnotixEggMission;
import com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget;
import com.rallerel.oversea.login.compat.LoginEntry;
import com.rallerel.oversea.login.compat.LoginUtil;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import starter.StarterService;

import app.http.trace.HttpClient;

import app.util7.DeviceInfo;
import app.util7.Logger2;

public class RalnotixCreditRequest {


    /**
     * A null presenter makes both request methods return after the login check, so a logged-out
     * widget still gets updated without one.
     */
    public HttpClient presenter;
    public RalnotixCreditWidget widget;

    /**
     * Copied from the first task of the last correct response in onGetData and sent by
     * missionComplete. Until then they hold null and 0.
     */
    public String taskId;
    public int taskIdentify;

    public RalnotixCreditRequest(HttpClient presenter, RalnotixCreditWidget widget) {
        this.presenter = presenter;
        this.widget = widget;
    }

    @WithTryCatchRuntime
    public void getCreditMission() {
        if (!SessionManager.isLoggedIn()) {
            widget.switchToUnLogon();
            return;
        }
        if (presenter == null) {
            return;
        }
        // Parameters are built here, but no request is sent with them.
        HttpParams params = new ImgoHttpParams();
        // columnId is filled from the widget holder's getCount value.
        params.put("columnId", RalnotixCreditWidgetHolder.getInstance().getCount());
        params.put("ticket", DeviceInfo.getTicket());
    }

    @WithTryCatchRuntime
    public void missionComplete() {
        if (!SessionManager.isLoggedIn()) {
            widget.switchToUnLogon();
            return;
        }
        if (presenter == null) {
            return;
        }
        // Parameters are built here, but no request is sent with them.
        HttpParams params = new ImgoHttpParams();
        // taskFrom is always sent as 0. The other values come from the fields and the holder.
        params.put("taskFrom", 0);
        params.put("taskId", taskId);
        params.put("columnId", RalnotixCreditWidgetHolder.getInstance().getCount());
        params.put("taskIdentify", taskIdentify);
        params.put("ticket", DeviceInfo.getTicket());
    }

    @WithTryCatchRuntime
    private void onGetData(RalnotixCreditMissionBean data) {
        if (data == null) {
            return;
        }
        // The branches are tested in this order, so a bean that is correct is never treated as
        // offline. A bean matching none of the three cases changes nothing.
        if (data.isCorrect()) {
            JbpPopFirstTaskEntity firstTask = data.data;
            if (firstTask != null) {
                taskId = firstTask.taskId;
                taskIdentify = firstTask.taskIdentify;
                parseResult(firstTask);
            } else {
                Logger2.error("TAG_DOLPHIN", "dolphin empty");
                // A correct response with no task only logs, and the widget recomputes its own
                // visibility.
                widget.refreshVisibility();
            }
        } else if (data.isOffline()) {
            // The widget switches to unlogged before the session check, which itself stops early
            // when the stored user is not logged in.
            widget.switchToUnLogon();
            handleSessionExpired();
        } else if (data.isError()) {
            Logger2.error("TAG_DOLPHIN", "dolphin error");
            widget.switchToUnLogon();
            widget.onErrorAndHide();
        }

    }

    @WithTryCatchRuntime
    private void parseResult(JbpPopFirstTaskEntity resultData) {
        // The mission stays null when the entity is none of the three kinds, and the widget still
        // receives onMissionGet with null.
        RalnotixCreditMission mission = null;
        RalnotixCreditMission.MissionConfig config = new RalnotixCreditMission.MissionConfig();
        if (resultData.isFlashMission()) {
            config.durationSeconds = resultData.duration;
            mission = new RalnotixCreditFlashMission(widget, config);
        } else if (resultData.isNormalMission()) {
            config.durationSeconds = resultData.duration;
            // Only normal missions take round data: progress becomes the current round and
            // describe becomes the total rounds.
            config.currentRound = resultData.progress;
            config.totalRounds = resultData.describe;
            mission = new RalnotixCreditNormalMission(widget, config);
        } else if (resultData.isEggMission()) {
            config.durationSeconds = resultData.duration;
            mission = new RalnotixEggMission(widget, config);
        }
        // A missing award gives an empty string. Credit is reported only when a mission exists and
        // the text is non-empty.
        String gotCredit = resultData.award != null ? resultData.award.awardText : "";
        if (mission != null && !TextUtils.isEmpty(gotCredit)) {
            mission.onGetCredit(gotCredit);
        }
        widget.onMissionGet(mission);
    }

    /**
     * Returns a non-null bean unchanged and ignores code and msg. Otherwise it creates a fresh
     * bean carrying that code and msg, so callers always get a bean back.
     */
    public final RalnotixCreditMissionBean ensureBean(RalnotixCreditMissionBean bean, int code, String msg) {
        if (bean == null) {
            bean = new RalnotixCreditMissionBean();
            bean.code = code;
            bean.msg = msg;
        }
        return bean;
    }


    public final void handleSessionExpired() {
        // Works on a copy of the user info. It returns when there is no user or the user is not
        // logged in, so repeated calls after logout do no more work.
        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        if (userInfo == null || !userInfo.isLogined()) {
            return;
        }
        LoginUtil.logout();
        // The top activity comes from the starter provider found through ARouter. The dialog is
        // built only when that activity is non-null.
        StarterService starterService = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
        final Activity activity = starterService.getTopActivity();
        if (activity != null) {
            final MgtvAlertDialog dialog = new MgtvAlertDialog(activity);
            // Tapping outside cannot dismiss the dialog. Cancel just closes it, while confirm
            // opens the default login and then closes it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentTextRes(AppResources.String.login_session_invalid_new);
            dialog.setLeftButton(AppResources.String.cancel, v -> dialog.dismiss());
            dialog.setRightButton(AppResources.String.sure, v -> {
                LoginEntry.showLoginDefault();
                dialog.dismiss();
            });
        }
    }

}
