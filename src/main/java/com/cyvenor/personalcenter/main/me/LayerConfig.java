/*
 * Holds one shared copy of the operations layer configuration, fetches it over HTTP and picks
 * entries out of it for callers. requestLayerInfo sets requesting and starts the request, and
 * LayerConfigCallback stores the response in configEntity and clears requesting, so a second
 * request is refused while one is in flight. The lookup methods scan configEntity.data.layer or
 * sys_layer and return null when nothing is loaded or nothing matches. The report methods hit each
 * tracking URL of a layer and also log the matching ActiveDialogEvent.
 */
package com.cyvenor.personalcenter.main.me;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ActiveDialogEvent;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.main.me.model.LayerConfigEntity;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;

/**
 * 运营弹层配置
 */
public class LayerConfig {
    /**
     * Used with CPID_MY and POSITION_FIRST to pick the layer in getMyLayer.
     */
    static final int CPN_MY = 5; /* cpn编号 */
    static final int CPID_MY = 0; /* cpid编号 */
    public static final int CPID_SELECTED = 619; /* cpid编号 */
    /**
     * Position 1 marks the layer chosen by getSelectedLayer and getMyLayer, and position 2 marks
     * channel icons in getChannelIcon.
     */
    private static final int POSITION_FIRST = 1; /* pos定位 */
    private static final int POSITION_CHANNEL_ICON = 2; /* pos定位 */

    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    public static final int TYPE_TERTIARY = 3;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile LayerConfig instance;

