/*
 * Short-lived activity opened from a notification click. It reports the click URLs, opens the
 * target and finishes at once. Non-HTTP URLs are sent as a VIEW intent only if some activity
 * resolves them, and a feedback broadcast then reports click or error. HTTP and HTTPS URLs go to a
 * fixed component with the URL carried as an extra.
 */
package com.teltenix.notification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import manager.NetworkClientHolder;

import ad.reporter.ReportForwarder;

public class NotificationTempActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            handleClick();
        } catch (Exception e) {
        }
        // finish runs whether handleClick succeeded or threw, so the activity does not stay open.
        finish();
    }

    /**
     * Builds a broadcast whose action comes from the feedbackAction extra and copies the task,
     * message and ad ids across. Passing true sends status error and false sends click.
     * handleClick passes true only when no activity resolves the URL.
     */
    public final void sendFeedback(Intent intent, boolean hasActivity) {
        try {
            Intent intent1 = new Intent(intent.getStringExtra("feedbackAction"));
            intent1.putExtra("action", "feedback");
            intent1.putExtra("taskid", intent.getStringExtra("taskid"));
            intent1.putExtra("messageid", intent.getStringExtra("messageid"));
            intent1.putExtra("adid", intent.getStringExtra("adid"));
            if(hasActivity) {
                intent1.putExtra("status", "error");
            } else {
                intent1.putExtra("status", "click");
            }
            // Any exception while building or sending is swallowed, so a feedback failure does not
            // affect click handling.
            sendBroadcast(intent1);
        } catch (Exception exception) {
            ;
        }
    }

    public final void handleClick() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("notification_click_url");
        // With a null or empty URL, nothing is reported or opened.
        if (url != null && !TextUtils.isEmpty(url)) {
            // Click URLs are reported before the target opens, so they are sent even when opening
            // then fails or no activity matches.
            reportClickUrls(intent);
            if(!url.startsWith("http://") && !url.startsWith("https://")) {
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.setData(Uri.parse(url));
                PackageManager manager = getPackageManager();
                // Flags 0 queries all matching activities. An empty list means no activity can
                // open this URL. That case is reported as an error instead of calling
                // startActivity, which would throw.
                List<ResolveInfo> info = manager.queryIntentActivities(intent1, 0);
                if(info != null && info.size() > 0) {
                    // Only the first match is checked for null; the system still chooses which
                    // activity handles the intent.
                    ResolveInfo info1 = info.iterator().next();
                    if(info1 != null) {
                        startActivity(intent1);
                        sendFeedback(intent, false);
                    }
                } else {
                    sendFeedback(intent, true);
                }
            } else {
                Intent intent1 = new Intent();
                intent1.setComponent(new ComponentName("com.rallerel.imgo.activity","com.cyvenor.auth.AuthActivity"));
                // The data is the literal string action=web, not the target. The target URL
                // travels in the extra_url extra.
                Uri data = Uri.parse("action=web");
                intent1.setData(data);
                intent1.putExtra("extra_url", url);
                startActivity(intent1);
                sendFeedback(intent, false);
            }
        }
    }


    /**
     * Collects up to two report URLs, skipping null or empty ones, and hands the list (possibly
     * empty) to the ReportForwarder. If no forwarder is available, the click is not reported.
     */
    public final void reportClickUrls(Intent intent) {
        String clickUrl1 = intent.getStringExtra("notification_click_report_url1");
        String clickUrl2 = intent.getStringExtra("notification_click_report_url2");
        List<String> clickUrls = new ArrayList<>();
        if (clickUrl1 != null && !TextUtils.isEmpty(clickUrl1))
            clickUrls.add(clickUrl1);
        if (clickUrl2 != null && !TextUtils.isEmpty(clickUrl2))
            clickUrls.add(clickUrl2);
        ReportForwarder service = NetworkClientHolder.getInstance().getService();
        if (service != null) {
            service.onUrlsSent(clickUrls);
        }
    }
}
