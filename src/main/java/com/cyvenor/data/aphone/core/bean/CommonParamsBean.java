/*
 * Holds launch and session values for the analytics code and starts the start-up report. Most
 * state is static: mphoneFlag, bodyParsed, dcValue, fromValue and fullFlag, plus DataReporter2.sid
 * and userToken, so every instance sees each change. Only context belongs to the instance.
 * parseStBody stores flags and ids from a start body and, when the body mentions from, parses it
 * with parseJumpAction. doJump then extracts from and dc and calls reportStartUp for the known
 * actions.
 */
package com.cyvenor.data.aphone.core.bean;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.report.AppListReporter;
import app.report.WifiInfoReporter;

import app.paramcheck.BigDataLog;

import app.sdk.http.DataReporter2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util7.StringUtils2;
import app.util7.PrefsKeys;

import analytics.events.AppSwitchReporter;

public class CommonParamsBean {

    public static final String FROM_KEY = "from";
    public static final String DC_KEY = "dc";
    public static final String LIVE_PLAYER_KEY = "livePlayer";
    public static final String PLAYER_KEY = "player";
    public static final String UPLAYER_KEY = "uplayer";
    public static final String SUBJECT_PAGE_KEY = "subjectpage";
    public static final String INDEX_KEY = "index";
    public static final String THIRDPARTY_KEY = "thirdparty";
    public static final String FDETAIL_KEY = "fDetail";
    public static final String COINPAY_KEY = "coinpay";
    public static final String VAULT_KEY = "vault";
    public static final String HOME_KEY = "home";
    public static String mphoneFlag;
    public static boolean bodyParsed = false;
    public Context context;
    public static String dcValue;
    public static String fromValue;
    public static int fullFlag;

    public CommonParamsBean() {
    }

    /**
     * Sets the reporter sid and the shared dc and from values directly. A later parseStBody that
     * reaches doJump resets dcValue and fromValue from the parsed params.
     */
    public void setSessionInfo(Context paramContext, String paramString1, String paramString2, String paramString3) {
        this.context = paramContext;
        DataReporter2.sid = paramString1;
        dcValue = paramString2;
        fromValue = paramString3;
    }

    public void setExtraInfo(Context paramContext, String paramString) {
        this.context = paramContext;
        DataReporter2.userToken = paramString;
    }

    public void setSid(Context paramContext, String paramString) {
        this.context = paramContext;
        DataReporter2.sid = paramString;
        BigDataLog.error("big_data_sdk", "##################### CommonParamsBean  sid: " + paramString);
    }

    /**
     * Does nothing when the body is empty. Otherwise mphoneFlag becomes "0" if the body contains
     * mphone and "" if not, the sid and user token are stored, and bodyParsed is set. The jump is
     * parsed whenever the text from appears anywhere in the body, not only as a key.
     */
    public void parseStBody(String paramString1, Context paramContext, String paramString2, String paramString3) {
        this.context = paramContext;
        if (!TextUtils.isEmpty(paramString1)) {
            BigDataLog.error("big_data_sdk", "##################### CommonParamsBean  stBody: " + paramString1);
            if (paramString1.contains("mphone")) {
                mphoneFlag = "0";
            } else
                mphoneFlag = "";
            DataReporter2.sid = paramString2;
            bodyParsed = true;
            DataReporter2.userToken = paramString3;
            if (paramString1.contains("from")) {
                JumpAction jumpAction = parseJumpAction(paramString1);
                doJump(jumpAction);
            }
        }
    }

