/*
 * Sends tracking URLs with a status code filled in, and opens schemes. reportIfInstalled and
 * reportListIfInstalled take the first usable scheme from a delimited host string. If
 * queryViewActivity finds a handler, a one-shot timer later sends stateActive or stateInactive
 * according to the foreground check; otherwise stateNone is sent at once. tryCloseApp and
 * showLeaveDialog open a scheme, optionally after a confirmation dialog.
 */
package app.util6;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ad.landing.AdContext;
import ads.sdk.MgmiSdk;
import resource.R;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.renvivel.mgutil.StringUtils;
import manager.NetworkClientHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StatReporter {

    /**
     * These codes replace [EV_V1]. stateNone means no handler was found, and the other two give
     * the result of AppUtils2.isAppInForeground at the delayed check.
     */
    public static final String stateNone = "0";
    public static final String stateActive = "1";
    public static final String stateInactive = "2";

    public static void reportEvents(String stat, List scheme) {
        sendEvents(stat, scheme);
    }

    public static void reportEvent(String stat, String scheme) {
        sendEvent(stat, scheme);
    }

    // Returns the first token that passes the scheme checks, or an empty string.
    public static String pickFirstValid(String scheme) {
        // A token is kept only if isNonHttpUrl is true and it is neither a mini-program URL nor an
        // APK URL. A null or empty split falls through to the empty result.
        String[] tokens = StringUtils.splitPipeDelimited(scheme);
        if (tokens != null && tokens.length > 0) {
            for (int i = 0; i < tokens.length; i++) {
                String s = tokens[i];
                if (StringUtils.isMiniProgramUrl(s) || StringUtils.isApkUrl(s) || !StringUtils.isNonHttpUrl(s)) {
                    continue;
                }
                return s;
            }
        }
        return "";
    }

    public static boolean isAppInstalled(String scheme) {
        // Installed here means queryViewActivity returns a match for the scheme.
        return AppUtils2.queryViewActivity(AdContext.getContext(), scheme) != null;
    }

    public static boolean tryCloseApp(Context context, String scheme, boolean skipDialog) {
        boolean isHandled = false;
        // Non-local schemes are never opened. With an Activity, the scheme opens directly unless
        // skipDialog is set and it is not an imgotv scheme. Without an Activity, the plain context
        // is used and no dialog appears.
        if (StringUtils.isLocalPath(scheme)) {
            Activity activity = AppUtils2.getActivity(context);
            if (activity != null) {
                if (AppUtils2.queryViewActivity(activity, scheme) != null) {
                    // This is true once a handler is found, even if the user later cancels the
                    // dialog.
                    isHandled = true;
                    if (skipDialog && !StringUtils.isImgotvScheme(scheme)) {
                        showLeaveDialog(activity, scheme);
                    } else {
                        AppUtils2.openUri(activity, scheme);
                    }
                }
            } else if (context != null && AppUtils2.queryViewActivity(context, scheme) != null) {
                isHandled = true;
                AppUtils2.openUri(context, scheme);
            }
        }
        return isHandled;
    }

    public static void reportIfInstalled(String host, String url) {
        String schemes = pickFirstValid(host);
        // An empty pick means there is no usable scheme, so nothing is sent.
        if (!TextUtils.isEmpty(schemes)) {
            if (isAppInstalled(schemes)) {
                scheduleReport(url);
            } else {
                sendEvent(stateNone, url);
            }
        }
    }

    public static void reportListIfInstalled(String host, List<String> urls) {
        String schemes = pickFirstValid(host);
        if (!TextUtils.isEmpty(schemes)) {
            if (isAppInstalled(schemes)) {
                scheduleReports(urls);
            } else {
                sendEvents(stateNone, urls);
            }
        }
    }

    public static void sendEvent(String state, String url) {
        if (!TextUtils.isEmpty(url)) {
            // For example, with state "1", "...&k=[EV_KEY]&v=[EV_V1]" becomes
            // "...&k=app_status&v=1". Every occurrence is replaced.
            url = url.replace("[EV_KEY]", "app_status").replace("[EV_V1]", state);
            NetworkClientHolder.getInstance().getService().sendRequest(url);
        }
    }

    public static void sendEvents(String state, List<String> urls) {
        // Each URL is sent separately, and a null or empty list sends nothing.
        if (urls != null && urls.size() > 0) {
            Iterator<String> iterator = urls.iterator();
            while (iterator.hasNext()) {
                String url = iterator.next();
                sendEvent(state, url);
            }
        }
    }

    public static void showLeaveDialog(Context context, String scheme) {
        try {
            final ExceptionDialog dialog = new ExceptionDialog(context);
            // Cancel only dismisses the dialog. Confirm dismisses it and then opens the scheme.
            dialog.setTitleRes(R.string.mgmi_confim_leave).setLeftTextRes(R.string.mgmi_common_cancel).setRightTextRes(R.string.mgmi_common_confim).setListener(new ExceptionDialog.DismissingListener(dialog) {
                @Override
                public void onLeftButtonClicked() {
                    super.onLeftButtonClicked();
                    dialog.dismiss();
                }

                @Override
                public void onRightButtonClicked() {
                    super.onRightButtonClicked();
                    dialog.dismiss();
                    AppUtils2.openUri(context, scheme);
                }
            }).showSafely();
        } catch (Exception ex) {
            // If the dialog cannot be built or shown, the scheme is opened without confirmation.
            AppUtils2.openUri(context, scheme);
        }
    }

    // After the configured delay, reports whether the app is still in the foreground.
    public static void scheduleReport(final String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The delay is in seconds, so a value of 3 gives 3000 ms. Zero or a negative value skips
        // the report entirely, so not even stateNone is sent.
        int delaySeconds = MgmiSdk.getInstance().getConfigValue();
        if (delaySeconds <= 0) {
            return;
        }
        // The timer is a daemon, so it does not keep the process alive. run cancels it, which
        // makes it one-shot and ends its thread.
        final Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                Context context = AdContext.getContext();
                // Without a context, no event is sent.
                if (context == null) {
                    return;
                }
                if (AppUtils2.isAppInForeground(AdContext.getContext())) {
                    StatReporter.reportEvent(StatReporter.stateActive, str);
                } else {
                    StatReporter.reportEvent(StatReporter.stateInactive, str);
                }
            }
        }, delaySeconds * 1000);
    }

    public static void scheduleReports(final List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The delay rules are the same as in scheduleReport. The whole list shares one state taken
        // from a single foreground check.
        int delaySeconds = MgmiSdk.getInstance().getConfigValue();
        if (delaySeconds <= 0) {
            return;
        }
        final Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                Context context = AdContext.getContext();
                if (context == null) {
                    return;
                }
                if (AppUtils2.isAppInForeground(AdContext.getContext())) {
                    StatReporter.reportEvents(StatReporter.stateActive, list);
                } else {
                    StatReporter.reportEvents(StatReporter.stateInactive, list);
                }
            }
        }, delaySeconds * 1000);
    }
}
