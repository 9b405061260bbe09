/*
 * Describes one feed item for rendering: how it is displayed, the raw type of its data, and a
 * nullable data id.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render;

import annotations.Nullable2;

public interface PlayInfoModule {

    /**
     * 信息流显示的类型
     */
    int getModuleDisplayType();

    /**
     * 信息流数据Id
     */
    @Nullable2
    String getModuleDataId();

    /**
     * 信息流数据原始的类型
     */
    int getDataInfoType();
}