    public final JumpAction parseJumpAction(String paramString) {
        JumpAction jumpAction = new JumpAction();
        if (!TextUtils.isEmpty(paramString)) {
            String[] paramStringFirst = paramString.split("://");
            if ((paramStringFirst != null) && (paramStringFirst.length == 2)) {
                jumpAction.scheme = JumpAction.SCHEMA;
                jumpAction.uri = paramStringFirst[1];
                if (!TextUtils.isEmpty(jumpAction.uri)) {
                    // Only the text between the first and second '?' is parsed as parameters.
                    String[] uriList = jumpAction.uri.split("\\?");
                    if (uriList != null && uriList.length > 0) {
                        jumpAction.action = uriList[0];
                        if (uriList.length > 1 && !TextUtils.isEmpty(uriList[1])) {
                            String[] params = uriList[1].split("&");
                            if (params != null && params.length > 0) {
                                for (String str : params) {
                                    if (str.contains("=")) {
                                        String key = str.substring(0, str.indexOf('='));
                                        String value = str.substring(str.indexOf('=') + 1, str.length());
                                        jumpAction.params.put(key, value);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return jumpAction;
    }

    /**
     * Expects a non-null action because both extract calls read its params. from and dc are
     * refreshed for every action, but reportStartUp runs only for livePlayer, the eight listed
     * keys or home, and other actions report nothing.
     */
    public final void doJump(JumpAction paramJumpAction) {
        extractFromValue(paramJumpAction);
        extractDcValue(paramJumpAction);
        if (paramJumpAction != null) {
            BigDataLog.error("big_data_sdk", "##################### doJump  jumpAction.action: " + paramJumpAction.action);
            if (LIVE_PLAYER_KEY.equals(paramJumpAction.action)) {
                reportStartUp();
            } else if (PLAYER_KEY.equals(paramJumpAction.action) || UPLAYER_KEY.equals(paramJumpAction.action)
                    || INDEX_KEY.equals(paramJumpAction.action) || SUBJECT_PAGE_KEY.equals(paramJumpAction.action)
                    || THIRDPARTY_KEY.equals(paramJumpAction.action) || FDETAIL_KEY.equals(paramJumpAction.action)
                    || COINPAY_KEY.equals(paramJumpAction.action) || VAULT_KEY.equals(paramJumpAction.action)) {
                reportStartUp();
            } else if (HOME_KEY.equals(paramJumpAction.action)) {
                // home reports only when is_exit_app is false and guide_showed is true in
                // PrefsKeys.
                if (!PrefsKeys.getBoolean("is_exit_app", false)) {
                    PrefsKeys.putBoolean("is_exit_app", false);
                    if (PrefsKeys.getBoolean("guide_showed", false))
                        reportStartUp();
                }
            }
        }
    }

    /**
     * Clears fromValue first, so a jump without a from key leaves it "". The containsKey gate
     * needs the exact lowercase key, so a map holding only FROM also leaves it empty, even though
     * the loop ignores case.
     */
    public final void extractFromValue(JumpAction paramJumpAction) {
        fromValue = "";
        if (paramJumpAction.params != null && paramJumpAction.params.containsKey(FROM_KEY))
            for (Map.Entry<String, String> entry : paramJumpAction.params.entrySet()) {
                String key = entry.getKey();
                if (!StringUtils2.isEmptyText(key) && key.equalsIgnoreCase(FROM_KEY)) {
                    fromValue = entry.getValue();
                    return;
                }
            }
    }

    /**
     * Follows the same pattern for dc and also resets dcValue to "" first.
     */
    public final void extractDcValue(JumpAction paramJumpAction) {
        dcValue = "";
        if (paramJumpAction.params != null && paramJumpAction.params.containsKey(DC_KEY))
            for (Map.Entry<String, String> entry : paramJumpAction.params.entrySet()) {
                String key = entry.getKey();
                if (!StringUtils2.isEmptyText(key) && key.equalsIgnoreCase(DC_KEY)) {
                    dcValue = entry.getValue();
                    BigDataLog.error("big_data_sdk", "##################### CommonParamsBean getDcValue  this.rdc : " + dcValue);
                    return;
                }
            }
    }

    public int getFullFlag() {
        return fullFlag;
    }

    public String getMphoneFlag() {
        return mphoneFlag;
    }

    public void setFullFlag(Context paramContext, int paramInt) {
        fullFlag = paramInt;
        BigDataLog.error("big_data_sdk", "##################### CommonParamsBean  isFull: " + paramInt);
    }

    public static class JumpAction implements Parcelable {
        public static final String SCHEMA = "schema";
        public static final Creator<JumpAction> CREATOR = new Creator<JumpAction>() {
            public CommonParamsBean.JumpAction createFromParcel(Parcel paramAnonymousParcel) {
                return new CommonParamsBean.JumpAction(paramAnonymousParcel);
            }

            public CommonParamsBean.JumpAction[] newArray(int paramAnonymousInt) {
                return null;
            }
        };
        public String scheme;
        public String uri;
        public String action;
        public HashMap<String, String> params = new HashMap();

        public JumpAction() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The write order scheme, action, uri, params must match the read order in the Parcel
         * constructor, or values land in the wrong fields.
         */
        public void writeToParcel(Parcel paramParcel, int paramInt) {
            paramParcel.writeString(this.scheme);
            paramParcel.writeString(this.action);
            paramParcel.writeString(this.uri);
            paramParcel.writeMap(this.params);
        }

        public JumpAction(Parcel paramParcel) {
            this.scheme = paramParcel.readString();
            this.action = paramParcel.readString();
            this.uri = paramParcel.readString();
            this.params = paramParcel.readHashMap(HashMap.class.getClassLoader());
        }
    }

    /**
     * Stores the current time under start_up_report_time and sends the start event. It then posts
     * the Wi-Fi scan at 120 ms and the app-list report at 220 ms. new Handler() binds to the
     * calling thread's Looper, so the calling thread needs one. The runnables read context when
     * they fire, so a setter called in between changes the context they use.
     */
    public final void reportStartUp() {
        PrefsKeys.putLong("start_up_report_time", System.currentTimeMillis());
        initStartUpEvent3();
        BigDataLog.info("mgbd_sdk", "###############   time " + PrefsKeys.getLong("start_up_report_time", 0L));
        new Handler().postDelayed(new Runnable() {
            public void run() {
                WifiInfoReporter.getInstance(CommonParamsBean.getBeanContext(CommonParamsBean.this)).scheduleScan(true);
            }
        }
                , 120L);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                AppListReporter.getInstance(CommonParamsBean.getBeanContext(CommonParamsBean.this)).start();
            }


        }, 220L);
    }

    public final void initStartUpEvent3() {
        BigDataLog.error("big_data_sdk", "###############  CommonParamsBean  initStartUpEvent()  ");
        // Resets bds_app_back_to_after_time to 0 through putLongCommit before the app start is
        // reported.
        PrefsKeys.putLongCommit("bds_app_back_to_after_time", 0L);
        new AppSwitchReporter().reportAppStartWithLob(this.context, null);
    }

    public static Context getBeanContext(CommonParamsBean paramCommonParamsBean) {
        return paramCommonParamsBean.context;
    }


    /**
     * Returns true only when the top activity of the most recent task belongs to another package.
     * A null context or an empty task list gives false.
     */
    public static boolean isAppInBackground(Context paramContext) {
        if (paramContext == null)
            return false;
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) paramContext
                .getSystemService("activity")).getRunningTasks(1);
        if (!runningTasks.isEmpty()) {
            ComponentName localComponentName = runningTasks.get(0).topActivity;
            BigDataLog.error("big_data_sdk", " CommonParamsBean isApplicationBroughtToBackground()  \uff1a " + localComponentName.getPackageName());
            if (!localComponentName.getPackageName().equals(paramContext.getPackageName()))
                return true;
        }
        return false;
    }
}
