/*
 * Reads the component list of a PreviewInfo2 to pick out button and title entries and their text.
 * An entry counts as a button or title only when its code equals the matching constant and its
 * text is non-empty, so every lookup goes through isButtonItem or isTitleItem. The find and get
 * methods scan the list in order, skip null entries and return the first match, or null or an
 * empty string when nothing matches. buildTextMap instead looks only at the first two positions.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.listener

import android.text.TextUtils
import app.model2.ComponentsItem
import app.model2.PreviewInfo2

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class NBJustLookDataHelper {
    companion object{
        const val TYPE_BUTTON = "button"
        const val TYPE_TITLE = "title"
    }

    /**
     * 查找 previewInfo 中第一个 button 类型的项目
     */
    fun findFirstButtonIn(previewInfo: PreviewInfo2?): ComponentsItem?{
        if(previewInfo != null) {
            // A null componentsRef is passed through, and findFirstButton returns null for it.
            return findFirstButton(previewInfo.componentsRef)
        }
        return null
    }

    /**
     * 查找第一个types为button的buttonInfo信息
     */
    fun findFirstButton(componentsList: List<ComponentsItem?>?): ComponentsItem? {
        componentsList?.let {
            for (componentsItem in it.filterNotNull()) {
                if (isButtonItem(componentsItem)) {
                    return componentsItem
                }
            }
        }
        return null // 如果没有找到匹配的项目，则返回空值
    }

    /**
     * 获取button按钮的文案
     */
    fun getButtonText(previewInfo: PreviewInfo2?): String{
       // Yields an empty string when previewInfo or its component list is null, the same result as
       // when no button has text.
       return previewInfo?.componentsRef?.let {
           getFirstButtonText(it)
       } ?: ""
    }

    /**
     * 获取 type 为 title 的标题内容
     */
    fun getFirstTitleText(componentList: List<ComponentsItem?>): String {
        for (item in componentList) {
            if (item == null) {
                continue
            }
            if (isTitleItem(item)) {
                return item.textValue ?: ""
            }
        }
        return ""
    }

    /**
     * 获取button按钮的文本，尝试从List<ComponentsItem?>中获取第一个button的text
     */
    fun getFirstButtonText(componentList: List<ComponentsItem?>): String {
        for (item in componentList) {
            if (item == null) {
                continue
            }
            if (isButtonItem(item)) {
                return item.textValue ?: ""
            }
        }
        return ""
    }

    fun isButtonItem(item: ComponentsItem): Boolean {
        // TextUtils.isEmpty is true for both null and "", so a button entry with blank text is not
        // a match and the scan moves on to later entries.
        return item.codeValue == TYPE_BUTTON && !TextUtils.isEmpty(item.textValue)
    }

    /**
     * 判断item是否为带文案的title类型
     */
    fun isTitleItem(item: ComponentsItem): Boolean {
        return item.codeValue == TYPE_TITLE && !TextUtils.isEmpty(item.textValue)
    }

    /**
     * 构建一个 Map<Int, String> 类型的映射表，表示应该展示的文本信息，分别指定为标题（index为0）或按钮（index为1）。
     * 此方法将根据 previewInfo 中的 componentList 中的各个项目来确定需要展示的文本信息
     */
    fun buildTextMap(previewInfo: PreviewInfo2?): Map<Int, String> {
        val textMap = HashMap<Int, String>() // 创建一个可变映射表

        previewInfo?.componentsRef?.let { list -> // 取出 previewInfo 的 componentList
            // 首先检查索引位置为 0 的项目是否是标题项目，如果是，则将其文本信息存入映射表中的索引 0 位置
            if (list.isNotEmpty()) {
                // Only index 0 is checked, not the first title anywhere: for [button "Go", title
                // "Hi"] neither key is set and the map comes back empty.
                if (list[0]?.let { isTitleItem(it) } == true) {
                    textMap[0] = list[0]?.textValue ?: ""
                }
            }
            // 其次检查索引位置为 1 的项目是否是按钮项目，如果是，则将其文本信息存入映射表中的索引 1 位置
            if (list.size > 1) {
                if (list[1]?.let { isButtonItem(it) } == true) {
                    textMap[1] = list[1]?.textValue ?: ""
                }
            }
        }
        return textMap
    }
}