    private LayerConfig() {
    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both saw null from building two objects.
     */
    public static LayerConfig getInstance() {
        if (instance == null) {
            synchronized (LayerConfig.class) {
                if (instance == null) {
                    instance = new LayerConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Shared with LayerConfigCallback, which clears requesting and stores configEntity when the
     * response arrives, hence volatile.
     */
    volatile boolean requesting = false;
    volatile LayerConfigEntity configEntity;

    @WithTryCatchRuntime
    public void requestLayerInfo() {
        // Fetches only if nothing is loaded yet and no request is running, and notifies no
        // callback.
        requestLayerInfo(false, null);
    }

    @WithTryCatchRuntime
    public void requestLayerInfo(boolean force, Callback callback) {
        // A running request always blocks; force only bypasses the already-loaded check, so
        // force=true still returns here while requesting is true.
        if (requesting || (!force && configEntity != null)) {
            return;
        }
        requesting = true;
        // Sent as the "new" parameter: 1 on Wi-Fi, 2 on 4G, 0 otherwise.
        int networkType = 0;
        if (DeviceUtil.isWifi()) {
            networkType = 1;
        } else if (DeviceUtil.is4G()) {
            networkType = 2;
        }
        HttpParams hp = new ImgoHttpParams();
        hp.put("platform", "android");
        hp.put("new", networkType);
        // With preview cache on, a cached body may reach LayerConfigCallback.previewCache, but
        // that path stores nothing; configEntity is set here only by a successful response.
        new HttpTask(AppContext.getContext())
                .setPreviewCache(true)
                .request("https://layer.api.example/layer/conf", hp, new LayerConfigCallback(this, callback));
    }

    @Nullable
    public LayerConfigEntity getConfigEntity() {
        return configEntity;
    }

    public void setConfigEntity(LayerConfigEntity configEntity) {
        this.configEntity = configEntity;
    }

    @Nullable
    @WithTryCatchRuntime
    public LayerConfigEntity.DataBean.LayerBean getSelectedLayer() {
        LayerConfigEntity.DataBean.LayerBean selectedLayer = null;
        if (configEntity != null && configEntity.data != null && !ListUtil.isEmpty(configEntity.data.layer)) {
            for (LayerConfigEntity.DataBean.LayerBean layer : configEntity.data.layer) {
                // Returns the first layer with cpn 1, cpid CPID_SELECTED and position 1.
                if (layer.cpn == 1 && layer.cpid == CPID_SELECTED && layer.position == POSITION_FIRST) {
                    selectedLayer = layer;
                    break;
                }
            }
        }
        return selectedLayer;
    }

    @Nullable
    @WithTryCatchRuntime
    public LayerConfigEntity.DataBean.LayerBean getSysLayer() {
        LayerConfigEntity.DataBean.LayerBean sysLayer = null;
        // isSysLayer guarantees sys_layer has at least one element, so get(0) below has something
        // to read.
        if (isSysLayer()) {
            int index = 0; /* 若type相同, 取第一个 */
            int t = configEntity.data.sys_layer.get(0).layer_kind;
            for (int i = 0; i < configEntity.data.sys_layer.size(); i++) {
                // Keeps the smallest layer_kind, and the strict > keeps the earliest entry on
                // ties; for kinds [3, 1, 1] the result is index 1.
                if (t > configEntity.data.sys_layer.get(i).layer_kind) {
                    t = configEntity.data.sys_layer.get(i).layer_kind;
                    index = i;
                }
            }
            sysLayer = configEntity.data.sys_layer.get(index);
        }
        return sysLayer;
    }

    @Nullable
    @WithTryCatchRuntime
    LayerConfigEntity.DataBean.LayerBean getMyLayer() {
        LayerConfigEntity.DataBean.LayerBean myLayer = null;
        if (configEntity != null && configEntity.data != null && !ListUtil.isEmpty(configEntity.data.layer)) {
            for (LayerConfigEntity.DataBean.LayerBean layer : configEntity.data.layer) {
                // Picks the first non-null layer with cpn 5, cpid 0 and position 1.
                if (layer != null && layer.cpn == CPN_MY && layer.cpid == CPID_MY && layer.position == POSITION_FIRST) {
                    myLayer = layer;
                    break;
                }
            }
        }
        return myLayer;
    }

    @WithTryCatchRuntime
    public boolean isValid() {
        // True when data holds at least one entry in either layer or sys_layer.
        return configEntity != null
                && configEntity.data != null
                && (!ListUtil.isEmpty(configEntity.data.layer) || !ListUtil.isEmpty(configEntity.data.sys_layer));
    }

    @WithTryCatchRuntime
    public boolean isSysLayer() {
        return configEntity != null
                && configEntity.data != null
                && !ListUtil.isEmpty(configEntity.data.sys_layer);
    }

    @WithTryCatchRuntime
    public void reportPv(@Nullable LayerConfigEntity.DataBean.LayerBean bean) {
        // Each pv URL is fired as its own request with empty params; the event report below runs
        // even when bean is null, with an empty bz.
        if (bean != null && bean.pv != null && !bean.pv.isEmpty()) {
            HttpTask httpTask = new HttpTask(AppContext.getContext());
            for (String url : bean.pv) {
                httpTask.request(url, new HttpParams());
            }
        }
        ActiveDialogEvent.getInstance().reportPv(bean == null ? "" : bean.bz);
    }

    @WithTryCatchRuntime
    public void reportClose(@Nullable LayerConfigEntity.DataBean.LayerBean bean) {
        // Same pattern as reportPv, using the close URLs and the close event.
        if (bean != null && bean.close != null && !bean.close.isEmpty()) {
            HttpTask httpTask = new HttpTask(AppContext.getContext());
            for (String url : bean.close) {
                httpTask.request(url, new HttpParams());
            }
        }
        ActiveDialogEvent.getInstance().reportClose(bean == null ? "" : bean.bz);
    }

    @WithTryCatchRuntime
    public void reportClick(@Nullable LayerConfigEntity.DataBean.LayerBean bean) {
        // Same pattern as reportPv, using the click URLs and the click event.
        if (bean != null && bean.click != null && !bean.click.isEmpty()) {
            HttpTask httpTask = new HttpTask(AppContext.getContext());
            for (String url : bean.click) {
                httpTask.request(url, new HttpParams());
            }
        }
        ActiveDialogEvent.getInstance().reportClick(bean == null ? "" : bean.bz);
    }

    @WithTryCatchRuntime
    public void reportClick(String pos, String value, int cpid) {
        // Reports a click without any layer; the first EventClickData argument is left empty and
        // cpid is sent as a string.
        EventClickData data = new EventClickData("", pos, value);
        data.setCpid(String.valueOf(cpid));
        BigDataReporter2.getInstance().report(data);
    }

    @Nullable
    @WithTryCatchRuntime
    public LayerConfigEntity.DataBean.LayerBean getChannelIcon(int cpn, int cpid) {
        LayerConfigEntity.DataBean.LayerBean layer = null;
        if (configEntity != null && configEntity.data != null && !ListUtil.isEmpty(configEntity.data.layer)) {
            for (LayerConfigEntity.DataBean.LayerBean temp : configEntity.data.layer) {
                // Channel icons use position 2 and must match both the given cpn and cpid; the
                // first match wins.
                if (temp != null && temp.position == POSITION_CHANNEL_ICON && temp.cpn == cpn && temp.cpid == cpid) {
                    layer = temp;
                    break;
                }
            }
        }
        return layer;
    }

    /**
     * Drops the loaded config so the next non-forced requestLayerInfo fetches again; requesting is
     * left as is, so a running request still completes and stores its result.
     */
    public void clear() {
        configEntity = null;
    }

    /**
     * Optional listener for requestLayerInfo(boolean, Callback): onSuccess gets the loaded entity
     * and onError is called on failure.
     */
    public interface Callback {
        void onSuccess(LayerConfigEntity data);

        void onError();
    }
}
