/*
 * Keeps one layer (popup and badge) configuration in memory, fetches it from a remote endpoint and
 * answers lookups against it. requestLayerInfo blocks overlapping fetches with the requesting
 * flag, sends platform and install-state parameters, and passes a LayerConfigCallback. That
 * callback stores the response through setEntity and clears the flag in onPostExecute. The lookup
 * methods read the volatile entity and pick a bean either by position plus channel keys from
 * ReportManager, or as the system layer with the lowest layer_kind. The report methods request
 * each tracking URL in a bean's list, then send an ActiveDialogEvent carrying the bean's bz.
 */
package com.rallerel.oversea.main.common.layerconf;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ActiveDialogEvent;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import app.core.AppContext;
import app.http.trace.HttpClient;
import log.LogPrinter;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;

/**
 * 弹窗管理
 */
public class LayerConfig {
    public static final String TAG = "LayerConfig";
    public static final String CH_CHANNEL = "ch_channel";
    /**
     * Fallback cntp_id used by getChannelIcon and getSelectedLayer when ReportManager has no
     * current lob.
     */
    public static final String DEFAULT_CPID = "619";
    public static final String USER_IHOME_CNTP = "user_ihome";
    /**
     * cntp_id that getMyLayer pairs with USER_IHOME_CNTP.
     */
    public static final String DEFAULT_CNTP_ID = "0";

    /**
     * Compared against LayerBean.position; getMyLayer also uses POSITION_SELECTED.
     */
    public static final int POSITION_SELECTED = 1;
    public static final int POSITION_CHANNEL = 2;

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public static LayerConfig getInstance() {
        return InstanceHolder.get();
    }

    /**
     * The static INSTANCE is created when this holder class is first initialised, so getInstance
     * builds it lazily under the JVM's class-init locking.
     */
    public static class InstanceHolder {
        public static final LayerConfig INSTANCE = new LayerConfig();
        public static LayerConfig get() { return INSTANCE; }
    }

    //------------------------------------------------------------------------------

    public volatile LayerConfigEntity entity;
    /**
     * Set true when a fetch starts and reset only in LayerConfigCallback.onPostExecute; while it
     * is true, requestLayerInfo returns without doing anything.
     */
    public volatile boolean requesting = false;

    public LayerConfig() {

    }

    /**
     * Null before the first successful fetch and after clearEntity.
     */
    @Nullable
    public LayerConfigEntity getEntity() {
        return entity;
    }

    public void setEntity(LayerConfigEntity entity) {
        this.entity = entity;
    }

    /**
     * 清除数据
     */
    public void clearEntity(){
        // Once cleared, a non-forced requestLayerInfo call fetches again, because it only skips
        // when an entity is present.
        this.entity = null;
    }

    /**
     * 强制请求弹层配置
     */
    @WithTryCatchRuntime
    public void requestLayerInfo() {
        // Forces a fetch with no callbacks; it is still skipped while another request is in
        // flight.
        requestLayerInfo(true, null, null);
    }

    /**
     * 点击埋点上报
     */
    public void reportEvent(String eventType, String cp, String bz) {
        EventClickData data = new EventClickData(eventType, cp, bz);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(data);
    }

    /**
     * 页面点击埋点上报
     */
    @WithTryCatchRuntime
    public void reportClick(String pos, String value) {
        EventClickData event = new EventClickData("cm", pos, value);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(event);
    }

    /**
     * 弹层点击上报
     */
    @WithTryCatchRuntime
    public void reportClick(@Nullable LayerConfigEntity.DataBean.LayerBean bean) {
        // Each URL is requested with empty params and a null callback, so responses are ignored.
        // The ActiveDialogEvent report below still runs for a null bean, with "" as bz.
        if (bean != null && bean.click != null && !bean.click.isEmpty()) {
            HttpClient client = new HttpClient(AppContext.getContext());
            for (String url : bean.click) {
                client.request(url, new HttpParams(), null);
            }
        }
        ActiveDialogEvent.getInstance().reportClick(bean == null ? "" : bean.bz);
    }
    /**
     * 曝光埋点上报
     */
    @WithTryCatchRuntime
    public void reportPv(@Nullable LayerConfigEntity.DataBean.LayerBean bean) {
        // Same pattern as the click report, using the bean's pv URL list.
        if (bean != null && bean.pv != null && !bean.pv.isEmpty()) {
            HttpClient client = new HttpClient(AppContext.getContext());
            for (String url : bean.pv) {
                client.request(url, new HttpParams(), null);
            }
        }
        ActiveDialogEvent.getInstance().reportPv(bean == null ? "" : bean.bz);
    }

