package com.rallerel.oversea.channel.dynamic.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules of one channel page as the page shows them: the first answer replaces them, a
 * further answer (more modules, a module's preview) is added after them.
 */
public class DynamicData {

    public final String channelId;
    public final List<ModuleData.DataBean> modules = new ArrayList<>();
    /** The modules as they stood before the last change, for the page to compare with. */
    public final List<ModuleData.DataBean> lastModules = new ArrayList<>();

    public DynamicData(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Keeps the modules shown so far, before an answer changes them.
     */
    public void prepareMoreData() {
        lastModules.clear();
        lastModules.addAll(modules);
    }

    /** The channel's whole page: its modules replace those shown. */
    public void setData(ModuleData moduleData) {
        modules.clear();
        setMoreData(moduleData);
    }

    /** Further modules of the channel, shown after those already there. */
    public void setMoreData(ModuleData moduleData) {
        if (moduleData != null && moduleData.data != null) {
            for (ModuleData.DataBean.DSLBean bean : moduleData.data) {
                if (bean != null) {
                    modules.add(bean);
                }
            }
        }
    }

    public List<ModuleData.DataBean> getModules() {
        return modules;
    }
}
