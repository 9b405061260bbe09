/*
 * Static page-view reporters: each builds a fresh OtherPvLob, sets stid from the session app key
 * and spid from either the session page id or the push registration id, then calls
 * ReportManager.reportPv with a fixed page name. Some also write a log entry marking the call.
 */
package com.rallerel.oversea.me.jumper;

import app.push.notify.PushHelper;
import app.util7.Logger2;

import channel.AppSession;

import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.OtherPvLob;

public class MePvReporter {


	public static final String TAG = "MeReportManager";

	/**
	 * 上报账号与安全PV
	 */
	public static void reportAccountSecurityPv() {
		OtherPvLob pv = new OtherPvLob();
		pv.stid = AppSession.getInstance().appKey;
		// Account security, message center, setting and system message reports use the push
		// registration id as spid; the other five use AppSession.pageId.
		pv.spid = PushHelper.getRegistrationId();
		ReportManager.getInstance().reportPv("user_accountSecurity", pv);
	}

	public static void reportSwitchAreaPv() {
		OtherPvLob pv = new OtherPvLob();
		pv.stid = AppSession.getInstance().appKey;
		pv.spid = AppSession.getInstance().pageId;
		ReportManager.getInstance().reportPv("user_switchArea", pv);
	}


	public static void reportHomePv() {
		// Written at error level though nothing has failed; the entry only marks that the report
		// ran.
		Logger2.error(TAG, "reportHomePv");
		OtherPvLob pv = new OtherPvLob();
		pv.stid = AppSession.getInstance().appKey;
		pv.spid = AppSession.getInstance().pageId;
		ReportManager.getInstance().reportPv("user_ihome", pv);
	}

	public static void reportMessageCenterPv() {
		Logger2.error(TAG, "reportMessageCenterPv");
		OtherPvLob pv = new OtherPvLob();

		pv.stid = AppSession.getInstance().appKey;
		pv.spid = PushHelper.getRegistrationId();
		ReportManager.getInstance().reportPv("user_message", pv);
	}

	/**
	 * Reports under "sys_setting", distinct from reportSettingPv's "user_setting", and uses pageId
	 * rather than the registration id as spid.
	 */
	public static void reportSysSettingPv() {
		OtherPvLob pv = new OtherPvLob();
		pv.stid = AppSession.getInstance().appKey;
		pv.spid = AppSession.getInstance().pageId;
		ReportManager.getInstance().reportPv("sys_setting", pv);
	}
	
	public static void reportPushSettingPv() {
		OtherPvLob pv = new OtherPvLob();
		pv.stid = AppSession.getInstance().appKey;
		pv.spid = AppSession.getInstance().pageId;
		ReportManager.getInstance().reportPv("user_settingPush", pv);
	}


	public static void reportSettingPv() {
		Logger2.error(TAG, "reportSettingPv");
		OtherPvLob pv = new OtherPvLob();

		pv.stid = AppSession.getInstance().appKey;
		pv.spid = PushHelper.getRegistrationId();

		ReportManager.getInstance().reportPv("user_setting", pv);
	}

	public static void reportSystemMessagePv() {
		Logger2.error(TAG, "reportSystemMessagePv");
		OtherPvLob pv = new OtherPvLob();

		// Of these reports only this one sets cpid, fixed at "5".
		pv.cpid = "5";
		pv.stid = AppSession.getInstance().appKey;
		pv.spid = PushHelper.getRegistrationId();

		ReportManager.getInstance().reportPv("user_systemMessage", pv);
	}

	/**
	 * 我的信息-编辑页面
	 */
	public static void reportMyInfoEditPv() {
		OtherPvLob pv = new OtherPvLob();
		pv.stid = AppSession.getInstance().appKey;
		pv.spid = AppSession.getInstance().pageId;
		ReportManager.getInstance().reportPv("user_myInfoEdit", pv);
	}


}
