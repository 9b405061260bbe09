/*
 * Searches the template modules in NBSelectionPlayData to decide whether a selection list can be
 * shown. hasSelectableItems combines the other three lookups: it finds the module whose media list
 * holds the current videoId and the module with dataType 201, then gets each module's selectable
 * list. The module lookups return the first match in list order and skip entries that are not
 * PlayInfoData.Template.Module. Null data, null modules and empty lists all lead to null or false,
 * never to an exception.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel

import app.util7.CollectionUtils
import barrage.NBSelectionPlayData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData

object SelectionHelper {
    // 判断是否有可选项
    fun hasSelectableItems(data: NBSelectionPlayData?): Boolean {
        val trailerModule = findModuleByDataType(201, data)
        val trailerSelectableList = findSelectableList(trailerModule)

        val videoIdModule = findModuleByVideoId(data)
        val videoIdSelectableList = findSelectableList(videoIdModule)

        // The module holding the current video must exist and have a non-empty list; past this
        // guard that list is known to be non-empty, so the method returns true.
        if (videoIdModule == null || CollectionUtils.isEmpty(videoIdSelectableList)) {
            return false
        }
        return !CollectionUtils.isEmpty(trailerSelectableList) || !CollectionUtils.isEmpty(videoIdSelectableList)
    }

    // 查找包含指定 videoId 的模块
    fun findModuleByVideoId(data: NBSelectionPlayData?): PlayInfoData.Template.Module? {
        val templateModules = data?.templateModules
        if (!templateModules.isNullOrEmpty()) {
            for (module in templateModules) {
                if (module is PlayInfoData.Template.Module) {
                    val mediaList = module.media?.list
                    if (!mediaList.isNullOrEmpty()) {
                        for (mediaItem in mediaList) {
                            // Uses Kotlin ==, so a null videoId on both the item and the data
                            // counts as a match.
                            if (mediaItem.videoId == data?.videoId) {
                                return module
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    // 根据 dataType 查找模块
    fun findModuleByDataType(dataType: Int, data: NBSelectionPlayData?): PlayInfoData.Template.Module? {
        if (data == null) return null
        val templateModules = data.templateModules
        if (!templateModules.isNullOrEmpty()) {
            for (module in templateModules) {
                if (module is PlayInfoData.Template.Module && module.dataType == dataType) {
                    return module
                }
            }
        }
        return null
    }

    // 查找模块的可选列表
    fun findSelectableList(module: PlayInfoData.Template.Module?): List<PlayInfoData.Template.Module.Medias.MediaItem>? {
        // When tabs exist, the first tab whose listTab has a selected item wins. With tabs [A
        // (nothing selected), B (item 2 selected)], the result is B's listTab. If no tab has a
        // selection, or there are no tabs, the module's flat media list is returned.
        if (module == null) return null
        val tabs = module.media?.tabs
        if (!tabs.isNullOrEmpty()) {
            for (tab in tabs) {
                val mediaList = tab.listTab
                if (!mediaList.isNullOrEmpty()) {
                    for (mediaItem in mediaList) {
                        if (mediaItem.selected) {
                            return mediaList
                        }
                    }
                }
            }
            return module.media?.list
        } else {
            return module.media?.list
        }
    }
}
