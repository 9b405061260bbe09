/*
 * Wraps the recommendation card list under whichever of six key names the server sends. cards
 * stays null when none of them is present.
 */
package com.mirevio.tellato.dto

import com.google.gson.annotations.SerializedName
import com.mg.mgdc.interfaces.JsonInterface

data class RecommendResp(
    /**
     * 推荐列表别名（Gson 依次尝试）：
     * `list`, `feedList`, `items`, `recList`, `recommendList`, `medias`
     */
    @SerializedName(
        value = "list",
        alternate = ["feedList", "items", "recList", "recommendList", "medias"],
    )
    val cards: List<RecommendCard>? = null,
) : JsonInterface
