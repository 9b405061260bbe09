/*
 * Tracking client that wraps one MGDCImpl. Page, property, context, state and channel calls, plus
 * bindRecord, sendEvent, sendWithParams and sendWithMap, forward straight to that dispatcher. The
 * record*, recordCount, recordPlay and track* methods go instead through a StatsReporter sink. The
 * default inner sink writes each event to the dispatcher or to the DataSourceManager singleton and
 * formats log text for an optional LogListener. A Builder gathers the app key, configuration,
 * callback and logger, and only a client built from it has init2 called during construction.
 */
package app.pelrelix.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStoreOwner;

import app.datasource.DataSourceManager;
import app.stats3.StatsReporter;
import app.tracking2.MgdcDataSource;
import app.tracking.TrackerConfig;
import app.tracking2.EventCallback;
import app.upload.UploadConfig;

import com.mg.mgdc.entrance.MGDCImpl;
import com.mg.mgdc.entrance.MgdcFacade;
import com.mg.mgdc.entrance.OnStateChangeListener;

import log.ApmLogFormatter;
import log.LogFormatter;
import log.LogListener;

import java.util.Map;

/**
 * 埋点客户端
 *
 */
public class MgdcClient implements MgdcFacade, OnStateChangeListener {

    /**
     * Default reporter: logs each event and forwards it to the dispatcher or the data source manager.
     */
    public class DefaultSink implements StatsReporter {

        /**
         * Shared by the three log helpers below; each formats first and then drops the text when
         * no LogListener is set.
         */
        public LogFormatter formatter = new ApmLogFormatter();

        @Override
        public void reportStart(String event) {
            // Delegates to reportError with a null value, so a start ends in
            // DataSourceManager.removeScope(event, null).
            reportError(event, null);
        }

        @Override
        public void reportEnd(String event) {
            // Goes through reportCustom with null source and params, so it is logged and sent to
            // dispatcher.recordError.
            reportCustom(event, null, null);
        }

        @Override
        public void reportCustom(String event, String source, Map<String, Object> params) {
            // Logs before forwarding; the record reaches dispatcher.recordError whether or not a
            // logger is set.
            logInternal(event, source);
            // dispatcher is set by both constructors.
            dispatcher.recordError(event, source, params);
        }

        @Override
        public void reportError(String name, String value) {
            DataSourceManager.getInstance().removeScope(name, value);
        }

        @Override
        public void reportPlay(String event, String source) {
            // Same path as trackWithExtras, with null params.
            reportCustom(event, source, null);
        }

        @Override
        public void reportPause(String name, String value) {
            DataSourceManager.getInstance().removeValue(name, value);
        }

        @Override
        public void reportClick(String event, String value) {
            // Click and exposure log at level 1 and then write an empty value into the
            // DataSourceManager singleton.
            logEventNotify(event, value);
            DataSourceManager.getInstance().putEmptyValue(event, value);
        }

        @Override
        public void reportExposure(String name, String value, String extra) {
            logEventDetail(name, value, extra);
            DataSourceManager.getInstance().putEmptyValueAt(name, value, extra);
        }

        public final void logInternal(String event, String source) {
            // The level 2 given to formatLog is passed to onLog too, so the output and its level
            // match.
            String format = formatter.formatLog(2, source, null, null);
            // Read on every call, so a logger assigned to the client after construction is used at
            // once.
            LogListener logger = MgdcClient.this.logger;
            if (logger != null) {
                logger.onLog(2, format);
            }
        }

        public final void logEventNotify(String name, String value) {
            String format = formatter.formatLog(1, name, null, value);
            LogListener logger = MgdcClient.this.logger;
            if (logger != null) {
                logger.onLog(1, format);
            }
        }

        public final void logEventDetail(String name, String value, String extra) {
            String format = formatter.formatLog(1, name, value, extra);
            LogListener logger = MgdcClient.this.logger;
            if (logger != null) {
                logger.onLog(1, format);
            }
        }
    }

    /**
     * Created by both constructors; most facade methods forward to it unchanged.
     */
    public MGDCImpl dispatcher;
    public String appKey;
    public TrackerConfig session;
    public MgdcDataSource config;
    public EventCallback storage;
    /**
     * Public and replaceable; the record* and track* methods reach storage only through it. Each
     * client gets its own DefaultSink, bound to that client's logger.
     */
    public StatsReporter sink = new DefaultSink();
    public LogListener logger;

    /**
     * Leaves appKey, session, config, storage and logger null and does not call init2 on the
     * dispatcher; the init2 method below takes those values later.
     */
    public MgdcClient() {
        this.dispatcher = new MGDCImpl();
    }

    public MgdcClient(Builder builder) {
        this.appKey = builder.appKey;
        this.config = builder.config;
        this.storage = builder.storage;
        this.session = builder.session;
        this.logger = builder.logger;

        this.dispatcher = new MGDCImpl();
        // Builder values go in as init2(storage, session, config); a setter that was never called
        // passes null.
        this.dispatcher.init2(storage, session, config);
    }

