/*
 * JSON-capable list of tabs together with a separately supplied item count.
 */
package com.mirevio.caltebex.dto

import com.mg.mgdc.interfaces.JsonInterface

data class TabListBean(
    val itemList: List<TabItem>,
    val itemCount: Int
) : JsonInterface
