/*
 * JSON-capable tab description with defaults for every field except tabName; only isLocalStorage
 * can change after construction.
 */
package com.mirevio.caltebex.dto

import com.mg.mgdc.interfaces.JsonInterface

data class TabItem(
    val tabName: String,
    val isDefault: Boolean = false,
    val cmsUuid: String = "",
    val isCmsConfig: Boolean = false,
    val index: Int = 0,
    val tabKey: String = "",
    val count: Int = 0,
    var isLocalStorage: Boolean = false // 表示是否是本地缓存的数据
) : JsonInterface