    /**
     * value is sent as the source argument of reportCustom.
     */
    public void trackWithExtras(String event, @NonNull String value, Map<String, Object> params) {
        sink.reportCustom(event, value, params);
    }

    public void trackWithParams(String event, Map<String, Object> params) {
        sink.reportCustom(event, null, params);
    }

    @Override
    public void onPageStart(String pageName) {
        dispatcher.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        dispatcher.onPageEnd(pageName);
    }

    @Override
    public void init2(
            EventCallback pvListener,
            TrackerConfig track, MgdcDataSource message) {
        dispatcher.init2(pvListener, track, message);
    }

    @Override
    public void setProperty(String key, Object eventType) {
        dispatcher.setProperty(key, eventType);
    }

    @Override
    public void setPropertyOf(String page, String key, Object event) {
        dispatcher.setPropertyOf(page, key, event);
    }

    /**
     * Forwards to the dispatcher's bindListener under a different name.
     */
    public void bindRecord(UploadConfig rec, EventCallback rdf) {
        dispatcher.bindListener(rec, rdf);
    }

    @Override
    public void setPage(String pageName) {
        dispatcher.setPage(pageName);
    }

    /**
     * Returns a compile-time constant, not a value read from the dispatcher.
     */
    public String getVersion() {
        return SdkBuildConfig.versionName;
    }

    @Override
    public void setViewModelPage(String viewModel, ViewModelStoreOwner store) {
        dispatcher.setViewModelPage(viewModel, store);
    }

    /**
     * Bypasses sink and goes straight to dispatcher.recordEvent, so nothing is logged here.
     */
    public void sendEvent(String event, String mod, String value, @Nullable Map<String, Object> params) {
        dispatcher.recordEvent(event, mod, value, params);
    }

    @Override
    public void setContext(Object ctx) {
        dispatcher.setContext(ctx);
    }

    @Override
    public void onStateChanged(int state) {
        dispatcher.onStateChanged(state);
    }

    @Override
    public void setChannel(String channel) {
        dispatcher.setChannel(channel);
    }

    public void sendWithParams(String eventType, String tableName, @Nullable Map<String, Object> params) {
        dispatcher.recordAction(eventType, tableName, params);
    }

    public void sendWithMap(String name, @Nullable Map<String, Object> params) {
        dispatcher.recordPage(name, params);
    }

    public void recordPair(String name, String value) {
        sink.reportPause(name, value);
    }


    /**
     * Routes through sink.reportStart; with DefaultSink this is not sent to the dispatcher.
     */
    public void recordEvent(String name) {
        sink.reportStart(name);
    }

    public void recordError(String name, String field) {
        sink.reportError(name, field);
    }

    public void recordAction(String name, String field) {
        sink.reportClick(name, field);
    }

    public void recordWithFlag(String name, String field, Boolean async) {
        // async is unboxed, so a null Boolean throws NullPointerException; when it is true,
        // recordEvent runs before the click is reported.
        if (async) {
            recordEvent(name);
        }
        sink.reportClick(name, field);
    }

    public void recordTriple(String name, String mod, String field) {
        sink.reportExposure(name, mod, field);
    }

    public void recordFlaggedAction(String name, String mod, String field, Boolean async) {
        // Same order as recordWithFlag: an optional recordEvent, then reportClick with name and
        // field.
        if (async) {
            recordEvent(name);
        }
        sink.reportClick(name, field);
    }

    public void recordCount(String name) {
        sink.reportEnd(name);
    }

    public void recordPlay(String name, String field) {
        sink.reportPlay(name, field);
    }

    /**
     * Collects constructor inputs, and each setter returns this for chaining. build passes the
     * builder to the MgdcClient constructor, which copies the fields, so later setter calls do not
     * affect a built client.
     */
    public static class Builder {

        public String appKey;
        public TrackerConfig session;
        public MgdcDataSource config;
        public EventCallback storage;
        public LogListener logger;

        /**
         * Sets app key.
         *
         * @param appKey the app key
         *
         * @return this builder
         */
        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * Sets session.
         *
         * @param session the session
         *
         * @return this builder
         */
        public Builder setSession(TrackerConfig session) {
            this.session = session;
            return this;
        }

        /**
         * Sets storage.
         *
         * @param storage the storage
         *
         * @return this builder
         */
        public Builder setStorage(EventCallback storage) {
            this.storage = storage;
            return this;
        }

        /**
         * Sets logger.
         *
         * @param logger the logger
         *
         * @return this builder
         */
        public Builder setLogger(LogListener logger) {
            this.logger = logger;
            return this;
        }

        /**
         * Sets config.
         *
         * @param config the config
         *
         * @return this builder
         */
        public Builder setConfig(MgdcDataSource config) {
            this.config = config;
            return this;
        }

        /**
         * Build mgdc sdk client.
         *
         * @return the mgdc sdk client
         */
        public MgdcClient build() {
            return new MgdcClient(this);
        }

    }
}
