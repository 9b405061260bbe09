/*
 * Top-level live hall list response with a status and the list of modules. destroy() calls destroy
 * on each non-null module, releasing its raw JSON and templates, and then drops the list itself.
 */
package com.cyvenor.ui.live.hall.entity;

import com.rallerel.imgo.common.Destroyable;
import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 对应于：直播大厅列表页模块实体
 */

public final class LiveHallModuleListEntity extends JsonEntity implements Destroyable, JsonInterface {
    private static final long serialVersionUID = 2177882562783438750L;

    public int status;
    public List<LiveHallModuleEntity> data;

    @Override
    public void destroy() {
        if (data != null) {
            // Iterated as Destroyable; null entries from the parsed array are skipped rather than
            // failing.
            for (Destroyable item : data) {
                if (item == null) {
                    continue;
                }
                item.destroy();
            }
            data = null;
        }
    }
}