    /**
     * 点击关闭事件上报
     */
    @WithTryCatchRuntime
    public void reportClose(@Nullable LayerConfigEntity.DataBean.LayerBean bean) {
        // Same pattern, using the close URL list.
        if (bean != null && bean.close != null && !bean.close.isEmpty()) {
            HttpClient client = new HttpClient(AppContext.getContext());
            for (String url : bean.close) {
                client.request(url, new HttpParams(), null);
            }
        }
        ActiveDialogEvent.getInstance().reportClose(bean == null ? "" : bean.bz);
    }

    /**
     * 配置是否有效(有普通弹层或系统弹层)
     */
    @WithTryCatchRuntime
    public boolean isValid() {
        // True when either list has entries; data with both lists empty counts as invalid.
        return entity != null
                && entity.data != null
                && (!CollectionUtils.isEmpty(entity.data.layer) || !CollectionUtils.isEmpty(entity.data.sys_layer));
    }

    /**
     * 系统弹窗，取layer_kind最小的一个
     */
    @WithTryCatchRuntime
    @Nullable
    public LayerConfigEntity.DataBean.LayerBean getSysLayer() {
        // Linear scan for the smallest layer_kind. The strict comparison keeps the earliest index
        // on ties, e.g. kinds [3,1,1] return index 1.
        if (isSysLayer()){
            int tempLayerKind = entity.data.sys_layer.get(0).layer_kind;
            int tmep=0;
            for (int i=0;i<entity.data.sys_layer.size();i++){
                if (tempLayerKind>entity.data.sys_layer.get(i).layer_kind){
                    tempLayerKind=entity.data.sys_layer.get(i).layer_kind;
                    tmep=i;
                }
            }
            return entity.data.sys_layer.get(tmep);
        }else {
            return null;
        }
    }

    /**
     * 是否有系统弹窗
     */
    @WithTryCatchRuntime
    public boolean isSysLayer() {
        return entity != null
                && entity.data != null
                && !CollectionUtils.isEmpty(entity.data.sys_layer);
    }

    /**
     * 频道页获取小标配置
     */
    @WithTryCatchRuntime
    @Nullable
    public LayerConfigEntity.DataBean.LayerBean getChannelIcon() {
        // Returns the first channel-position bean whose cntp and cntp_id match the current page.
        // TextUtils.equals treats two nulls as equal, so a null cntp from ReportManager matches
        // beans with a null cntp.
        if (entity != null && entity.data != null && !CollectionUtils.isEmpty(entity.data.layer)) {
            String cntp = ReportManager.getInstance().getCntp();
            String cpid;
            // cpid comes from the current lob when there is one, otherwise DEFAULT_CPID.
            if (ReportManager.getInstance().getCurrentLob() != null){
                cpid = ReportManager.getInstance().getCurrentLob().cpid;
                LogPrinter.log(0, TAG, "getChannelIcon cntp:" + cntp + ",lastPvLob cpid:" + cpid);
            } else {
                cpid = DEFAULT_CPID;
                LogPrinter.log(0, TAG, "getChannelIcon cntp:" + cntp + ",default cpid:" + cpid);
            }
            for (LayerConfigEntity.DataBean.LayerBean layerBean : entity.data.layer) {
                if (layerBean.position == POSITION_CHANNEL
                        && TextUtils.equals(layerBean.cntp, cntp)
                        && TextUtils.equals(layerBean.cntp_id, cpid)) {
                    LogPrinter.log(0, TAG, "getChannelIcon hit success");
                    return layerBean;
                }
            }
            LogPrinter.log(0, TAG, "getChannelIcon hit failure");
        }
        return null;
    }

    /**
     * 选集获取小标管理
     */
    @WithTryCatchRuntime
    @Nullable
    public LayerConfigEntity.DataBean.LayerBean getSelectedLayer() {
        // Same matching as getChannelIcon, but for POSITION_SELECTED beans.
        if (entity != null && entity.data != null && !CollectionUtils.isEmpty(entity.data.layer)) {
            String cntp = ReportManager.getInstance().getCntp();
            String cpid;
            if (ReportManager.getInstance().getCurrentLob() != null){
                cpid = ReportManager.getInstance().getCurrentLob().cpid;
                LogPrinter.log(0, TAG, "getSelectedLayer cntp:" + cntp + ",lastPvLob cpid:" + cpid);
            } else {
                cpid = DEFAULT_CPID;
                LogPrinter.log(0, TAG, "getSelectedLayer cntp:" + cntp + ",default cpid:" + cpid);
            }
            for (LayerConfigEntity.DataBean.LayerBean layerBean : entity.data.layer) {
                if (TextUtils.equals(layerBean.cntp, cntp)
                        && TextUtils.equals(layerBean.cntp_id, cpid)
                        && layerBean.position == POSITION_SELECTED) {
                    LogPrinter.log(0, TAG, "getSelectedLayer hit success");
                    return layerBean;
                }
            }
            LogPrinter.log(0, TAG, "getSelectedLayer hit failure");
        }
        return null;
    }

