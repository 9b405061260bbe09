/*
 * Supplies parser rules, events, asset rules and APM event data to the tracking layer, loading
 * them once on a background thread. init queues an InitTask on a single-thread executor. runInit
 * reads the rule and event configs saved under the external files directory, falling back to
 * bundled assets, then reads the asset-only APM configs. When diffPending is set, it also requests
 * a remote diff, merges it into the loaded lists and saves them back. Each getter blocks on
 * readyLatch, which runInit counts down as its final step.
 */
package com.rallerel.oversea.report.mgdc.resources;

import android.content.Context;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.util.DeviceInfo;
import app.sdk.systemapi.ContextCallLogger;
import app.http.trace.HttpClient;
import app.tracking2.MgdcDataSource;

import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.report.mgdc.vo.DiffData;
import com.rallerel.oversea.report.util.JsonUtils;
import com.mg.mgdc.apm.data.ApmEventConfig;
import com.mg.mgdc.apm.data.ApmEventData;
import com.mg.mgdc.parser.event.MGDCEvent;
import com.mg.mgdc.parser.event.MGDCEventConfig;
import com.mg.mgdc.parser.event.MGDCEventItem;
import com.mg.mgdc.parser.rule.MGDCRule;
import com.mg.mgdc.parser.rule.MGDCRuleConfig;
import com.mg.mgdc.parser.rule.MGDCRuleItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResourcesProvider implements MgdcDataSource {

    /**
     * Taken from the rule config's version_id; it is sent as json_version with the diff request
     * and compared against diffVersion before saving.
     */
    private int localVersionId;
    /**
     * Stays -1 until a diff response arrives; writeBack2JsonFile treats -1 as no diff received.
     */
    private int diffVersion = -1;
    /**
     * Replaced wholesale by loadLocalConfig, then edited in place by the merge methods, so
     * writeBack2JsonFile saves the merged state.
     */
    private List<MGDCRule> rules = new ArrayList<>();
    private List<MGDCEvent> events = new ArrayList<>();

    private List<MGDCRule> assetRules = new ArrayList<>();
    private List<ApmEventData> apmEvents = new ArrayList<>();


    private CountDownLatch readyLatch = new CountDownLatch(1);  //读取本地就位 保证倒数第一才能同步返回
    private CountDownLatch diffLatch = new CountDownLatch(1);   //diff结果返回 保证倒数第一才进行回写操作
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * When false, runInit skips the remote request and the write-back and goes straight to
     * releasing readyLatch.
     */
    private boolean diffPending = false;

    /**
     * Returns the asset rules, not the diff-merged ones from getParserRules. If the wait is
     * interrupted, the field is returned as it stands, possibly still the empty initial list.
     */
    @Override
    public List<MGDCRule> getRules() {
        try {
            readyLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return assetRules;
    }

    @Override
    public List<ApmEventData> getEventData() {
        try {
            readyLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return apmEvents;
    }

    /**
     * Returns the list loaded from the saved or bundled dc_rules.json, including any merged diff.
     */
    @Override
    public List<MGDCRule> getParserRules() {
        try {
            readyLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return rules;
    }

    @Override
    public List<MGDCEvent> getEvents() {
        try {
            readyLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return events;
    }

    @Override
    @WithTryCatchRuntime
    public void init() {
        executor.submit(new InitTask(this));
    }

    /**
     * Order matters: loadLocalConfig must set localVersionId before fetchRemoteDiff sends it, the
     * write-back must wait on diffLatch so the merge is complete, and readyLatch is released last
     * so no getter returns half-loaded lists.
     */
    protected void runInit(Context context) {
        loadLocalConfig(context);
        loadAssetConfigs(context);
        if (diffPending) {
            fetchRemoteDiff(localVersionId);
            try {
                // The request is asynchronous, so this holds the executor thread until
                // handleDiffData runs from the success or the failure callback.
                diffLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            writeBack2JsonFile();
        }
        readyLatch.countDown();
    }


    @WithTryCatchRuntime
    private void handleDiffData(DiffData resultData) {
        if (resultData != null) {
            diffVersion = resultData.getVersion();
            mergeRules(resultData.getRuleDiff());
            mergeEvents(resultData.getEventDiff());
        }

        diffLatch.countDown();  //让倒数第一的countDown 写回
    }

    /**
     * Both files are parsed before either field is assigned; if the rule config is null, apmEvents
     * is already set when the exception is caught and assetRules keeps its previous list.
     */
    private void loadAssetConfigs(Context context) {
        ApmEventConfig apmEventConfig;
        MGDCRuleConfig mgdcRuleConfig;
        try {
            apmEventConfig = JsonUtils.getAssetObject(context, "mgdc/mgtv_apm_event.json", ApmEventConfig.class);
            mgdcRuleConfig = JsonUtils.getAssetObject(context, "mgdc/mgtv_apm_rules.json", MGDCRuleConfig.class);
            this.apmEvents = apmEventConfig.data;
            this.assetRules = mgdcRuleConfig.data;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @WithTryCatchRuntime
    private void mergeEvents(List<MGDCEvent> eventDiff) {
        for (MGDCEvent event : eventDiff) {
            boolean add = true;
            for (MGDCEvent existEvent : events) {
                if (existEvent.scene_name.equals(event.scene_name)) {
                    add = false;
                    for (MGDCEventItem item : event.item) {
                        replaceOrAddItem(existEvent.item, item);
                    }
                    break;
                }
            }
            if (add) {
                events.add(event);
            }
        }
    }

    @WithTryCatchRuntime
    private void replaceOrAddItem(List<MGDCEventItem> destList, MGDCEventItem checkItem) {
        boolean add = true;
        for (MGDCEventItem existItem : destList) {
            if (existItem.eventId.equals(checkItem.eventId)) {
                existItem.clone(checkItem);
                add = false;
                break;
            }
        }
        if (add) {
            destList.add(checkItem);
        }
    }


    @WithTryCatchRuntime
    private void mergeRules(List<MGDCRule> ruleDiff) {
        for (MGDCRule rule : ruleDiff) {
            boolean add = true;
            for (MGDCRule existRule : rules) {
                if (existRule.scene_name.equals(rule.scene_name)) {
                    add = false;
                    for (MGDCRuleItem item : rule.item) {
                        replaceOrAddItem(existRule.item, item);
                    }
                    break;
                }
            }
            if (add) {
                rules.add(rule);
            }
        }

    }

    @WithTryCatchRuntime
    private void replaceOrAddItem(List<MGDCRuleItem> destList, MGDCRuleItem checkItem) {
        boolean add = true;
        for (MGDCRuleItem existItem : destList) {
            if (existItem.ruleName.equals(checkItem.ruleName)) {
                existItem.clone(checkItem);
                add = false;
                break;
            }
        }
        if (add) {
            destList.add(checkItem);
        }
    }

    /**
     * Sends the app's version id and the local config version; both callbacks end in
     * handleDiffData, which runInit relies on to be released from diffLatch.
     */
    private void fetchRemoteDiff(int localVersionId) {
        String url = "https://media-data.example/api/track_hotter/data";

        HttpParams httpParams = new HttpParams();
        httpParams.put("version_id:", DeviceInfo.getVersionId());
        httpParams.put("json_version", localVersionId);
        new HttpClient(AppContext.getContext()).request(url, httpParams, new ImgoHttpCallBack<DiffData>() {
            @Override
            public void failed(@Nullable DiffData data, int virtualCode, int responseCode, @Nullable String msg, @Nullable Throwable e) {
                super.failed(data, virtualCode, responseCode, msg, e);
                handleDiffData(null);
            }

            @Override
            public void success(DiffData resultData) {
                handleDiffData(resultData);
            }
        });
    }

    @WithTryCatchRuntime
    private void writeBack2JsonFile() {
        if (diffVersion != -1 && diffVersion > localVersionId) {
            MGDCEventConfig eventConfig = new MGDCEventConfig();
            // Both files are stamped with diffVersion, so the next loadLocalConfig reads it back
            // as localVersionId and asks only for later changes.
            eventConfig.version_id = diffVersion;
            eventConfig.data = events;

            Context dirContext = AppContext.getContext();
            ContextCallLogger.log(null);
            File dirFile = new File(dirContext.getExternalFilesDir(null).getAbsolutePath() + "/mgdc");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            Context eventContext = AppContext.getContext();
            ContextCallLogger.log(null);
            File eventConfigFile = new File(eventContext.getExternalFilesDir(null).getAbsolutePath() + "/mgdc/dc_event.json");
            Context ruleContext = AppContext.getContext();
            ContextCallLogger.log(null);
            File ruleConifgFile = new File(ruleContext.getExternalFilesDir(null).getAbsolutePath() + "/mgdc/dc_rules.json");

            JsonUtils.writeTextFile(eventConfigFile.getAbsolutePath(), JSON.toJSONString(eventConfig));

            MGDCRuleConfig ruleConfig = new MGDCRuleConfig();
            ruleConfig.version_id = diffVersion;
            ruleConfig.data = rules;
            JsonUtils.writeTextFile(ruleConifgFile.getAbsolutePath(), JSON.toJSONString(ruleConfig));

        }
    }


    /**
     * Reads the saved configs from the external files directory, or the bundled assets of the same
     * names when those are absent.
     */
    private void loadLocalConfig(Context context) {
        File eventSource = null;
        File ruleSource = null;
        try {
            ContextCallLogger.log(null);
            eventSource = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/mgdc/dc_event.json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ContextCallLogger.log(null);
            ruleSource = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/mgdc/dc_rules.json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MGDCEventConfig eventConfig = null;
        MGDCRuleConfig ruleConfig = null;
        // Both files must exist; if only one does, both come from assets so rules and events are
        // never taken from different sources.
        if (eventSource != null && eventSource.exists() && ruleSource != null && ruleSource.exists()) {
            try {
                // Rules are parsed first: if the rule stream fails both configs stay null, and if
                // only the event stream fails the rules are still applied below.
                ruleConfig = JsonUtils.transform2JsonObject(AppContext.getContext(), new FileInputStream(ruleSource), MGDCRuleConfig.class);
                eventConfig = JsonUtils.transform2JsonObject(AppContext.getContext(), new FileInputStream(eventSource), MGDCEventConfig.class);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            eventConfig = JsonUtils.getAssetObject(AppContext.getContext(), "mgdc/dc_event.json", MGDCEventConfig.class);
            ruleConfig = JsonUtils.getAssetObject(AppContext.getContext(), "mgdc/dc_rules.json", MGDCRuleConfig.class);
        }
        if (ruleConfig != null) {
            rules = ruleConfig.data;
            localVersionId = ruleConfig.version_id;
        }

        if (eventConfig != null) {
            events = eventConfig.data;
        }


    }
}
