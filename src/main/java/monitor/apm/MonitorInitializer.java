/*
 * Starts the APM SDK and feeds it OkHttp request timings. start exits when the SDK is disabled or
 * config.enable is not 1; otherwise it initializes SdkStarter with a Config built from constants,
 * the device token and the bean's counts, then calls configure. configure installs host white and
 * black lists, adds the HTTP event listener factory and registers a RequestFinishedListener on
 * HttpManager. Each finished request is then turned into an OkHttpEvent by reportOkHttp, formatted
 * to JSON by XapmHolder's stats reporter and handed to its uploader. One shared instance is
 * exposed through SingletonHolder.
 */
package monitor.apm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.starter.config.HttpMonitorBean;
import com.mg.xapm.minitor.http.OkHttpEvent;
import com.cyvenor.task.http.HttpManager;

import java.net.URL;

import app.monitor2.XapmHolder;
import app.net.monitor.EventListenerWrap;
import app.net.monitor.HttpEventListener;
import app.net.monitor.UrlFilter;
import app.sdk.SdkStarter;
import app.sdk2.Config;
import apmext.ApmImageLoader;
import app.util7.DeviceInfo;

import okhttp3.RequestFinishedData;
import okhttp3.RequestFinishedListener;

public class MonitorInitializer {

    // apm update
    public final void reportOkHttp(RequestFinishedData info) {
        // Both holder objects must exist; until they are set, finished requests are dropped rather
        // than reported.
        if (XapmHolder.getStatsReporter() == null || XapmHolder.getEventUploader() == null) {
            return;
        }

        OkHttpEvent event = new OkHttpEvent(info.getUrl());
        event.mDnsList = null;
        // Success is a flag, not an HTTP status: 1 maps to code 200, any other value to 0, and the
        // raw flag is kept in status.
        event.code = info.getSuccess() == 1 ? 200 : 0;
        event.status = info.getSuccess();
        event.protocol = info.getProtocol();
        try {
            // A string java.net.URL cannot parse leaves schema, domain and path unset, but the
            // event is still reported with its timings.
            URL url = new URL(info.getUrl());
            event.schema = url.getProtocol();
            event.domain = url.getHost();
            event.path = url.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Timings are copied unchanged from RequestFinishedData, so they carry whatever units that
        // class reports.
        event.total = info.getTotalTime();
        event.dns = info.getDnsTime();
        event.tls = info.getSslTime();
        event.tcp = info.getConnectTime();
        event.request = info.getSendTime();
        event.response = info.getResponseTime();

        String eventJson = XapmHolder.getStatsReporter().formatHttpEvent(event);
        XapmHolder.getEventUploader().onResult(false, "network", eventJson);
    }

    public void start(Context context, boolean debug, HttpMonitorBean config) {
        if (SdkStarter.isDisabled()) {
            return;
        }
        // A null bean or any enable value other than 1 leaves monitoring off; this check also
        // keeps configure from dereferencing a null bean.
        if (config == null || config.enable != 1) {
            return;
        }
        SdkStarter.init(context, new Config.Builder()
                .setAppId(APP_NAME)
                .setToken(DeviceInfo.getToken())
                .setRegion(URL_BACKUP)
                .setDebug(debug)
                .setPoolSize(11)
                .setTimeout(60)
                .setThreadCount(config.reportCountMin)
                .setRetryCount(config.reportCountMax)
                .setMaxRetries(5)
                .setExecutor(ThreadManager.getUnimportantService())
                .setLogger(new ApmDataReporter())
                .setImageLoader(new ApmImageLoader())
                .build());
        configure(config);
    }

    public void configure(HttpMonitorBean config) {
        // only configured once the SDK has been initialized
        if (!SdkStarter.isDisabled()) {
            return;
        }
        UrlFilter.setWhiteList(config.whiteHosts);
        UrlFilter.setBlackList(config.blackHosts);
        EventListenerWrap.getDefaultInstance().addListenerFactory(HttpEventListener.getFactory());
        HttpManager.registerHandler(new RequestFinishedListener() {
            @Override
            public void onRequestFinished(@NonNull RequestFinishedData requestFinishedData) {
                // Exceptions from reporting are printed and swallowed here, so a failing report
                // never propagates into HttpManager's request-finished dispatch.
                try {
                    reportOkHttp(requestFinishedData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static final String APP_NAME = "DemoApp";

    public static final String URL_PRIMARY = "https://report-primary.example/dispatcher.do";
    public static final String URL_BACKUP = "https://report-backup.example/dispatcher.do";


    // 静态内部类
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized; both getInstance methods return this
         * object, though the public constructor still allows other instances.
         */
        public static final MonitorInitializer INSTANCE = new MonitorInitializer();

        public static MonitorInitializer getInstance() {
            return INSTANCE;
        }
    }

    public MonitorInitializer() {
    }

    public static MonitorInitializer getInstance() {
        return SingletonHolder.getInstance();
    }
}