    /**
     * 用户中心页获取小标配置
     */
    @WithTryCatchRuntime
    @Nullable
    public LayerConfigEntity.DataBean.LayerBean getMyLayer(){
        // Uses fixed keys instead of ReportManager values.
        if (entity != null && entity.data != null && !CollectionUtils.isEmpty(entity.data.layer)){
            /* 用户中心页的小标图标的 cntp 是 user_ihome, cntp_id 为 0 */
            String cntp = USER_IHOME_CNTP;
            String cpid = DEFAULT_CNTP_ID;
            for (LayerConfigEntity.DataBean.LayerBean layerBean : entity.data.layer) {
                // Unlike the other lookups, null entries in the list are skipped here.
                if (layerBean != null
                        && TextUtils.equals(layerBean.cntp, cntp)
                        && TextUtils.equals(layerBean.cntp_id, cpid)
                        && layerBean.position == POSITION_SELECTED){
                    return layerBean;
                }
            }
        }
        return null;
    }

    //------------------------------------------------------------------------------

    /**
     * 请求弹层配置，force为false时已有数据则不请求
     */
    @WithTryCatchRuntime
    public void requestLayerInfo(boolean force, @Nullable Callable.OnSuccess onSuccess, @Nullable Callable.OnFailed onFailed) {
        // Fetches only when no request is in flight and either force is set or no entity is held.
        // Otherwise neither callback runs, e.g. force=false with an entity already loaded.
        if (!requesting && (force || entity == null)) {
            requesting = true;
            // new is 1 for a new install, 2 for an upgrade install and 0 otherwise; the
            // new-install check wins if both are true.
            int newVal = 0;
            if (DeviceInfo.isNewInstall()) {
                newVal = 1;
            } else if (DeviceInfo.isUpgradeInstall()) {
                newVal = 2;
            }
            HttpParams params = new ImgoHttpParams();
            params.put("platform", "android");
            params.put("new", Integer.valueOf(newVal));
            HttpClient client = new HttpClient(AppContext.getContext());
            // Caching is turned on, but previewCache is empty, so only success replaces the
            // entity.
            client.setCacheEnabled(true).request("https://layer.config.example/layer/conf", params, new LayerConfigCallback(this, onSuccess, onFailed));
        }
    }

    //------------------------------------------------------------------------------

    /**
     * 提供给http回调的回调方法
     */
    public interface Callable {
        /**
         * JSON数据提供给http回调的回调方法
         */
        @FunctionalInterface
        interface OnSuccess {
            void accept(LayerConfigEntity entity);
        }
        /**
         * 提供给http回调的回调方法
         */
        @FunctionalInterface
        interface OnFailed {
            void call();
        }
    }

    /**
     * http回调
     */
    public static class LayerConfigCallback extends ImgoHttpCallBack<LayerConfigEntity> {

        /**
         * The instance whose entity and requesting flag this callback updates.
         */
        private final LayerConfig config;
        private final Callable.OnSuccess onSuccess;
        private final Callable.OnFailed onFailed;

        public LayerConfigCallback(LayerConfig config, @Nullable Callable.OnSuccess onSuccess, @Nullable Callable.OnFailed onFailed) {
            this.config = config;
            this.onSuccess = onSuccess;
            this.onFailed = onFailed;
        }

        @Override
        public void success(LayerConfigEntity entity) {
            // The entity is stored before onSuccess runs, so getEntity inside the callback already
            // returns the new data.
            config.setEntity(entity);

            if (onSuccess != null) {
                onSuccess.accept(entity);
            }
        }

        @Override
        public void previewCache(LayerConfigEntity entity) {
        }

        @Override
        public void failed(@Nullable LayerConfigEntity entity, int errCode, int errCodeKey, @Nullable String msg, @Nullable Throwable e) {
            // A failure leaves any previously held entity in place.
            if (onFailed != null) {
                onFailed.call();
            }
        }

        @Override
        public void onPostExecute(HttpResponseObject httpResponseObject, Object dataStr, Throwable error) {
            super.onPostExecute(httpResponseObject, dataStr, error);
            // This is the only place requesting is reset; until it runs, later requestLayerInfo
            // calls are ignored.
            config.requesting = false;
        }
    }
}
