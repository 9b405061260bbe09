/*
 * Marks which media item of a play info module is selected, matching items by name against a video
 * id or another item. A module's media either has tabs, each with its own item list, or a plain
 * list, and each method picks one of the two. The selected flags are written straight into the
 * items of the passed module.
 */
package app.playinfo.util

import android.text.TextUtils
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import app.extensions.runSafely

internal object VelviVexInfoDataUtil {

    fun containsVideo(videoId: String?, module: PlayInfoData.Template.Module): Boolean {
        // Set by the loop inside runSafely. It stays false when no item's name equals videoId.
        var result = false
        runSafely {
            // With non-empty tabs every tab's items are marked, otherwise the plain media list
            if (module.media?.tabs != null && module.media?.tabs?.size != 0) {
                // Every visited item gets its flag rewritten, so earlier selections are cleared.
                // TextUtils.equals treats two nulls as equal, so a null videoId selects items
                // whose name is null.
                module.media?.tabs?.forEach { tab ->
                    tab.listTab?.let { items ->
                        items.forEach { item ->
                            if (TextUtils.equals(item.name, videoId)) {
                                item.selected = true
                                result = true
                            } else {
                                item.selected = false
                            }
                        }
                    }
                }
            } else {
                module.media?.list?.forEach { item ->
                    if (TextUtils.equals(item.name, videoId)) {
                        item.selected = true
                        result = true
                    } else {
                        item.selected = false
                    }
                }
            }
        }

        return result
    }

    fun findSelectableItems(
            pageTemplate: PlayInfoData.Template.Module?,
            videoId: String?
    ): List<PlayInfoData.Template.Module.Medias.MediaItem>? {
        // With tabs present, returns the list of the tab that holds videoId. It falls back to the
        // plain media list when no tab holds it or the tab list is empty.
        var dataList: List<PlayInfoData.Template.Module.Medias.MediaItem>? = if (pageTemplate?.media?.tabs != null) {
            run {
                var lt: List<PlayInfoData.Template.Module.Medias.MediaItem>? = null
                pageTemplate.media?.tabs?.forEach { tab ->
                    tab.listTab?.let { items ->
                        items.forEach { item ->
                            if (TextUtils.equals(item.name, videoId)) {
                                // forEach has no break, so when several tabs hold the id, the last
                                // one wins.
                                lt = tab.listTab
                            }
                        }
                    }
                }
                lt
            } ?: pageTemplate?.media?.list
        } else {
            pageTemplate?.media?.list
        }

        return dataList
    }

    fun updateSelection(
            nowItem: PlayInfoData.Template.Module.Medias.MediaItem?,
            module: PlayInfoData.Template.Module
    ) {
        // Items of the current tab; the plain media list only when no tab is current
        val currentTab = module.media?.tabs?.find {
            it.current == 1
        }
        // The first tab with current == 1 wins. If there are tabs but none is current, the plain
        // list is used.
        val tab = if (currentTab != null) currentTab.listTab else module.media?.list

        tab?.apply {
            if (nowItem == null) {
                forEach { item ->
                    item.selected = false
                }
            } else {
                forEach { j ->
                    if (TextUtils.isEmpty(j.name) || TextUtils.isEmpty(nowItem.name)) {
                        j.selected = false
                    } else {
                        j.selected = TextUtils.equals(j.name, nowItem.name)
                    }
                }
            }
        }

    }

}
